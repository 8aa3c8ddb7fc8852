/*
 * Holds the bindings made on a fragment's root view: the loading indicator field and a retry
 * listener on the error view. Unlike the activity binding, it needs the root passed in.
 */
package com.torvolin.bodyscan.ui.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvolin.bodyscan.R;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Binds the loading indicator every fragment root holds and routes taps on the error view to a
 * retry.
 */
public class BaseFragment_ViewBinding implements Unbinder {
  private BaseFragment target;

  private View netErrorView;

  @UiThread
  public BaseFragment_ViewBinding(final BaseFragment target, View source) {
    this.target = target;

    View view;
    // Fails at bind time if the root lacks view_loading or view_net_error, so each fragment layout
    // must hold both.
    target.mAVLoadingIndicatorView = Utils.findRequiredViewAsType(source, R.id.view_loading, "field 'mAVLoadingIndicatorView'", AVLoadingIndicatorView.class);
    view = Utils.findRequiredView(source, R.id.view_net_error, "method 'onRetryClick'");
    netErrorView = view;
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
    BaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAVLoadingIndicatorView = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the fragment after unbind.
    netErrorView.setOnClickListener(null);
    netErrorView = null;
  }
}
