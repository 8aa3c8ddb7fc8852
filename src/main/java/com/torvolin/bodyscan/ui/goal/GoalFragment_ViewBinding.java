/*
 * Binds GoalFragment's list view on top of the base fragment's bindings and clears it again. The
 * parent constructor runs first. unbind clears mRv before handing off to the parent's unbind, and
 * a second call throws IllegalStateException.
 */
package com.torvolin.bodyscan.ui.goal;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.torvolin.bodyscan.R;
import com.torvolin.bodyscan.ui.base.BaseFragment_ViewBinding;

public class GoalFragment_ViewBinding extends BaseFragment_ViewBinding {
  private GoalFragment target;

  @UiThread
  public GoalFragment_ViewBinding(GoalFragment target, View source) {
    super(target, source);
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_goal, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GoalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;

    super.unbind();
  }
}
