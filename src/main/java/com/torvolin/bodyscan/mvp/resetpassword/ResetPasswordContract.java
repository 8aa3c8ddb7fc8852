/*
 * Declares the model, view and presenter roles for resetting a password by email: the model
 * returns a Flowable of the server's base response, and the view is told to show a success dialog.
 */
package com.torvolin.bodyscan.mvp.resetpassword;

import com.torvolin.bodyscan.data.source.remote.bean.BaseBean;
import com.torvolin.bodyscan.mvp.base.BaseModel;
import com.torvolin.bodyscan.mvp.base.BasePresenter;
import com.torvolin.bodyscan.mvp.base.BaseView;

import io.reactivex.Flowable;

public interface ResetPasswordContract {
  abstract class Model extends BaseModel {
    public abstract Flowable<BaseBean> resetPassword(String email);
  }

  interface View extends BaseView {
    void showResetSuccessDialog();
  }

  abstract class Presenter extends BasePresenter<View, Model> {
    public abstract void resetPassword(String email);
  }
}
