/*
 * Fetches chart data for a start and end time from ApiEngine's service, passed through the shared
 * RxSchedulers transformer.
 */
package com.torvolin.bodyscan.mvp.chart;

import com.torvolin.bodyscan.data.source.remote.api.ApiEngine;
import com.torvolin.bodyscan.data.source.remote.bean.response.ChartResponse;
import com.torvolin.bodyscan.rx.RxSchedulers;

import io.reactivex.Flowable;

public class ChartModel extends ChartContract.Model {

    @Override
    public Flowable<ChartResponse> getData(long startTime, long endTime) {
        return ApiEngine.getInstance().getApiService().getChart(startTime, endTime)
                .compose(RxSchedulers.flowableSwitchThread());
    }
}
