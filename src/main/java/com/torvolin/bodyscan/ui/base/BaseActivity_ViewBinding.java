/*
 * Holds the bindings made on an activity: the toolbar field and a retry listener on the error
 * view. Both are found under the window's decor view unless another root is given. unbind clears
 * both and may run only once.
 */
package com.torvolin.bodyscan.ui.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvolin.bodyscan.R;

/**
 * Binds the toolbar every activity layout holds and routes taps on the error view to a retry.
 */
public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  private View netErrorView;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(final BaseActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // findRequiredView fails at bind time if the layout has no view_net_error, so every activity
    // layout must contain one.
    view = Utils.findRequiredView(source, R.id.view_net_error, "method 'onRetryClick'");
    netErrorView = view;
    // ButterKnife's debouncing listener ignores repeat taps that arrive in the same frame, so a
    // double tap starts one retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    netErrorView.setOnClickListener(null);
    netErrorView = null;
  }
}
