/*
 * Declares the registration MVP contract. The presenter receives the raw password and a token,
 * while the model's register call takes md516 where the presenter has pwd and, like login, streams
 * back a LoginResponse.
 */
package com.torvolin.bodyscan.mvp.register;

import com.torvolin.bodyscan.data.source.remote.bean.response.LoginResponse;
import com.torvolin.bodyscan.mvp.base.BaseModel;
import com.torvolin.bodyscan.mvp.base.BasePresenter;
import com.torvolin.bodyscan.mvp.base.BaseView;

import io.reactivex.Flowable;

public interface RegisterContract {
    interface View extends BaseView {

    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void register(String email, String pwd, String nickName,String token);
    }

    abstract class Model extends BaseModel {
        public abstract Flowable<LoginResponse> register(String email, String md516, String nickName, String fcmToken);
    }
}
