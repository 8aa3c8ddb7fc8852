/*
 * Binds RegisterActivity's three text fields and wires its submit, terms and about views to
 * register, go2Rule and go2About. Each clickable view is kept in a field so that unbind can remove
 * its listener, and unbind clears the activity's fields before handing off to the base binding.
 */
package com.torvolin.bodyscan.ui.register;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvolin.bodyscan.R;
import com.torvolin.bodyscan.ui.base.BaseActivity_ViewBinding;

public class RegisterActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RegisterActivity target;

  private View submitView;
  private View ruleView;
  private View aboutView;

  /**
   * Binds against the window's decor view, so the whole activity layout is searched.
   */
  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup is required, so a layout missing one of these ids fails while binding instead of
    // leaving a null field.
    target.mUsernameEt = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'mUsernameEt'", EditText.class);
    target.mPasswordEt = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mPasswordEt'", EditText.class);
    target.mNicknameEt = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'mNicknameEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'register'");
    submitView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not send two
    // registrations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rule, "method 'go2Rule'");
    ruleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go2Rule();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about, "method 'go2About'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go2About();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUsernameEt = null;
    target.mPasswordEt = null;
    target.mNicknameEt = null;

    // Listeners are detached before the view references are dropped, so the views no longer hold
    // the activity through them.
    submitView.setOnClickListener(null);
    submitView = null;
    ruleView.setOnClickListener(null);
    ruleView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;

    super.unbind();
  }
}
