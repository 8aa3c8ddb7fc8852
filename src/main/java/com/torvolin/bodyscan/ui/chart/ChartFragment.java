/*
 * Shows body-measurement history for one time range. It combines a line chart, tabs for choosing
 * the measured quantity, a date selector, a three-column grid of averages and a seven-column grid
 * of stamps. The range mode comes from the argument set by newInstance, and getData needs it to
 * configure the selector before asking ChartPresenter for data. The presenter answers through
 * showChart, showAvg and showStamp. mStartTime is shared with the x-axis formatter, which turns
 * each x index back into a date string through the presenter.
 */
package com.torvolin.bodyscan.ui.chart;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.torvolin.bodyscan.R;
import com.torvolin.bodyscan.data.source.remote.bean.BodyInfo;
import com.torvolin.bodyscan.data.source.remote.bean.RefreshBean;
import com.torvolin.bodyscan.data.source.remote.bean.Stamp;
import com.torvolin.bodyscan.data.source.remote.bean.enums.ChartType;
import com.torvolin.bodyscan.data.source.remote.bean.enums.RangeMode;
import com.torvolin.bodyscan.data.source.remote.bean.enums.StampType;
import com.torvolin.bodyscan.mvp.chart.ChartContract;
import com.torvolin.bodyscan.mvp.chart.ChartPresenter;
import com.torvolin.bodyscan.ui.base.BaseFragment;
import com.torvolin.bodyscan.util.DateUtil;
import com.torvolin.bodyscan.util.DecimalUtil;
import com.torvolin.bodyscan.view.DateSelectView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChartFragment extends BaseFragment<ChartPresenter> implements ChartContract.View {
    public static final String POSITION = "position";
    List<BodyInfo> mBodyInfoList;
    BodyInfoAdapter mBodyInfoAdapter;
    @BindView(R.id.type_tab_layout)
    TabLayout mTypeTabLayout;
    @BindView(R.id.line_chart)
    LineChart mChart;
    @BindView(R.id.rv_body_info)
    RecyclerView mBodyRv;
    @BindView(R.id.rv_stamp)
    RecyclerView mStampRv;
    List<Stamp> mStampList;
    StampAdapter mStampAdapter;
    @BindView(R.id.dsv)
    DateSelectView mDsv;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_touch)
    TextView mTouchTv;
    /**
     * Range mode taken from the argument or from updateRangeMode. getData passes it to both the
     * date selector and the presenter.
     */
    private RangeMode mRangMode;
    /**
     * Bounds of the shown window in seconds, as given by the date selector. X positions are
     * counted from mStartTime.
     */
    private long mStartTime;
    private long mEndTime;
    /**
     * Quantity of the selected tab. It supplies the unit for the chart description and for the
     * touched-value text.
     */
    private ChartType mChartType = ChartType.WEIGHT;
    Description mDescription;

    /**
     * 初始化图
     */
    private void initChart() {
        // Tapping a point writes that point's date and value into mTouchTv through the inner
        // listener.
        mChart.setOnChartValueSelectedListener(new IotChartValueSelectedListener());
        //描述
        mChart.getDescription().setEnabled(false);
        //禁止缩放
        mChart.setScaleEnabled(false);
        mChart.setBackgroundColor(Color.WHITE);


        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // X values are offsets from mStartTime produced by the presenter and start at 0. showChart
        // sets the matching maximum.
        xAxis.setAxisMinimum(0);
        //x轴刻度类型
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Reads mStartTime at draw time, so the labels follow the window from the latest
                // getData call or date change.
                return mPresenter.xIndexToDateStr(mStartTime, value);
            }
        });

        //禁用右侧坐标轴
        mChart.getAxisRight().setEnabled(false);

        // Leaves 20 percent headroom above the highest plotted value.
        mChart.getAxisLeft().setSpaceTop(20);

        mChart.setGridBackgroundColor(Color.WHITE);
        mChart.setDrawGridBackground(true);

        mChart.getLegend().setEnabled(false);

        // showChart later fills this description with the unit of the selected type.
        mDescription = new Description();
        mChart.setDescription(mDescription);

        //是否绘制图表边框
        mChart.setDrawBorders(true);

        //当没有数据的时候显示的文字
        mChart.setNoDataText(getString(R.string.chart_no_data));
        mChart.setNoDataTextColor(getResources().getColor(R.color.blue_green));
    }

    /**
     * 显示图部分
     */
    @Override
    public void showChart(LineData lineData) {
        // The unit text is refreshed on every call, so switching tabs updates it together with the
        // new line data.
        mDescription.setText(getString(R.string.chart_unit_title, mChartType.getUnit()));
        //设置X轴的最大值
        mChart.getXAxis().setAxisMaximum(mPresenter.timestampToIndex(mStartTime, mEndTime));
        mChart.setData(lineData);
        mChart.invalidate();
    }

    /**
     * 显示平均值
     */
    @Override
    public void showAvg(List<BodyInfo> bodyInfos) {
        // Cleared and refilled in place, so the list object handed to BodyInfoAdapter stays the
        // same one.
        mBodyInfoList.clear();
        mBodyInfoList.addAll(bodyInfos);
        mBodyInfoAdapter.notifyDataSetChanged();
    }

    /**
     * 显示表情
     */
    @Override
    public void showStamp(List<Stamp> stamps) {
        // Replaces the default stamp entries built in initBodyInfoRv with the presenter's list,
        // again keeping the same list object the adapter holds.
        mStampList.clear();
        mStampList.addAll(stamps);
        mStampAdapter.notifyDataSetChanged();
    }

    /**
     * 重置界面
     */
    @Override
    public void resetView() {
        mChart.clear();
        // If another tab was active, selecting tab 0 fires onTabSelected and redraws that tab's
        // data. If tab 0 was already selected, only the reselect callback runs, so the chart stays
        // cleared.
        mTypeTabLayout.getTabAt(0).select();
        resetTouchText();
    }

    public void resetTouchText() {
        mTouchTv.setText("");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chart;
    }

    @Override
    protected ChartPresenter onCreatePresenter() {
        return new ChartPresenter(this);
    }

    private void initBodyInfoRv() {
        mBodyInfoList = new ArrayList<>();
        mStampList = new ArrayList<>();

        // Creates one Stamp per StampType, holding its resource id and its index. These entries
        // show until showStamp replaces them.
        for (int i = 0; i < StampType.values().length; i++) {
            Stamp stamp = new Stamp(StampType.values()[i].getResId(), i);
            mStampList.add(stamp);
        }

        mBodyInfoAdapter = new BodyInfoAdapter(mBodyInfoList);
        mBodyRv.setLayoutManager(new GridLayoutManager(getActivity(), 3, LinearLayoutManager.VERTICAL, false));
        mBodyRv.setAdapter(mBodyInfoAdapter);


        mStampAdapter = new StampAdapter(mStampList);
        mStampRv.setLayoutManager(new GridLayoutManager(getActivity(), 7, LinearLayoutManager.VERTICAL, false));
        mStampRv.setAdapter(mStampAdapter);

    }

    /**
     * 时间选择器选择回调
     */
    private void initDateSelectView() {
        mDsv.setOnDateChangeListener(new DateSelectView.OnDateChangeListener() {
            @Override
            public void onDateChanged(long startTimeSecond, long endTimeSecond) {
                // Stores the new bounds before the request, so the axis formatter and showChart
                // use the same window as the data.
                mStartTime = startTimeSecond;
                mEndTime = endTimeSecond;
                mPresenter.getChartData(startTimeSecond, endTimeSecond, mRangMode);
            }
        });
    }

    /**
     * 初始化标签栏
     */
    private void initTab() {
        for (int i = 0; i < ChartType.values().length; i++) {
            ChartType chartType = ChartType.values()[i];
            // Each tab carries its ChartType as its tag, which onTabSelected casts back.
            mTypeTabLayout.addTab(mTypeTabLayout.newTab().setText(chartType.getName()).setTag(chartType));
        }

        mTypeTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ChartType tagType = (ChartType) tab.getTag();
                mChartType = tagType;
                resetTouchText();
                // Switching tabs calls getLineDataByType instead of getChartData, so no new date
                // window is requested.
                showChart(mPresenter.getLineDataByType(tagType));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        mTypeTabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    /**
     * presenter 请求数据
     */
    private void getData() {
        // The start and end are read only after setRangeMode, so the request and the selector
        // agree on the window for this mode.
        mDsv.setRangeMode(mRangMode);
        mTvTitle.setText(mRangMode.getAverageHint());
        mStartTime = mDsv.getStartTimeSecond();
        mEndTime = mDsv.getEndTimeSecond();
        mPresenter.getChartData(mStartTime, mEndTime, mRangMode);
    }

    @Override
    public void initView() {

        // initArgs runs first, so mRangMode is set from the argument before any data is requested.
        initArgs();
        initTab();
        initDateSelectView();
        initChart();
        initBodyInfoRv();
    }

    @Override
    public void loadData() {
        getData();
    }

    /**
     * Lets a caller change the range mode and refetch at once with the selector's new window.
     */
    public void updateRangeMode(RangeMode rangeMode) {
        this.mRangMode = rangeMode;
        getData();
    }

    /**
     * 生成实例
     *
     * @param position
     */
    public static ChartFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt(POSITION, position);
        ChartFragment fragment = new ChartFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 取出参数
     */
    public void initArgs() {
        // The position stored by newInstance selects the range mode.
        int position = getArguments().getInt(POSITION);
        mRangMode = RangeMode.valueOf(position);
    }

    private class IotChartValueSelectedListener implements OnChartValueSelectedListener {

        @Override
        public void onValueSelected(Entry e, Highlight h) {
            // Casts the entry's data to long, so every Entry given to the chart must carry its
            // timestamp as a Long or the cast fails. The text reads as date, value, then unit.
            mTouchTv.setText(
                    DateUtil.getDateStr((long) e.getData(), DateUtil.Formatter.YYYYMMDD)
                            + "  "
                            + DecimalUtil.format(e.getY())
                            + mChartType.getUnit());
        }

        @Override
        public void onNothingSelected() {

        }
    }

    @Override
    protected boolean isAutoFresh() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshBean refreshBean) {
        // A RefreshBean posted on the event bus reloads data on the main thread, but only once
        // firstLoadData is false.
        if (!firstLoadData) {
            loadData();
        }
    }
}
