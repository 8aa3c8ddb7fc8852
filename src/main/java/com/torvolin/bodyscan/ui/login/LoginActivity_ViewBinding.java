/*
 * Extends the base activity binding with the username and password fields and three buttons:
 * submit calls start(), reset calls resetPassword() and register calls register(). Each button is
 * looked up only for its listener and kept in a private field so unbind can detach it. The
 * activity holds only the two text fields.
 */
package com.torvolin.bodyscan.ui.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvolin.bodyscan.R;
import com.torvolin.bodyscan.ui.base.BaseActivity_ViewBinding;

/**
 * Binds the two fields and the three buttons of the sign-in screen.
 */
public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoginActivity target;

  private View submitView;
  private View resetPasswordView;
  private View registerView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    // One local view variable is reused for each button in turn; its value is saved to a field
    // before the next lookup overwrites it.
    View view;
    target.mUsernameEt = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'mUsernameEt'", EditText.class);
    target.mPasswordEt = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mPasswordEt'", EditText.class);
    // Each button's listener is debounced, so taps in the same frame trigger its method once.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'start'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.start();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset_password, "method 'resetPassword'");
    resetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'register'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUsernameEt = null;
    target.mPasswordEt = null;

    // All three listeners are removed so none of them calls into the activity after unbind; the
    // base unbind then detaches the retry view.
    submitView.setOnClickListener(null);
    submitView = null;
    resetPasswordView.setOnClickListener(null);
    resetPasswordView = null;
    registerView.setOnClickListener(null);
    registerView = null;

    super.unbind();
  }
}
