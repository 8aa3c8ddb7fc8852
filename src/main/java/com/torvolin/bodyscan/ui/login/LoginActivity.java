/*
 * Sign-in screen: it reads the username and password fields and hands them to the presenter when
 * submit is clicked, and routes to the reset-password and register screens by URI.
 */
package com.torvolin.bodyscan.ui.login;

import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvolin.bodyscan.R;
import com.torvolin.bodyscan.mvp.login.LoginContract;
import com.torvolin.bodyscan.mvp.login.LoginPresenter;
import com.torvolin.bodyscan.ui.base.BaseActivity;
import com.torvolin.bodyscan.util.intent.IntentUtil;
import com.torvolin.bodyscan.util.intent.RouterConstants;

public class LoginActivity extends BaseActivity<LoginContract.Presenter> implements LoginContract.View {
  @BindView(R.id.et_username) EditText mUsernameEt;
  @BindView(R.id.et_password) EditText mPasswordEt;

  @Override
  public int getLayoutId() {
    return R.layout.activity_login;
  }

  @Override protected LoginContract.Presenter onCreatePresenter() {
    return new LoginPresenter(this);
  }

  @Override public void initView() {
    this.toolbar.setTitle("サインイン");
  }

  @Override public void loadData() {

  }

  /**
   * The raw field text is passed untrimmed and unchecked, so any validation of empty or blank
   * input is the presenter's job.
   */
  @OnClick(R.id.btn_submit)
  public void start() {
    mPresenter.login(mUsernameEt.getText().toString(), mPasswordEt.getText().toString());
  }

  /**
   * Navigation goes through IntentUtil with a router URI rather than naming an activity class
   * here.
   */
  @OnClick(R.id.btn_reset_password)
  public void resetPassword() {
    IntentUtil.intentToUri(RouterConstants.URI.RESET_PASSWORD);
  }

  @OnClick(R.id.btn_register)
  public void register() {
    IntentUtil.intentToUri(RouterConstants.URI.REGISTER);
  }
}
