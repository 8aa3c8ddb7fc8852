/*
 * Hosts the history screen: a row of date-range tabs above a content frame that swaps between a
 * day view and a chart view as child fragments. The saved range index is read from shared
 * preferences and broadcast on the EventBus as a RefreshBean when data loads, and each tab
 * selection writes its index back. Both child fragments are created once on first use and then
 * kept, so a switch only hides one and adds or shows the other. mSp is assigned in loadData and
 * used by the tab listener, so loadData must run before any tab is selected.
 */
package com.torvolin.bodyscan.ui.history;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import butterknife.BindView;

import com.torvolin.bodyscan.Constants;
import com.torvolin.bodyscan.R;
import com.torvolin.bodyscan.data.source.remote.bean.RefreshBean;
import com.torvolin.bodyscan.data.source.remote.bean.enums.RangeMode;
import com.torvolin.bodyscan.mvp.history.HistoryContract;
import com.torvolin.bodyscan.mvp.history.HistoryPresenter;
import com.torvolin.bodyscan.ui.base.BaseFragment;
import com.torvolin.bodyscan.ui.chart.ChartFragment;
import com.torvolin.bodyscan.ui.smartweight.SmartWeightDayFragment;

import org.greenrobot.eventbus.EventBus;

public class HistoryFragment extends BaseFragment<HistoryPresenter> implements HistoryContract.View {
    @BindView(R.id.date_tab_layout) TabLayout mDateTabLayout;

    /**
     * The child currently shown through switchFragment; it starts null even though lazyLoad adds
     * the day view first.
     */
    Fragment mContent;
    private ChartFragment mChartFragment;
    private SmartWeightDayFragment mDayFragment;

    SharedPreferences mSp;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_history;
    }

    @Override protected boolean isAutoFresh() {
        return true;
    }

    @Override protected HistoryPresenter onCreatePresenter() {
        return new HistoryPresenter(this);
    }

    @Override public void loadData() {
        // Preferences are reopened on each load; a missing RANGE_TYPE key reads as index 0, the
        // same index as the first tab.
        mSp = getContext().getSharedPreferences(Constants.SP_NAME, Context.MODE_PRIVATE);
        int rangeType = mSp.getInt(Constants.RANGE_TYPE, 0);
        EventBus.getDefault().post(new RefreshBean(rangeType));
    }

    /**
     * Creates the day view on first call and returns the same instance afterwards, so the listener
     * never adds a second copy to the frame.
     */
    private SmartWeightDayFragment getDayFragment() {
        if (mDayFragment == null) {
            mDayFragment = SmartWeightDayFragment.newInstance(8);
        }
        return mDayFragment;
    }

    /**
     * Used only for tab 0, where the chart is about to be hidden; other tabs build the chart with
     * their own position instead.
     */
    private ChartFragment getChartFragment() {
        if (mChartFragment == null) {
            mChartFragment = ChartFragment.newInstance(0);
        }
        return mChartFragment;
    }

    @Override public void initView() {

    }

    @Override protected void lazyLoad() {
        super.lazyLoad();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // The day view goes in before any tab exists, matching tab 0.
        transaction.add(R.id.content_frame, getDayFragment()).commit();
        // Tab i is labelled from RangeMode.valueOf(i), so a tab's position is the same integer the
        // listener later passes to valueOf and newInstance.
        for (int i = 0; i < RangeMode.values().length; i++) {
            mDateTabLayout.addTab(mDateTabLayout.newTab().setText(RangeMode.valueOf(i).getDes()));
        }
        // Registered after the tabs are added, so TabLayout's automatic selection of the first tab
        // does not fire it.
        mDateTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                mSp.edit().putInt(Constants.RANGE_TYPE, position).commit();
                if (position == 0) {
                    switchFragment(getChartFragment(), getDayFragment());
                } else {
                    RangeMode rangeMode = RangeMode.valueOf(position);
                    // Example: picking tab 2 first builds the chart with 2 and adds it; picking
                    // tab 0 then shows the day view; picking tab 3 next calls updateRangeMode on
                    // that same chart and shows it again.
                    if (mChartFragment == null) {
                        mChartFragment = ChartFragment.newInstance(position);
                    } else {
                        mChartFragment.updateRangeMode(rangeMode);
                    }

                    switchFragment(getDayFragment(), mChartFragment);
                }
            }

            @Override public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    public static HistoryFragment newInstance() {
        return new HistoryFragment();
    }

    public void switchFragment(Fragment from, Fragment to) {
        // Does nothing when target is already the current child, so repeated switches to one view
        // add no transactions.
        if (mContent != to) {
            mContent = to;
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            // A fragment is added to the frame only once; later switches just show it.
            if (!to.isAdded()) {
                transaction.hide(from).add(R.id.content_frame, to).commit();
            } else {
                transaction.hide(from).show(to).commit();
            }
        }
    }
}
