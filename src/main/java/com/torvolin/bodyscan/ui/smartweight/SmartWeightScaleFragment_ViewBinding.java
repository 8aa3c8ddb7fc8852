/*
 * Binds the fragment's three RecyclerView fields to their layout views and clears them again on
 * unbind, on top of the base fragment's own bindings.
 */
package com.torvolin.bodyscan.ui.smartweight;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.torvolin.bodyscan.R;
import com.torvolin.bodyscan.ui.base.BaseFragment_ViewBinding;

public class SmartWeightScaleFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SmartWeightScaleFragment target;

  @UiThread
  public SmartWeightScaleFragment_ViewBinding(SmartWeightScaleFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if a view is missing or is not a RecyclerView, naming the
    // field in its message.
    target.rvMaru = Utils.findRequiredViewAsType(source, R.id.rv_maru, "field 'rvMaru'", RecyclerView.class);
    target.rvStampView = Utils.findRequiredViewAsType(source, R.id.rv_stamps, "field 'rvStampView'", RecyclerView.class);
    target.rvMeasureValues = Utils.findRequiredViewAsType(source, R.id.rv_measure_values, "field 'rvMeasureValues'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SmartWeightScaleFragment target = this.target;
    // Clearing the target first makes a second unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMaru = null;
    target.rvStampView = null;
    target.rvMeasureValues = null;

    // The base bindings are released after this class's own fields.
    super.unbind();
  }
}
