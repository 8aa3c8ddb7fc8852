/*
 * Attaches GuideFragment's start button and image view and routes button clicks to onStartClick.
 * unbind undoes all of it and then lets the base binding release its own fields.
 */
package com.torvolin.bodyscan.ui.guide;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvolin.bodyscan.R;
import com.torvolin.bodyscan.ui.base.BaseFragment_ViewBinding;

public class GuideFragment_ViewBinding extends BaseFragment_ViewBinding {
  private GuideFragment target;

  /**
   * The view is kept so unbind can remove the click listener after the target's fields are nulled.
   */
  private View startBtnView;

  @UiThread
  public GuideFragment_ViewBinding(final GuideFragment target, View source) {
    super(target, source);
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'mStartBtn' and method 'onStartClick'");
    target.mStartBtn = Utils.castView(view, R.id.btn_start, "field 'mStartBtn'", Button.class);
    startBtnView = view;
    // DebouncingOnClickListener ignores clicks that follow one another too quickly, so a double
    // tap calls onStartClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartClick();
      }
    });
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    GuideFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStartBtn = null;
    target.mIv = null;

    // Clearing the listener stops the button's view from keeping a reference to the fragment
    // through the anonymous listener.
    startBtnView.setOnClickListener(null);
    startBtnView = null;

    super.unbind();
  }
}
