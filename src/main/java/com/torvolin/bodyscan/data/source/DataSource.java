/*
 * Contract that exposes the user and chart data as Flowable streams and leaves the backing store
 * to implementations.
 */
package com.torvolin.bodyscan.data.source;

import com.torvolin.bodyscan.data.source.remote.bean.User;
import com.torvolin.bodyscan.data.source.remote.bean.response.ChartResponse;

import io.reactivex.Flowable;

public interface DataSource {
    Flowable<User> getUser();

    Flowable<ChartResponse> getChart(long startTime, long endTime, long get);
}
