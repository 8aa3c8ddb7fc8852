/*
 * Assigns the fragment's four view fields from the views with matching ids in the source root, and
 * sets them back to null on unbind. The superclass binding handles its own part first on bind and
 * last on unbind.
 */
package com.torvolin.bodyscan.ui.smartweight;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.torvolin.bodyscan.R;
import com.torvolin.bodyscan.ui.base.BaseFragment_ViewBinding;
import com.torvolin.bodyscan.view.DateSelectDayView;

public class SmartWeightDayFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SmartWeightDayFragment target;

  @UiThread
  public SmartWeightDayFragment_ViewBinding(SmartWeightDayFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view is not the expected type; the
    // quoted field name appears in that error.
    target.rvMaru = Utils.findRequiredViewAsType(source, R.id.rv_maru, "field 'rvMaru'", RecyclerView.class);
    target.rvStampView = Utils.findRequiredViewAsType(source, R.id.rv_stamps, "field 'rvStampView'", RecyclerView.class);
    target.rvMeasureValues = Utils.findRequiredViewAsType(source, R.id.rv_measure_values, "field 'rvMeasureValues'", RecyclerView.class);
    target.mDsv = Utils.findRequiredViewAsType(source, R.id.dsv, "field 'mDsv'", DateSelectDayView.class);
  }

  @Override
  public void unbind() {
    SmartWeightDayFragment target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMaru = null;
    target.rvStampView = null;
    target.rvMeasureValues = null;
    target.mDsv = null;

    super.unbind();
  }
}
