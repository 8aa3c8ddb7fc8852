/*
 * Signs a user in through LoginModel. On a successful reply it stores the returned token and moves
 * to the main screen. The view and the model are set in the constructor and used by each login
 * call.
 */
package com.torvolin.bodyscan.mvp.login;

import android.content.Intent;

import com.torvolin.bodyscan.data.source.remote.api.BaseSubscriber;
import com.torvolin.bodyscan.data.source.remote.bean.response.LoginResponse;
import com.torvolin.bodyscan.util.SecurityUtil;
import com.torvolin.bodyscan.util.TokenUtil;
import com.torvolin.bodyscan.util.intent.IntentUtil;
import com.torvolin.bodyscan.util.intent.RouterConstants;
import com.google.firebase.iid.FirebaseInstanceId;

public class LoginPresenter extends LoginContract.Presenter {

    public LoginPresenter(LoginContract.View view) {
        mView = view;
        mModel = new LoginModel();
    }

    @Override
    public void login(String email, String pwd) {
        // The password goes out as its MD5 hash, together with the device's Firebase instance
        // token.
        mModel.login(email, SecurityUtil.getInstance().md5(pwd), FirebaseInstanceId.getInstance().getToken())
                .subscribe(new BaseSubscriber<LoginResponse>(mView, this) {
                    @Override
                    public void onNext(LoginResponse bean) {
                        // The token is saved before leaving the screen; ApiEngine's interceptor
                        // reads it for each later request.
                        TokenUtil.getInstance().saveToken(bean.getToken());
                        IntentUtil.intentToUri(RouterConstants.URI.BODYSCAN,
                                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        mView.finishView();
                    }
                });
    }
}
