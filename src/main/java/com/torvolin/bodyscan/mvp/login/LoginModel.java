/*
 * Passes the username, password and token unchanged to the shared API service's login call, and
 * returns its LoginResponse stream after applying RxSchedulers.flowableSwitchThread.
 */
package com.torvolin.bodyscan.mvp.login;

import com.torvolin.bodyscan.data.source.remote.api.ApiEngine;
import com.torvolin.bodyscan.data.source.remote.bean.response.LoginResponse;
import com.torvolin.bodyscan.rx.RxSchedulers;

import io.reactivex.Flowable;

public class LoginModel extends LoginContract.Model {
    @Override
    public Flowable<LoginResponse> login(String username, String pwd,String fcmToken) {
        return ApiEngine.getInstance().getApiService()
                .login(username, pwd,fcmToken)
                .compose(RxSchedulers.flowableSwitchThread());
    }
}
