/*
 * Declares the login MVP contract. The presenter takes an email and password, while the model's
 * package-access login call also takes a token named fcmToken and streams back a LoginResponse.
 */
package com.torvolin.bodyscan.mvp.login;

import com.torvolin.bodyscan.data.source.remote.bean.response.LoginResponse;
import com.torvolin.bodyscan.mvp.base.BaseModel;
import com.torvolin.bodyscan.mvp.base.BasePresenter;
import com.torvolin.bodyscan.mvp.base.BaseView;

import io.reactivex.Flowable;

public interface LoginContract {
    interface View extends BaseView {

    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void login(String email,String pwd);
    }

    abstract class Model extends BaseModel {
        abstract Flowable<LoginResponse> login(String username,String pwd,String fcmToken);
    }
}
