/*
 * Implements the user-profile model. getUserInfo and setUserInfo call the shared API service and
 * apply the flowableSwitchThread transformer. getUserName returns a fixed Flowable and makes no
 * network call.
 */
package com.torvolin.bodyscan.mvp.userinfo;

import com.torvolin.bodyscan.data.source.remote.api.ApiEngine;
import com.torvolin.bodyscan.data.source.remote.bean.BaseBean;
import com.torvolin.bodyscan.data.source.remote.bean.UserInfo;
import com.torvolin.bodyscan.rx.RxSchedulers;

import io.reactivex.Flowable;

public class UserInfoModel extends UserContract.Model{

    @Override
    public Flowable<UserInfo> getUserInfo() {
        return ApiEngine.getInstance().getApiService()
                .getUserInfo()
                .compose(RxSchedulers.flowableSwitchThread());
    }

    @Override
    public Flowable<BaseBean> setUserInfo(UserInfo userInsertInfo) {
        return ApiEngine.getInstance().getApiService()
        .setUserInfo(userInsertInfo)
        .compose(RxSchedulers.flowableSwitchThread());
    }


    @Override
    public Flowable<String> getUserName() {
        // Emits the constant "name" once and then completes.
        return  Flowable.just("name");

    }
}
