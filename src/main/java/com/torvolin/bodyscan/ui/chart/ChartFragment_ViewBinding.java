/*
 * Adds the chart page's type tabs, line chart, two lists, date selector, title and touch text to
 * the fields the base fragment binding fills. The base constructor binds the loading and error
 * views first. unbind clears this page's fields and then calls the base unbind.
 */
package com.torvolin.bodyscan.ui.chart;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.torvolin.bodyscan.R;
import com.torvolin.bodyscan.ui.base.BaseFragment_ViewBinding;
import com.torvolin.bodyscan.view.DateSelectView;

/**
 * Binds the chart page's views on top of the base fragment's bindings.
 */
public class ChartFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ChartFragment target;

  @UiThread
  public ChartFragment_ViewBinding(ChartFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails at bind time if the fragment's layout lacks its id, or if the view is not
    // of the named class.
    target.mTypeTabLayout = Utils.findRequiredViewAsType(source, R.id.type_tab_layout, "field 'mTypeTabLayout'", TabLayout.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'mChart'", LineChart.class);
    target.mBodyRv = Utils.findRequiredViewAsType(source, R.id.rv_body_info, "field 'mBodyRv'", RecyclerView.class);
    target.mStampRv = Utils.findRequiredViewAsType(source, R.id.rv_stamp, "field 'mStampRv'", RecyclerView.class);
    target.mDsv = Utils.findRequiredViewAsType(source, R.id.dsv, "field 'mDsv'", DateSelectView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTouchTv = Utils.findRequiredViewAsType(source, R.id.tv_touch, "field 'mTouchTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ChartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw here rather than clear the fields twice.
    this.target = null;

    target.mTypeTabLayout = null;
    target.mChart = null;
    target.mBodyRv = null;
    target.mStampRv = null;
    target.mDsv = null;
    target.mTvTitle = null;
    target.mTouchTv = null;

    // Comes last, so the base class drops the loading view and retry listener only after this
    // page's fields are gone.
    super.unbind();
  }
}
