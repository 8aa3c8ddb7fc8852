/*
 * Wraps the email in a ResetPasswordRequest, sends it to the remote API through the ApiEngine
 * singleton, and applies the project's shared scheduler transformer before handing the Flowable
 * back to the caller.
 */
package com.torvolin.bodyscan.mvp.resetpassword;

import com.torvolin.bodyscan.data.source.remote.api.ApiEngine;
import com.torvolin.bodyscan.data.source.remote.bean.BaseBean;
import com.torvolin.bodyscan.data.source.remote.bean.request.ResetPasswordRequest;
import com.torvolin.bodyscan.rx.RxSchedulers;

import io.reactivex.Flowable;

public class ResetPasswordModel extends ResetPasswordContract.Model {

  @Override public Flowable<BaseBean> resetPassword(String email) {
    return ApiEngine.getInstance()
        .getApiService()
        .resetPassword(new ResetPasswordRequest(email))
        .compose(RxSchedulers.flowableSwitchThread());
  }
}
