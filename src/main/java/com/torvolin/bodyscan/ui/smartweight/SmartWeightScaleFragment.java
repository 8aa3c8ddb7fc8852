/*
 * Shows a smart scale's live weight, a stamp grid and a grid of measured values, and drives the
 * Bluetooth connection to the scale. A DeviceBroadcastResponse event supplies the BLE API and
 * device, and doConnect then starts the connection. This fragment receives the QNBleCallback
 * events: connect, disconnect, unsteady weights and final data. Final data goes to the presenter,
 * which calls back through the contract's view methods to refresh the three adapters, ask whether
 * to save, or disconnect. The measureStartFlG flag is shared by the callbacks, the save dialogs
 * and the maru adapter, and tracks whether a measurement is under way. Connection changes are also
 * forwarded to the hosting BodyScanActivity.
 */
package com.torvolin.bodyscan.ui.smartweight;

import android.app.Application;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.Toast;

import butterknife.BindView;

import com.torvolin.bodyscan.R;
import com.torvolin.bodyscan.data.source.remote.bean.UserInfo;
import com.torvolin.bodyscan.data.source.remote.bean.response.DeviceBroadcastResponse;
import com.torvolin.bodyscan.data.source.remote.bean.response.DeviceDisconnectedBroadcastResponse;
import com.torvolin.bodyscan.mvp.smartweight.SmartMeasureUnit;
import com.torvolin.bodyscan.mvp.smartweight.SmartStampUnit;
import com.torvolin.bodyscan.mvp.smartweight.SmartWeightScaleContract;
import com.torvolin.bodyscan.mvp.smartweight.SmartWeightScalePresenter;
import com.torvolin.bodyscan.ui.base.BaseFragment;
import com.torvolin.bodyscan.ui.bodyscan.BodyScanActivity;
import com.torvolin.bodyscan.ui.smartweight.adapter.DividerGridItemDecoration;
import com.torvolin.bodyscan.ui.smartweight.adapter.MaruRecyclerAdapter;
import com.torvolin.bodyscan.ui.smartweight.adapter.MeasureGridRecyclerAdapter;
import com.torvolin.bodyscan.ui.smartweight.adapter.StampRecyclerAdapter;
import com.torvolin.bodyscan.util.TokenUtil;
import com.kitnew.ble.QNBleApi;
import com.kitnew.ble.QNBleCallback;
import com.kitnew.ble.QNBleDevice;
import com.kitnew.ble.QNData;
import com.kitnew.ble.QNItemData;
import com.kitnew.ble.utils.QNLog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements both the presenter's view contract and the BLE callback, so this same instance is
 * passed to connectDevice as the listener.
 */
public class SmartWeightScaleFragment
        extends BaseFragment<SmartWeightScalePresenter>
        implements SmartWeightScaleContract.View, QNBleCallback {

    @BindView(R.id.rv_maru)
    RecyclerView rvMaru;
    @BindView(R.id.rv_stamps)
    RecyclerView rvStampView;
    @BindView(R.id.rv_measure_values)
    RecyclerView rvMeasureValues;

    /**
     * Backing lists for the three grids; the show methods replace them and hand each new list to
     * the matching adapter.
     */
    private List<SmartMeasureUnit> mDataMaruUnitList = new ArrayList<>();
    private List<SmartStampUnit> mDataStampsUnitList = new ArrayList<>();
    private List<SmartMeasureUnit> mDataMeasureUnitList = new ArrayList<>();
    private MeasureGridRecyclerAdapter measureGridRecyclerAdapter;
    private StampRecyclerAdapter stampRecycleAdapter;
    private MaruRecyclerAdapter maruAdapter;
    /**
     * Holds the last complete measurement after it has been passed to the presenter.
     */
    private QNData mQnData = null;
    /**
     * qnBleApi and bleDevice are set only by the DeviceBroadcastResponse event and stay null until
     * it arrives, so doConnect and onReceivedData rely on that event having come first.
     */
    private QNBleApi qnBleApi;
    QNBleDevice bleDevice;
    private AlertDialog autoDisConectDialog;
    /**
     * Stays true until an upload finishes, and while it is true a result with no suspected user
     * change is uploaded without asking; initView sets it to true and the presenter can also set
     * it through setTodayFirtUpFlg.
     */
    private boolean todayFirtUpFlg;
    /**
     * Set true by the first unsteady weight and cleared by final data, a code 0 or 59 disconnect,
     * or either save-dialog button; it is passed to the maru adapter with each weight and list
     * update.
     */
    private boolean measureStartFlG = false;
    /**
     * Failed connection attempts since the last connection or give-up; one retry is allowed.
     */
    private int connectRetryCount = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_smart_weight_scale_layout;
    }

    /**
     * Passes the session token and the user's height, gender and birthday from the presenter, with
     * this fragment as the callback for the connection and measurement events.
     */
    void doConnect() {
        qnBleApi.connectDevice(bleDevice, TokenUtil.getInstance().getToken(),
                mPresenter.getHeight(), mPresenter.getGender(), mPresenter.getBirthday(), this);
    }

    @Override
    public void setTodayFirtUpFlg(boolean todayFirtUpFlg) {
        this.todayFirtUpFlg = todayFirtUpFlg;
    }

    @Override
    public void initView() {
        // Turns on the scale library's debug logging.
        QNLog.DEBUG = true;
        todayFirtUpFlg = true;
        Log.d("PANPAN", "画面表示初期化");
        // initAllData runs before setViewParams, so the adapters are built from whatever lists
        // initData has stored by then; setListeners must follow setViewParams because it needs
        // stampRecycleAdapter.
        mPresenter.initAllData();
        setViewParams();
        setListeners();
        mPresenter.getDifferenceRuleValue();
    }

    @Override
    public void loadData() {
        mPresenter.getUserInfo();
        mPresenter.getWeightData();
    }

    @Override
    protected boolean isAutoFresh() {
        return true;
    }

    public static SmartWeightScaleFragment newInstance() {
        return new SmartWeightScaleFragment();
    }

    private void setListeners() {
        // Only taps are handled; a long press on a stamp does nothing.
        stampRecycleAdapter.setOnItemClickListener(new StampRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onLongClick(int position) {
            }

            @Override
            public void onClick(int position) {
                OnStampClick(position);
            }
        });
    }

    void OnStampClick(int position) {
        mPresenter.OnStampClick(position);
    }

    private void setViewParams() {
        //マルー
        maruAdapter = new MaruRecyclerAdapter(getContext(), mDataMaruUnitList);
        // The maru grid has 3 columns, the stamp grid 7 and the measured-value grid 3 with divider
        // lines.
        GridLayoutManager marulayoutManager = new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false);
        rvMaru.setLayoutManager(marulayoutManager);
        rvMaru.setAdapter(maruAdapter);
        //スタンプ
        stampRecycleAdapter = new StampRecyclerAdapter(getContext(), mDataStampsUnitList);
        GridLayoutManager stampLayoutManager = new GridLayoutManager(getContext(), 7, GridLayoutManager.VERTICAL, false);
        rvStampView.setLayoutManager(stampLayoutManager);
        rvStampView.setAdapter(stampRecycleAdapter);
        //測定値
        measureGridRecyclerAdapter = new MeasureGridRecyclerAdapter(getActivity(), mDataMeasureUnitList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        rvMeasureValues.setLayoutManager(gridLayoutManager);
        rvMeasureValues.setAdapter(measureGridRecyclerAdapter);
        rvMeasureValues.addItemDecoration(new DividerGridItemDecoration(rvMeasureValues.getContext()));

    }

    @Override
    protected SmartWeightScalePresenter onCreatePresenter() {
        return new SmartWeightScalePresenter(this);
    }

    void updateWeightValue(float weight, boolean measureStartFlG) {
        maruAdapter.setWeight(weight, measureStartFlG);
        maruAdapter.notifyDataSetChanged();
    }

    void updateMaruConnected() {
        maruAdapter.setConnectFlg(true);
        maruAdapter.notifyDataSetChanged();

    }

    void updateMaruDisconnected() {
        maruAdapter.setConnectFlg(false);
        maruAdapter.notifyDataSetChanged();
    }

    @Override
    public void initData(List<SmartMeasureUnit> dataMaruMapList, List<SmartStampUnit> dataStampsUnitList, List<SmartMeasureUnit> dataMeasureMapList) {
        mDataMaruUnitList = dataMaruMapList;
        mDataStampsUnitList = dataStampsUnitList;
        mDataMeasureUnitList = dataMeasureMapList;
    }

    @Override
    public void showStampDatas(List<SmartStampUnit> stampsUnitList) {
        mDataStampsUnitList = stampsUnitList;
        stampRecycleAdapter.setDataList(mDataStampsUnitList);
        stampRecycleAdapter.notifyDataSetChanged();
    }

    @Override
    public void showMaruDatas(List<SmartMeasureUnit> maruUnitList) {
        mDataMaruUnitList = maruUnitList;
        maruAdapter.setDataList(mDataMaruUnitList, measureStartFlG);
        Log.d("PANPAN", "DDDDDDDDDDDDDDD:" + measureStartFlG);
        maruAdapter.notifyDataSetChanged();
    }

    @Override
    public void showMeasureDatas(List<SmartMeasureUnit> measureUnitList) {
        mDataMeasureUnitList = measureUnitList;
        measureGridRecyclerAdapter.setDataList(mDataMeasureUnitList);
        measureGridRecyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void showNoSockDialg() {
        disConect();
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(getResources().getString(R.string.smart_message_no_socks));
        builder.setNegativeButton(getResources().getString(R.string.smart_dialog_botton_kakutei), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        final AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onConnectStart(QNBleDevice qnBleDevice) {
        Log.d("PANPAN", "ペアリング接続中...");
    }

    @Override
    public void onConnected(QNBleDevice qnBleDevice) {
        Log.d("PANPAN", "接続成功済み");
        if (getActivity() != null) {
            ((BodyScanActivity) getActivity()).onDeviceConnected(qnBleDevice);
        }
        // Resetting the counter gives a later failure its one reconnect again.
        connectRetryCount = 0;
        updateMaruConnected();
    }

    @Override
    public void onDisconnected(QNBleDevice qnBleDevice, int resultCode) {
        Log.d("PANPAN", "onDisconnected : ResultCode: " + resultCode);
        Log.d("PANPAN2", "onDisconnected : ResultCode: " + resultCode);
        // Codes 0 and 59 are handled as the scale ending the connection: the measurement stops,
        // the activity is told and the auto-disconnect dialog is shown. Any other code counts as a
        // failed connect and goes to the retry branch.
        if (resultCode == 59 || resultCode == 0) {
            measureStartFlG = false;
            Log.d("PANPAN", "ペアリングOFF");
            if (getActivity() != null) {
                ((BodyScanActivity) getActivity()).onDeviceDisconnect();
            }
            updateMaruDisconnected();
            showAutoDisConectDialog();
            stopMaruAnime();
        } else {
            // With the count at 0, the first failure raises it to 1 and asks for a reconnect. The
            // second resets it to 0, disconnects and shows the timeout toast. A connection resets it
            // too.
            if (connectRetryCount >= 1) {
                Log.d("PANPAN", "接続失敗2回以上検索中止");
                connectRetryCount = 0;
                if (getActivity() != null) {
                    ((BodyScanActivity) getActivity()).doDeviceDisConnect(true);
                }
                updateMaruDisconnected();
                stopMaruAnime();
                // After the retry is used up, the only feedback left is this timeout toast.
                Toast.makeText(getContext(), getResources().getString(R.string.smart_message_scan_over_time), Toast.LENGTH_LONG).show();
            } else {
                Log.d("PANPAN", "接続失敗の場合再接続");
                connectRetryCount++;
                if (getActivity() != null) {
                    ((BodyScanActivity) getActivity()).doDeviceReconnect();
                }
            }
        }
    }

    private void stopMaruAnime() {
        maruAdapter.setmMeasureStartFlg(false);
        maruAdapter.notifyDataSetChanged();
    }

    /**
     * Arrives repeatedly while the weight settles; each reading marks a measurement as started and
     * redraws the maru grid with the new weight.
     */
    @Override
    public void onUnsteadyWeight(QNBleDevice qnBleDevice, float weight) {
        measureStartFlG = true;
        updateWeightValue(weight, measureStartFlG);
        Log.d("PANPAN", "測定中：" + weight);
    }

    @Override
    public void onReceivedData(QNBleDevice qnBleDevice, QNData qnData) {
        Log.d("PANPAN", "測定完了");
        measureStartFlG = false;
        for (int i = 0; i < qnData.getAll().size(); i++) {
            Log.d("PANPAN", qnData.getAll().get(i).name.toString() + " : "
                    + qnData.getAll().get(i).value + ":" + qnData.getAll().get(i).valueStr);
        }
        Log.d("PANPAN", "測定完了：" + String.valueOf(qnData.getAll().get(0).value));
        mQnData = qnData;
        // The model comes from the device set by the broadcast event, not from the qnBleDevice
        // argument.
        mPresenter.onDataReceived(mQnData, bleDevice.getModel());
    }

    /**
     * Stored data, model updates and completion codes are ignored or only logged.
     */
    @Override
    public void onReceivedStoreData(QNBleDevice qnBleDevice, List<QNData> list) {
    }

    @Override
    public void onDeviceModelUpdate(QNBleDevice qnBleDevice) {
        Log.d("PANPAN", "最新バージョン発見した");
    }

    @Override
    public void onCompete(int errorCode) {
        Log.d("PANPAN", "onCompete : " + errorCode);
    }

    /**
     * Shown only after a code 0 or 59 disconnect; its OK button just dismisses it.
     */
    private void showAutoDisConectDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(getResources().getString(R.string.smart_message_auto_disconect));
        builder.setPositiveButton(getResources().getString(R.string.smart_dialog_botton_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        autoDisConectDialog = builder.show();
    }

    @Override
    public void preSaveDialog(boolean suspectedUserChangedFlg) {
        if (!todayFirtUpFlg) {
            if (!suspectedUserChangedFlg) {
                showSaveDialog(R.string.smart_message_save_weight_data);
            } else {
                showSaveDialog(R.string.smart_message_save_weight_data_notify);
            }
        } else {
            if (!suspectedUserChangedFlg) {
                uploadData();
            } else {
                showSaveDialog(R.string.smart_message_save_weight_data_notify);
            }
        }
    }

    private void showSaveDialog(int messageStrId) {
        // Both buttons clear measureStartFlG; only the Save button uploads.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(getResources().getString(messageStrId));
        builder.setTitle(getResources().getString(R.string.smart_dialog_botton_scaled));
        builder.setPositiveButton(getResources().getString(R.string.smart_dialog_botton_save), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                measureStartFlG = false;
                uploadData();
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.smart_dialog_botton_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                measureStartFlG = false;
            }
        });
        final AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void uploadData() {
        mPresenter.UploadData();
    }

    @Override
    public void onUploadFinish() {
        todayFirtUpFlg = false;
        Toast.makeText(getContext(), getResources().getString(R.string.smart_toast_message_saved), Toast.LENGTH_LONG).show();
    }

    @Override
    public void disConect() {
        stopMaruAnime();
        updateMaruDisconnected();
        if (getActivity() != null) {
            ((BodyScanActivity) getActivity()).doDeviceDisConnect(true);
        }
    }


    @Override
    public void saveCompareWeight(float weightValue) {
        SharedPreferences sp = this.getActivity().getSharedPreferences("mumber_iot_compare_weight", Application.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putFloat("compareWeight", weightValue);
        editor.commit();
    }

    @Override
    public void getCompareWeight() {
        SharedPreferences sp = this.getActivity().getSharedPreferences("mumber_iot_compare_weight", Application.MODE_PRIVATE);
        float compareWeight = sp.getFloat("compareWeight", -1);
        mPresenter.setCompareWeight(compareWeight);
    }

    /**
     * Runs on the main thread and shows the auto-disconnect text as a toast instead of the dialog
     * used by onDisconnected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DeviceDisconnectedBroadcastResponse response) {
        Log.d("PANPAN", "onMessageEvent DeviceDisconnectedBroadcastResponse");
        updateMaruDisconnected();
        stopMaruAnime();
        Toast.makeText(getContext(), getResources().getString(R.string.smart_message_auto_disconect), Toast.LENGTH_LONG).show();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DeviceBroadcastResponse response) {
        Log.d("PANPAN", "ready TO conect");
        qnBleApi = response.getQnBleApi();
        bleDevice = response.getmDevice();
        mPresenter.setUnitsPro(bleDevice.getModel());
        doConnect();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserInfo userInfo) {
        mPresenter.setUserInfo(userInfo);
        if (getActivity() != null) {
            ((BodyScanActivity) getActivity()).doDisConnectWhenUserChanged();
        }
        updateMaruDisconnected();
        stopMaruAnime();
    }


}
