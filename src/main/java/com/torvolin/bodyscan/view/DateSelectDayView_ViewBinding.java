/*
 * Wires a DateSelectDayView to its layout. The constructor looks up the two arrow images and the
 * date text in source, stores them in the view's fields, and routes arrow clicks to onPreClick and
 * onNextClick through debouncing listeners. unbind reverses this once, clearing the fields and
 * listeners; a second call throws.
 */
package com.torvolin.bodyscan.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvolin.bodyscan.R;

public class DateSelectDayView_ViewBinding implements Unbinder {
  private DateSelectDayView target;

  private View view2131624238;

  private View view2131624239;

  @UiThread
  public DateSelectDayView_ViewBinding(DateSelectDayView target) {
    // The view serves as its own source, since its children were inflated into it.
    this(target, target);
  }

  @UiThread
  public DateSelectDayView_ViewBinding(final DateSelectDayView target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted field and method names if the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'mLeftIv' and method 'onPreClick'");
    target.mLeftIv = Utils.castView(view, R.id.iv_left_icon, "field 'mLeftIv'", ImageView.class);
    // The view is kept so unbind can remove its listener later.
    view2131624238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPreClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right_icon, "field 'mRightIv' and method 'onNextClick'");
    target.mRightIv = Utils.castView(view, R.id.iv_right_icon, "field 'mRightIv'", ImageView.class);
    view2131624239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
    target.mDateTv = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mDateTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DateSelectDayView target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftIv = null;
    target.mRightIv = null;
    target.mDateTv = null;

    view2131624238.setOnClickListener(null);
    view2131624238 = null;
    view2131624239.setOnClickListener(null);
    view2131624239 = null;
  }
}
