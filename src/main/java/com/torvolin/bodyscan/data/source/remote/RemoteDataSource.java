/*
 * Fetches user and chart data from the server through ApiEngine's service. Both calls pass the
 * reply through RxSchedulers.flowableSwitchThread. It unwraps code 200 into its data, and turns
 * other codes and failures into whatever ExceptionEngine.handleException returns. It subscribes on
 * the io scheduler and delivers on the main thread.
 */
package com.torvolin.bodyscan.data.source.remote;

import com.torvolin.bodyscan.data.source.DataSource;
import com.torvolin.bodyscan.data.source.remote.api.ApiEngine;
import com.torvolin.bodyscan.data.source.remote.bean.User;
import com.torvolin.bodyscan.data.source.remote.bean.response.ChartResponse;
import com.torvolin.bodyscan.rx.RxSchedulers;

import io.reactivex.Flowable;

/**
 * The server side: the user as the profile names it, and the chart data of a time range.
 */
public class RemoteDataSource implements DataSource {

    private static RemoteDataSource mInstance;

    private RemoteDataSource() {
    }

    public static RemoteDataSource getInstance() {
        if (mInstance == null) {
            mInstance = new RemoteDataSource();
        }
        return mInstance;
    }

    @Override
    public Flowable<User> getUser() {
        return ApiEngine.getInstance().getApiService().getUserInfo()
                .compose(RxSchedulers.flowableSwitchThread())
                .map(userInfo -> {
                    User user = new User();
                    user.setNickname(userInfo.getNickname());
                    return user;
                });
    }

    @Override
    public Flowable<ChartResponse> getChart(long startTime, long endTime, long get) {
        return ApiEngine.getInstance().getApiService().getChart(startTime, endTime)
                .compose(RxSchedulers.flowableSwitchThread());
    }
}
