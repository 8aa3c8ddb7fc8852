/*
 * Binds HistoryFragment's tab layout from the given view after the base binding runs, and clears
 * it again on unbind.
 */
package com.torvolin.bodyscan.ui.history;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.internal.Utils;

import com.torvolin.bodyscan.R;
import com.torvolin.bodyscan.ui.base.BaseFragment_ViewBinding;

public class HistoryFragment_ViewBinding extends BaseFragment_ViewBinding {
  private HistoryFragment target;

  @UiThread
  public HistoryFragment_ViewBinding(HistoryFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mDateTabLayout = Utils.findRequiredViewAsType(source, R.id.date_tab_layout, "field 'mDateTabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    HistoryFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears this class's own field before the base unbind clears the rest.
    target.mDateTabLayout = null;

    super.unbind();
  }
}
