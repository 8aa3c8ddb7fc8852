/*
 * Registers a user by hashing the password with SecurityUtil's md5 before it reaches the model. On
 * success it stores the returned token, routes to the BODYSCAN URI in a fresh task and finishes
 * the view.
 */
package com.torvolin.bodyscan.mvp.register;

import android.content.Intent;

import com.torvolin.bodyscan.data.source.remote.api.BaseSubscriber;
import com.torvolin.bodyscan.data.source.remote.bean.response.LoginResponse;
import com.torvolin.bodyscan.util.SecurityUtil;
import com.torvolin.bodyscan.util.TokenUtil;
import com.torvolin.bodyscan.util.intent.IntentUtil;
import com.torvolin.bodyscan.util.intent.RouterConstants;

public class RegisterPresenter extends RegisterContract.Presenter {

    public RegisterPresenter(RegisterContract.View view) {
        mView = view;
        mModel = new RegisterModel();
    }

    @Override
    public void register(String email, String pwd, String nickName, String token) {
        mModel.register(email, SecurityUtil.getInstance().md5(pwd), nickName, token)
                .subscribe(new BaseSubscriber<LoginResponse>(mView, this) {
                    @Override
                    public void onNext(LoginResponse bean) {
                        TokenUtil.getInstance().saveToken(bean.getToken());
                        // NEW_TASK together with CLEAR_TASK clears the existing task, so the
                        // registration screens leave the back stack and the opened screen becomes
                        // its root.
                        IntentUtil.intentToUri(RouterConstants.URI.BODYSCAN,
                                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        mView.finishView();
                    }
                });
    }
}
