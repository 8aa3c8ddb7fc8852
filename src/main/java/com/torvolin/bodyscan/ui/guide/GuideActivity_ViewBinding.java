/*
 * Extends the base activity binding with the guide pager and the next button, whose taps call
 * next() on the activity. Construction binds the base views first. unbind clears this level's
 * fields and listener before the base unbind.
 */
package com.torvolin.bodyscan.ui.guide;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvolin.bodyscan.R;
import com.torvolin.bodyscan.ui.base.BaseActivity_ViewBinding;

/**
 * Binds the guide pager and routes the next button to next().
 */
public class GuideActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GuideActivity target;

  private View nextBtnView;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mGuideVp = Utils.findRequiredViewAsType(source, R.id.vp_guide, "field 'mGuideVp'", ViewPager.class);
    // One lookup serves both the mNextBtn field and its click listener; castView checks that the
    // view is a Button.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mNextBtn' and method 'next'");
    target.mNextBtn = Utils.castView(view, R.id.btn_next, "field 'mNextBtn'", Button.class);
    nextBtnView = view;
    // Debounced, so taps within one frame call next() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGuideVp = null;
    target.mNextBtn = null;

    // Removing the listener keeps the button from calling next() on an activity whose bindings are
    // gone.
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;

    super.unbind();
  }
}
