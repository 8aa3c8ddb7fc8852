/*
 * Builds the body-scan screen's two network requests, user info and logout. Each comes from
 * ApiEngine's service and passes through the same RxSchedulers.flowableSwitchThread() transformer.
 * The returned Flowable is handed to the presenter, which subscribes to it.
 */
package com.torvolin.bodyscan.mvp.bodyscan;

import com.torvolin.bodyscan.data.source.DataSource;
import com.torvolin.bodyscan.data.source.Repository;
import com.torvolin.bodyscan.data.source.local.LocalDataSource;
import com.torvolin.bodyscan.data.source.remote.RemoteDataSource;
import com.torvolin.bodyscan.data.source.remote.api.ApiEngine;
import com.torvolin.bodyscan.data.source.remote.bean.BaseBean;
import com.torvolin.bodyscan.data.source.remote.bean.UserInfo;
import com.torvolin.bodyscan.rx.RxSchedulers;

import io.reactivex.Flowable;

public class BodyScanModel extends BodyScanContract.Model {

    /**
     * A repository built from the remote and local singletons. Neither request below reads it;
     * both call ApiEngine directly.
     */
    private DataSource mDataSource = Repository
            .getInstance(RemoteDataSource.getInstance(), LocalDataSource.getInstance());


    @Override
    public Flowable<UserInfo> getUserInfo() {
        return ApiEngine.getInstance().getApiService().getUserInfo()
                .compose(RxSchedulers.flowableSwitchThread());
    }

    @Override
    public Flowable<BaseBean> logout() {
        return ApiEngine.getInstance().getApiService().logout()
                .compose(RxSchedulers.flowableSwitchThread());
    }


}
