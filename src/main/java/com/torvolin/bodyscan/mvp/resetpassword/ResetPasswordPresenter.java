/*
 * Connects the reset-password view to a ResetPasswordModel created in the constructor, and shows
 * the success dialog when the request emits a response.
 */
package com.torvolin.bodyscan.mvp.resetpassword;

import com.torvolin.bodyscan.data.source.remote.api.BaseSubscriber;
import com.torvolin.bodyscan.data.source.remote.bean.BaseBean;
import com.orhanobut.logger.Logger;

public class ResetPasswordPresenter extends ResetPasswordContract.Presenter {

  public ResetPasswordPresenter(ResetPasswordContract.View view) {
    mView = view;
    mModel = new ResetPasswordModel();
  }

  @Override public void resetPassword(String email) {
    // BaseSubscriber gets the view and this presenter; only onNext is overridden here, so errors
    // are handled however BaseSubscriber handles them.
    mModel.resetPassword(email).subscribe(new BaseSubscriber<BaseBean>(mView, this) {
      @Override public void onNext(BaseBean baseBean) {
        Logger.d(baseBean);
        mView.showResetSuccessDialog();
      }
    });
  }
}
