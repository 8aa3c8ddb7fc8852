/*
 * Drives a one-day body-weight screen that shows three grids: "maru" values in 3 columns, stamps
 * in 7 columns, and measure values in 3 columns with dividers. The date picker, loadData and
 * RefreshBean events all ask the presenter for weight data for a day given in seconds. Results
 * come back through the View callbacks, which swap in the new list and fully refresh the matching
 * adapter. initView fixes the call order: presenter setup, then today's date, then adapters, then
 * the listener.
 */
package com.torvolin.bodyscan.ui.smartweight;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.torvolin.bodyscan.R;
import com.torvolin.bodyscan.data.source.remote.bean.RefreshBean;
import com.torvolin.bodyscan.mvp.smartweight.SmartMeasureUnit;
import com.torvolin.bodyscan.mvp.smartweight.SmartStampUnit;
import com.torvolin.bodyscan.mvp.smartweight.SmartWeightDayContract;
import com.torvolin.bodyscan.mvp.smartweight.SmartWeightDayPresenter;
import com.torvolin.bodyscan.ui.base.BaseFragment;
import com.torvolin.bodyscan.ui.smartweight.adapter.DividerGridItemDecoration;
import com.torvolin.bodyscan.ui.smartweight.adapter.MaruRecyclerAdapter;
import com.torvolin.bodyscan.ui.smartweight.adapter.MeasureGridRecyclerAdapter;
import com.torvolin.bodyscan.ui.smartweight.adapter.StampRecyclerAdapter;
import com.torvolin.bodyscan.view.DateSelectDayView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 体重-日
 *
 */
public class SmartWeightDayFragment extends BaseFragment<SmartWeightDayPresenter>  implements SmartWeightDayContract.View
{
    /**
     * Bundle key under which newInstance stores the position argument.
     */
    public static final String POSITION = "position";

    @BindView(R.id.rv_maru)
    RecyclerView rvMaru;

    @BindView(R.id.rv_stamps)
    RecyclerView rvStampView;

    @BindView(R.id.rv_measure_values)
    RecyclerView rvMeasureValues;

    @BindView(R.id.dsv)
    DateSelectDayView mDsv;
    /**
     * Each adapter is built once in setViewParams; the show methods reuse it and only swap its
     * list.
     */
    private MeasureGridRecyclerAdapter measureGridRecyclerAdapter;
    private StampRecyclerAdapter stampRecycleAdapter;
    private MaruRecyclerAdapter maruRecyclerAdapter;
    /**
     * These start as empty lists so adapters built before any data arrives get a non-null list;
     * initData and the show methods replace the references.
     */
    private List<SmartMeasureUnit> mDataMaruUnitList = new ArrayList<>();
    private List<SmartStampUnit> mDataStampsUnitList = new ArrayList<>();
    private List<SmartMeasureUnit> mDataMeasureUnitList = new ArrayList<>();
    private JSONObject userInfo = null;

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_smart_weight_day_layout;
    }

    /**
     * Each date change refetches data for the chosen day; the results arrive through the show
     * methods, not as a return value.
     */
    private void initListeners()
    {
        mDsv.setOnDateChangeListener(new DateSelectDayView.OnDateChangeListener()
        {
            @Override
            public void onDateChanged(long dateTimeSecond)
            {
                mPresenter.getWeightData(dateTimeSecond);
            }
        });
    }

    /**
     * Must run before any show method, because those dereference the adapter fields this assigns.
     */
    private void setViewParams()
    {
        //体重系(1)
        maruRecyclerAdapter = new MaruRecyclerAdapter(getContext(),mDataMaruUnitList);
        maruRecyclerAdapter.setRirekiFlg(true);
        // Three columns, so for example five maru units fill one full row and two cells of a
        // second row.
        GridLayoutManager marulayoutManager = new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false);
        rvMaru.setLayoutManager(marulayoutManager);
        rvMaru.setAdapter(maruRecyclerAdapter);
        //印系(2)
        stampRecycleAdapter = new StampRecyclerAdapter(getContext(),mDataStampsUnitList);
        // Seven columns per row, so 14 stamps take exactly two rows.
        GridLayoutManager stampLayoutManager = new GridLayoutManager(getContext(), 7, GridLayoutManager.VERTICAL, false);
        rvStampView.setLayoutManager(stampLayoutManager);
        rvStampView.setAdapter(stampRecycleAdapter);
        //指標系(4)
        measureGridRecyclerAdapter = new MeasureGridRecyclerAdapter(getActivity(), mDataMeasureUnitList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        rvMeasureValues.setLayoutManager(gridLayoutManager);
        // Only the measure grid gets the divider decoration.
        rvMeasureValues.setAdapter(measureGridRecyclerAdapter);
        //分割线
        rvMeasureValues.addItemDecoration(new DividerGridItemDecoration(rvMeasureValues.getContext()));
    }

    @Override
    protected SmartWeightDayPresenter onCreatePresenter()
    {
        return new SmartWeightDayPresenter(this);
    }

    /**
     * Passes the weight to the maru adapter with false as the second argument, then redraws the
     * whole grid.
     */
    void updateWeightValue(float weight) {
        maruRecyclerAdapter.setWeight(weight,false);
        maruRecyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Only reassigns the fields and leaves the adapters alone, so these lists reach the adapters
     * only if this runs before setViewParams.
     */
    @Override
    public void initData(List<SmartMeasureUnit> dataMaruMapList, List<SmartStampUnit> dataStampsUnitList, List<SmartMeasureUnit> dataMeasureMapList)
    {
        mDataMaruUnitList = dataMaruMapList;
        mDataStampsUnitList = dataStampsUnitList;
        mDataMeasureUnitList = dataMeasureMapList;
    }


    /**
     * Needs setViewParams to have run; before that stampRecycleAdapter is null.
     */
    @Override
    public void showStampDatas(List<SmartStampUnit> stampsUnitList)
    {
        mDataStampsUnitList = stampsUnitList;
        stampRecycleAdapter.setDataList(mDataStampsUnitList);
        stampRecycleAdapter.notifyDataSetChanged();
    }

    @Override
    public void showMaruDatas(List<SmartMeasureUnit> maruUnitList)
    {
        mDataMaruUnitList = maruUnitList;
        maruRecyclerAdapter.setDataList(mDataMaruUnitList,false);
        maruRecyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void showMeasureDatas(List<SmartMeasureUnit> measureUnitList)
    {
        mDataMeasureUnitList =measureUnitList;
        measureGridRecyclerAdapter.setDataList(mDataMeasureUnitList);
        measureGridRecyclerAdapter.notifyDataSetChanged();
    }

    /**
     * The position is passed through the arguments Bundle rather than a constructor.
     */
    public static SmartWeightDayFragment newInstance(int position)
    {
        Bundle args = new Bundle();
        args.putInt(POSITION, position);
        SmartWeightDayFragment smartWeightDayFragment = new SmartWeightDayFragment();
        smartWeightDayFragment.setArguments(args);
        return smartWeightDayFragment;
    }

    /**
     * setDateTimeNow runs before the listener is attached, and setViewParams runs after
     * initAllData, so lists set during initAllData go into the adapters.
     */
    @Override
    public void initView()
    {
        mPresenter.initAllData();
        mDsv.setDateTimeNow();
        setViewParams();
        initListeners();
    }

    /**
     * Fetches data for whatever day the date view currently holds.
     */
    @Override
    public void loadData()
    {
        mPresenter.getWeightData(mDsv.getDateTimeSecond());
    }

    /**
     * Runs on the main thread, and reloads only when the inherited firstLoadData flag is false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshBean refreshBean)
    {
        if(!firstLoadData)
        {
            loadData();
        }
    }
}
