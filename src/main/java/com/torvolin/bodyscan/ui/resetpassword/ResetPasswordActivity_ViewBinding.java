/*
 * Connects the reset-password activity to its views. The constructor finds the required username
 * EditText and submit button under the source view, and sends debounced clicks on the button to
 * onSubmit. unbind clears the field and the listener before the base binding unbinds.
 */
package com.torvolin.bodyscan.ui.resetpassword;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvolin.bodyscan.R;
import com.torvolin.bodyscan.ui.base.BaseActivity_ViewBinding;

/**
 * Binds the email field and the submit button of the reset-password screen.
 */
public class ResetPasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ResetPasswordActivity target;

  private View submitView;

  @UiThread
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    // With no source view given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mUsernameEt = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'mUsernameEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onSubmit'");
    submitView = view;
    // The debounced listener drops a click that comes while an earlier one is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    ResetPasswordActivity target = this.target;
    // target is nulled on the first unbind, so a second unbind throws here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUsernameEt = null;

    // The listener holds the activity, so it is detached before the view reference is dropped.
    submitView.setOnClickListener(null);
    submitView = null;

    super.unbind();
  }
}
