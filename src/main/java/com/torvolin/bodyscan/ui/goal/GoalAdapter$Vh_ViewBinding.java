/*
 * Wires the eight views of one goal row into a GoalAdapter.Vh and later releases them. The
 * constructor looks up each view by id under the row's root and stores it in the holder. unbind
 * nulls the same fields, and each instance serves one holder and can be unbound only once.
 */
package com.torvolin.bodyscan.ui.goal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvolin.bodyscan.R;

public class GoalAdapter$Vh_ViewBinding implements Unbinder {
  private GoalAdapter.Vh target;

  @UiThread
  public GoalAdapter$Vh_ViewBinding(GoalAdapter.Vh target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field given in the quoted
    // text, if the id is absent under source or the view has another type. A layout change
    // therefore fails here rather than as a later null.
    target.desNowTv = Utils.findRequiredViewAsType(source, R.id.tv_des_now, "field 'desNowTv'", TextView.class);
    target.desGoalTv = Utils.findRequiredViewAsType(source, R.id.tv_des_goal, "field 'desGoalTv'", TextView.class);
    target.valueNowTv = Utils.findRequiredViewAsType(source, R.id.tv_value_now, "field 'valueNowTv'", TextView.class);
    target.valueGoalTv = Utils.findRequiredViewAsType(source, R.id.tv_value_goal, "field 'valueGoalTv'", TextView.class);
    target.goalModifyIv = Utils.findRequiredViewAsType(source, R.id.iv_goal_modify, "field 'goalModifyIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.unitGoalTv = Utils.findRequiredViewAsType(source, R.id.tv_unit_goal, "field 'unitGoalTv'", TextView.class);
    target.unitNowTv = Utils.findRequiredViewAsType(source, R.id.tv_unit_now, "field 'unitNowTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoalAdapter.Vh target = this.target;
    // A second unbind call fails here, because the target reference is cleared just below on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.desNowTv = null;
    target.desGoalTv = null;
    target.valueNowTv = null;
    target.valueGoalTv = null;
    target.goalModifyIv = null;
    target.titleTv = null;
    target.unitGoalTv = null;
    target.unitNowTv = null;
  }
}
