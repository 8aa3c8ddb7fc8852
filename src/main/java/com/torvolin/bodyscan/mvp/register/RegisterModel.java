/*
 * Forwards email, md516, nick name and token unchanged to the shared API service's register call,
 * and returns its LoginResponse stream after RxSchedulers.flowableSwitchThread is applied.
 */
package com.torvolin.bodyscan.mvp.register;

import com.torvolin.bodyscan.data.source.remote.api.ApiEngine;
import com.torvolin.bodyscan.data.source.remote.bean.response.LoginResponse;
import com.torvolin.bodyscan.rx.RxSchedulers;

import io.reactivex.Flowable;

public class RegisterModel extends RegisterContract.Model {
    @Override
    public Flowable<LoginResponse> register(String email, String md516, String nickName, String fcmToken) {
        return ApiEngine.getInstance().getApiService()
                .register(email, md516, nickName, fcmToken)
                .compose(RxSchedulers.flowableSwitchThread());
    }
}
