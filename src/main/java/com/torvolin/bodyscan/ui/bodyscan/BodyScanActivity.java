/*
 * Runs the body-scan screen: a tab pager, a left drawer menu, an auto-pairing switch and the
 * Bluetooth scale scan and connect flow behind them. initView builds the views, and initSmart
 * checks location permission, Bluetooth and location services before doStartScan starts a BLE scan
 * and arms a 20-second timeout that reports through mHandler. Each scan result either triggers
 * sendAPIDevice, which posts a DeviceBroadcastResponse on EventBus, or updates
 * mDeviceManagerUnitList, the list the nested CommonDialog shows. onDeviceConnected,
 * onDeviceDisconnect and doDeviceDisConnect keep mConnectDevice, connectFlg and that shared list
 * in step. Several boolean flags (auto-connect, first scan, focus recheck, foreground) decide
 * which path a scan result or a focus change takes.
 */
package com.torvolin.bodyscan.ui.bodyscan;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnCheckedChanged;

import com.torvolin.bodyscan.Constants;
import com.torvolin.bodyscan.R;
import com.torvolin.bodyscan.data.source.remote.bean.enums.MenuEnum;
import com.torvolin.bodyscan.data.source.remote.bean.response.DeviceBroadcastResponse;
import com.torvolin.bodyscan.data.source.remote.bean.response.DeviceDisconnectedBroadcastResponse;
import com.torvolin.bodyscan.mvp.bodyscan.BodyScanContract;
import com.torvolin.bodyscan.mvp.bodyscan.BodyScanPresenter;
import com.torvolin.bodyscan.mvp.bodyscan.DeviceManagerUnit;
import com.torvolin.bodyscan.ui.base.BaseActivity;
import com.torvolin.bodyscan.ui.guide.GuideActivity;
import com.torvolin.bodyscan.ui.smartweight.adapter.DividerGridItemDecoration;
import com.torvolin.bodyscan.ui.userinfo.UserInfoActivity;
import com.torvolin.bodyscan.ui.userinfo.UserInfoDecoration;
import com.torvolin.bodyscan.util.BluetoothManagerUtil;
import com.torvolin.bodyscan.util.SpHelper;
import com.torvolin.bodyscan.util.intent.IntentUtil;
import com.kitnew.ble.QNApiManager;
import com.kitnew.ble.QNBleApi;
import com.kitnew.ble.QNBleDevice;
import com.kitnew.ble.QNBleScanCallback;
import com.kitnew.ble.QNResultCallback;
import com.kitnew.ble.utils.QNLog;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;

public class BodyScanActivity extends BaseActivity<BodyScanPresenter> implements BodyScanContract.View {

    /**
     * Request code for the UserInfoActivity launch in goToSetting; onActivityResult matches on it
     * to decide whether to finish.
     */
    private static final int RequestCode = 1;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.rv_menu)
    RecyclerView mMenuRv;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.dl)
    DrawerLayout mDl;
    @BindView(R.id.sw_pairing)
    SwitchCompat swPairing;
    BodyScanPagerAdapter mPagerAdapter;

    /**
     * Set true only by onDeviceConnected and cleared by every disconnect path; the scan timeout
     * toast is suppressed while it is true.
     */
    private boolean connectFlg = false;
    /**
     * True between onResume and onPause, so the timeout toast is only shown while this activity is
     * in the foreground.
     */
    private boolean contextShowFlg = true;
    /**
     * Set by doStartScan and cleared at the start of checkPermission; while set, regaining window
     * focus rechecks Bluetooth and location, for example after the user returns from a settings
     * screen.
     */
    boolean reCheckBlueToothFlg = false;
    QNBleApi qnBleApi;
    RxPermissions mRxPermissions;
    /**
     * Devices shown in the dialog, keyed by MAC; reloadDeviceList rebuilds it to hold only
     * mConnectDevice, and scan results add entries back one at a time.
     */
    private List<DeviceManagerUnit> mDeviceManagerUnitList = new ArrayList<DeviceManagerUnit>();
    /**
     * Holds the pending 20-second scan timeout; doStartScan replaces it, and disconnects, leaving
     * the first tab and onDestroy cancel it.
     */
    private Timer mDeviceScanTimer;
    /** Runs checkPermission's delayed scan starts; cancelled when the activity is destroyed. */
    private Timer mStartScanTimer;
    CommonDialog mCommonDialog;
    /**
     * The device connected or being connected, or null when none; while set, scan results neither
     * auto-connect nor add its MAC to the list.
     */
    public DeviceManagerUnit mConnectDevice;

    /**
     * Set in initSmart after the first checkPermission and cleared whenever scanning is stopped by
     * logout, leaving tab 0, dismissing the dialog or a failed focus check; while true,
     * onWindowFocusChanged may call checkPermission again.
     */
    private boolean firstTimeScanStartFlg = false;

    /**
     * Mirrors the pairing switch and its stored preference; when on, scan results connect directly
     * instead of opening the device list.
     */
    private boolean autoConnectFag = false;
    /**
     * True from initView until the first connection attempt, connection, disconnect or opening of
     * the device dialog; while true, auto-connect works without the dialog and the timeout toast
     * can appear.
     */
    private boolean isFirstScanFlg = false;

    /**
     * Fills the drawer menu with every MenuEnum constant in declaration order; a click maps the
     * adapter position back to its constant through MenuEnum.valueOf(int) and closes the drawer
     * afterwards whatever was picked.
     */
    private void initMenu() {
        mMenuRv.setLayoutManager(new LinearLayoutManager(this));
        List<MenuEnum> list = new ArrayList<>();
        list.addAll(Arrays.asList(MenuEnum.values()));
        MenuAdapter adapter = new MenuAdapter(list);
        adapter.setOnItemClickListener(position -> {
            MenuEnum menuEnum = MenuEnum.valueOf(position);
            Intent intent;
            switch (menuEnum) {
                case GUIDE:
                    intent = new Intent(this, GuideActivity.class);
                    startActivity(intent);
                    break;
                case DEVICES:
                    showDeviceListDialog();
                    break;
                case RULE:
                    // Opens a fixed web page in the browser through IntentUtil.
                    IntentUtil.intentToBrowser("http://www.scale-shop.example/app_termslist/?title=%E8%A6%8F%E7%B4%84%E4%B8%80%E8%A6%A7&hideCart=true");
                    break;
                case ABOUT:
                    IntentUtil.intentToBrowser("http://www.scale-shop.example/app_company/?title=%E4%BC%9A%E7%A4%BE%E6%A6%82%E8%A6%81&hideCart=true");
                    break;
                case Logout:
                    showLogoutDialog();
                    break;
                default:
                    break;
            }
            mDl.closeDrawer(Gravity.LEFT);
        });
        mMenuRv.addItemDecoration(new UserInfoDecoration(this, 0, 2,
                getResources().getColor(R.color.blue_green)));
        mMenuRv.setAdapter(adapter);
    }

    /**
     * Asks for confirmation before logging out; only the positive button acts, the negative one
     * just closes the dialog.
     */
    private void showLogoutDialog() {
        AlertDialog.Builder logoutDialog = new AlertDialog.Builder(this);
        logoutDialog.setMessage("ログアウトしますか？");
        logoutDialog.setPositiveButton("確定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (qnBleApi != null) {
                    //turn off device api
                    qnBleApi.stopScan();
                    // Clearing the flag keeps onWindowFocusChanged from calling checkPermission
                    // and restarting a scan after logout.
                    firstTimeScanStartFlg =false;
                }
                mPresenter.logout();
            }
        });
        logoutDialog.setNegativeButton("キャンセル", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Do nothing.
            }
        });
        logoutDialog.show();
    }

    private Handler mHandler = new Handler() {
        // Runs on the thread that constructed the activity, so the timer thread never touches the
        // UI itself; the message content is ignored.
        @Override
        public void handleMessage(Message msg) {
            /* Show a timeout message when no device got connected within 20 seconds */
            if (!connectFlg&&contextShowFlg && isFirstScanFlg&&autoConnectFag) {
                // All four flags must agree: with auto-connect on, no connection yet, the activity
                // resumed and the device dialog never opened, the toast appears; opening the
                // dialog clears isFirstScanFlg and so suppresses it.
                Toast.makeText(BodyScanActivity.this,
                        getResources().getString(R.string.smart_message_scan_over_time), Toast.LENGTH_LONG).show();
            }
        }
    };

    /**
     * Start scanning
     */

    public void doStartScan() {
        // Marks that a scan was requested, so the next window focus gain rechecks Bluetooth and
        // location.
        reCheckBlueToothFlg = true;

        if (mCommonDialog != null && mCommonDialog.isShowing()) {
            mCommonDialog.showAvScanning();
        }



        /** Timeout check 20 seconds after the scan starts */
        if (mDeviceScanTimer != null) {
            // Cancelling the old timer keeps one timeout pending at a time; each call restarts the
            // 20-second window, even when the scan below is not restarted.
            mDeviceScanTimer.cancel();
        }
        mDeviceScanTimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(0);
            }
        };

        // 20000 ms is the 20-second timeout; the handler shows its toast only if the flags still
        // allow it at that moment.
        mDeviceScanTimer.schedule(task, 20000);

        // startLeScan is only called when idle, so calling this during a scan just resets the
        // timeout and the spinner.
        if (qnBleApi != null && !qnBleApi.isScanning()) {
            Log.d("PANPAN3", "doStartScan()");
            //スキャンモード
            qnBleApi.setScanMode(1);
            //体重保存方式
            qnBleApi.setReceiveOrIgnoreStorageData(1);
            qnBleApi.startLeScan(null, null, new QNBleScanCallback() {
                @Override
                public void onScan(QNBleDevice bleDevice) {
                    QNLog.log("hdr-ble", "name:" + bleDevice.getDeviceName() + " mac:" + bleDevice.getMac() + " model:" + bleDevice.getModel() + " 是否开机:" + bleDevice.getDeviceState());
                    if (bleDevice.getModel() != null) {
                        // The first result with state 1 while nothing is held connects when
                        // auto-connect is on and either the dialog is open or this is still the
                        // first scan; sendAPIDevice then sets mConnectDevice, so later results
                        // skip this branch.
                        if (mConnectDevice == null && bleDevice.getDeviceState() == 1) {
                            // 自動接続ボタンON場合に、自分からDeviceに連絡します
                            if (autoConnectFag && ((mCommonDialog != null && mCommonDialog.isShowing())||isFirstScanFlg))
                                sendAPIDevice(bleDevice);
                        }
                      //  检测附近有设备
                        if (!autoConnectFag && bleDevice.getDeviceState() == 1) {
                          // With auto-connect off, any state-1 result opens the device list dialog
                          // unless one is already showing.
                          if(mCommonDialog == null||!mCommonDialog.isShowing()){
                                showDeviceListDialog();
                            }
                        }

                        // The held device's own MAC is kept out of updateDeviceList, because
                        // reloadDeviceList already places it in the list.
                        if (mConnectDevice == null || !bleDevice.getMac().equals(mConnectDevice.getDeviceMAC())) {
                            notifyDeviceListChange(bleDevice);
                        }
                    }
                }

                @Override
                public void onCompete(int errorCode) {
                    Logger.i("执行结果:" + errorCode);
                }
            });
        }
    }

    /**
     * Refreshes the dialog only when the list really changed and the dialog is on screen.
     */
    private void notifyDeviceListChange(QNBleDevice bleDevice) {
        if (updateDeviceList(bleDevice)) {
            if (mCommonDialog != null && mCommonDialog.isShowing()) {
                mCommonDialog.NotifyDeviceList(mDeviceManagerUnitList);
            }
        }
    }
    /**
     * Matches by MAC: a known entry is removed when the new state differs from its stored status
     * code and is not 1, and an unknown MAC is added only with state 1. Example: list [A stored as
     * 1]; A seen with state 0 removes it and returns true, A seen with state 1 returns false, new
     * B with state 0 is ignored and returns false.
     */
    private boolean updateDeviceList(QNBleDevice bleDevice) {
        boolean changeFlg = false;
        boolean existFlg = false;

        for (int i = 0; i < mDeviceManagerUnitList.size(); i++) {
            if (bleDevice.getMac().equals(mDeviceManagerUnitList.get(i).getDeviceMAC())) {
                existFlg = true;
                {
                    if (bleDevice.getDeviceState() != mDeviceManagerUnitList.get(i).getDeviceStatusCode()&& bleDevice.getDeviceState() != 1)
                    {
                        changeFlg = true;
                        mDeviceManagerUnitList.remove(i);
                    }
                }
                // Stops at the first MAC match, so at most one entry is examined or removed and no
                // index is used after the removal shifts the list.
                break;
            }
        }
        if (!existFlg && bleDevice.getDeviceState() == 1) {
            changeFlg = true;
            mDeviceManagerUnitList.add(new DeviceManagerUnit(bleDevice));
        }
        return changeFlg;

    }
    /**
     * Returns true if any entry's MAC equals the device's MAC; the whole list is scanned even
     * after a match.
     */
    private boolean isMacExist(List<DeviceManagerUnit> mDeviceManagerUnitList, QNBleDevice bleDevice) {
        boolean resultFlg = false;
        for (DeviceManagerUnit devicemanagerunit : mDeviceManagerUnitList) {
            if (bleDevice.getMac().equals(devicemanagerunit.getDeviceMAC())) {
                resultFlg = true;
            }
        }
        return resultFlg;
    }



    void initApi() {
        // Binds the BLE API to this activity; doStartScan, the disconnect paths and the flags all
        // read this field and treat null as no API.
        qnBleApi = QNApiManager.getApi(BodyScanActivity.this);

    }


    @Override
    protected void initToolBar() {
        super.initToolBar();
        // Ties the toolbar's navigation icon to the drawer; syncState makes the icon match the
        // drawer's current open or closed state.
        ActionBarDrawerToggle mDrawerToggle
                = new ActionBarDrawerToggle(this, mDl, super.toolbar,
                R.string.open, R.string.close);
        mDrawerToggle.syncState();
        mDl.setDrawerListener(mDrawerToggle);
    }

    private void initTabView() {
        mPagerAdapter = new BodyScanPagerAdapter(getSupportFragmentManager(), this);
        mViewPager.setAdapter(mPagerAdapter);
        // Keeps up to five pages on each side of the current one alive instead of recreating them.
        mViewPager.setOffscreenPageLimit(5);
        /**
         * initial the view page
         */
        tabLayout.setupWithViewPager(mViewPager);

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.d("PANPAN", "onPageScrolled");
            }

            @Override
            public void onPageSelected(int position) {
                Log.d("PANPAN", "onPageSelected:" + position);
                // Leaving the first tab stops a running scan, cancels its timeout and clears
                // firstTimeScanStartFlg; going back to tab 0 does not start a new scan.
                if (position !=0 && qnBleApi!=null&&qnBleApi.isScanning()) {
                    qnBleApi.stopScan();
                    if (mDeviceScanTimer  != null)
                        mDeviceScanTimer.cancel();

                    firstTimeScanStartFlg =false;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.d("PANPAN", "onPageScrollStateChanged");
            }
        });
    }

    @Override
    protected BodyScanPresenter onCreatePresenter() {
        return new BodyScanPresenter(this);
    }


    @Override
    public void goToSetting() {
        Intent intent = new Intent();
        intent.setClass(this, UserInfoActivity.class);
        startActivityForResult(intent, RequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result than RESULT_OK for that request, such as backing out of the screen,
        // closes this activity too.
        if (requestCode == RequestCode && resultCode != RESULT_OK) {
            finish();
        }
    }

    /**
     * Re-check Bluetooth and GPS when coming back from the settings screens
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Acts only on focus gain after doStartScan set reCheckBlueToothFlg, and only while the
        // first-time scan flag is set or a scan is running.
        if (hasFocus && reCheckBlueToothFlg && (firstTimeScanStartFlg || (qnBleApi != null && qnBleApi.isScanning()))) {

            if(BluetoothManagerUtil.isBluetoothEnabled()&&isGPSOpen(this)) {
                // With both services on, checkPermission is rerun only for the first-time case; it
                // clears reCheckBlueToothFlg, so this runs once per scan request.
                if (firstTimeScanStartFlg) {
                    Log.d("PANPAN3", "onWindowFocusChanged checkPermission");
                    checkPermission();
                }
            }else {
                // With Bluetooth or location off, scanning stops, the first-time flag is cleared
                // so the recheck is not repeated, and the device is dropped without rescanning.
                if (qnBleApi != null&&qnBleApi.isScanning()) {

                    qnBleApi.stopScan();
                    firstTimeScanStartFlg = false;
                }
                doDeviceDisConnect(false);
                Toast.makeText(this, getResources().getString(R.string.smart_message_scaning_error), Toast.LENGTH_LONG).show();

            }

        }
    }


//接続　詳細情報送信

    private void sendAPIDevice(QNBleDevice device) {
        // Order matters: doDeviceDisConnect(true) nulls mConnectDevice and may restart scanning,
        // so the new device is stored with status code 99 only afterwards, then the list shows
        // just it and the event carries both the API and the device.
        Log.d("PANPAN", "sendAPIDevice");
        isFirstScanFlg = false;
        doDeviceDisConnect(true);
        mConnectDevice = new DeviceManagerUnit(device);
        mConnectDevice.setDeviceStatusCode(99);
        reloadDeviceList();
        DeviceBroadcastResponse deviceBroadcastResponse = new DeviceBroadcastResponse(qnBleApi,device);
        EventBus.getDefault().post(deviceBroadcastResponse);
    }

    // Post the disconnected event
    private void sendDisconnectedBroadcastEnvet() {
        // Posts a DeviceDisconnectedBroadcastResponse with no payload on the default EventBus.
        DeviceDisconnectedBroadcastResponse deviceDisconnectedBroadcastResponse = new DeviceDisconnectedBroadcastResponse();
        EventBus.getDefault().post(deviceDisconnectedBroadcastResponse);
    }

    public void onDeviceConnected(QNBleDevice connectedDevice) {
        // Stores the connected device with status code 88 in place of the pending entry, rebuilds
        // the list to show only it and stops scanning.
        connectFlg = true;
        isFirstScanFlg = false;
        mConnectDevice = new DeviceManagerUnit(connectedDevice);
        mConnectDevice.setDeviceStatusCode(88);
        reloadDeviceList();
        if (qnBleApi != null && qnBleApi.isScanning()) {
            qnBleApi.stopScan();
        }

        if (mCommonDialog != null && mCommonDialog.isShowing()) {
            // dismiss also fires the dismiss listener set in showDeviceListDialog, which stops
            // scanning and clears the first-time flag before the first tab is selected.
            mCommonDialog.dismiss();
            mViewPager.scrollTo(mViewPager.getCurrentItem(),0);
            tabLayout.getTabAt(0).select();
        }
    }

    public void onDeviceDisconnect() {
        // Cancels the timeout and, if the dialog is open and idle, starts a new scan with a fresh
        // timeout; mConnectDevice is then cleared, so the list ends up empty.
        isFirstScanFlg = false;
        connectFlg = false;
        if ( mDeviceScanTimer != null) {
            mDeviceScanTimer.cancel();
        }
        // Restart scanning while the device list dialog is shown
        if (mCommonDialog != null&&mCommonDialog.isShowing() && qnBleApi != null&&!qnBleApi.isScanning()) {

            doStartScan();
        }
        mConnectDevice = null;
        reloadDeviceList();
    }

    public void doDeviceReconnect() {

        // Resends the held device's stored device object through sendAPIDevice; without one it
        // posts the disconnected event and disconnects with rescanning.
        if(mConnectDevice !=null&&mConnectDevice.getDeviceObject()!=null) {
            sendAPIDevice(mConnectDevice.getDeviceObject());
        }else {
            sendDisconnectedBroadcastEnvet();
            doDeviceDisConnect(true);
        }
    }

    /**
     * Always clears connectFlg, cancels the timeout, disconnects every device and empties the
     * list. With reScanFlg true and the dialog open, auto-connect only hides the spinner while
     * manual mode rescans; with false, scanning stops. Example: tapping a device in the dialog
     * with auto-connect off calls sendAPIDevice, which comes here with true and restarts the scan.
     */
    public void doDeviceDisConnect(boolean reScanFlg) {
        connectFlg = false;
        if ( mDeviceScanTimer != null) {
            mDeviceScanTimer.cancel();
        }
        if (qnBleApi != null) {
            qnBleApi.disconnectAll();
        }

        mConnectDevice = null;
        reloadDeviceList();
        /*重新开始扫描*/
        if (reScanFlg) {
            if (mCommonDialog != null && mCommonDialog.isShowing()) {
                if (autoConnectFag) {
                    mCommonDialog.stopAvScanning();
                } else {
                    Log.d("PANPAN3", "doDeviceDisConnect doStartScan");
                    doStartScan();
                }
            }
        } else {
            if (qnBleApi != null && qnBleApi.isScanning()) {
                qnBleApi.stopScan();
            }
            if (mCommonDialog != null && mCommonDialog.isShowing()) {
                mCommonDialog.stopAvScanning();
            }
        }

    }

    /**
     * Disconnect the connected device when the user info has changed
     */
    public void doDisConnectWhenUserChanged() {
        // Does nothing when no device is held, so the toast only appears when a connection was
        // actually dropped.
        if (mConnectDevice != null) {
            doDeviceDisConnect(false);
            Toast.makeText(BodyScanActivity.this, getResources().getString(R.string.smart_message_info_changed), Toast.LENGTH_LONG).show();
        }
    }
    @Override
    public void onDestroy() {

        // Disconnects without rescanning, which also stops any scan, before the view is torn down.
        doDeviceDisConnect(false);
        if (qnBleApi != null && qnBleApi.isScanning()) {
            qnBleApi.stopScan();
        }
        SharedPreferences sh = getSharedPreferences(Constants.SP_NAME, Context.MODE_PRIVATE);
        // Resets the stored RANGE_TYPE to 0; commit writes it synchronously before the activity
        // goes away.
        sh.edit().putInt(Constants.RANGE_TYPE,0).commit();
        if ( mDeviceScanTimer != null) {
            mDeviceScanTimer.cancel();
        }
        // Cancelling the start timer stops a delayed task from calling doStartScan or
        // onDeviceDisconnect after destroy.
        if (mStartScanTimer != null) {
            mStartScanTimer.cancel();
        }
        super.onDestroy();


    }

    @Override
    protected void onResume() {
        super.onResume();
        contextShowFlg = true;
    }

    @Override
    protected void onPause() {
        contextShowFlg = false;
        super.onPause();

    }
    /**
     * Clears reCheckBlueToothFlg first. With coarse location granted and both Bluetooth and
     * location on, it scans at once; otherwise it asks for the three permissions and continues in
     * onNext.
     */
    private void checkPermission(){
        reCheckBlueToothFlg = false;
        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            //No grant ACCESS_COARSE_LOCATION
        } else {
            if(BluetoothManagerUtil.isBluetoothEnabled()&&isGPSOpen(this)) {
                Log.d("PANPAN3", "ceckPermission()⇒OK doStartScan()");
                doStartScan();
                return;
            }
        }

        // RxPermissions emits one Boolean for the request, true only when every listed permission
        // is granted.
        mRxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.BLUETOOTH_ADMIN,Manifest.permission.BLUETOOTH)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d(e);
                    }

                    @Override
                    public void onNext(Boolean hasPermission) {
                        Logger.d(hasPermission);
                        if (hasPermission) {

                            // If Bluetooth cannot be turned on, the flow ends as a disconnect.
                            if(BluetoothManagerUtil.turnOnBluetooth()) {

                                // Open permission and Bluetooth And check GPS open
                                if (!isGPSOpen(BodyScanActivity.this)) {
                                    // With location off and the dialog open, scanning stops and
                                    // the dialog closes; with no dialog, reCheckBlueToothFlg is
                                    // set so returning from the settings screen rechecks.
                                    if (mCommonDialog != null && mCommonDialog.isShowing()) {
                                        if (qnBleApi != null &&qnBleApi.isScanning()) {
                                            qnBleApi.stopScan();
                                        }
                                        mCommonDialog.dismiss();
                                        mViewPager.scrollTo(mViewPager.getCurrentItem(),0);
                                        tabLayout.getTabAt(0).select();
                                    }else{
                                        reCheckBlueToothFlg =true;
                                    }
                                    showOpenGPSDialog();
                                } else {
                                    // 3 seconds later, start scanning if GPS is still on, otherwise disconnect
                                    if (mStartScanTimer == null) {
                                        mStartScanTimer = new Timer();
                                    }
                                    TimerTask task = new TimerTask() {
                                        @Override
                                        public void run() {
                                            // Location is checked again when the task fires; the
                                            // task runs on the timer thread, so UI work is posted
                                            // with runOnUiThread.
                                            if (isGPSOpen(BodyScanActivity.this)) {
                                                runOnUiThread(() -> {
                                                    Log.d("PANPAN3", "ceckPermission()⇒OK2 doStartScan()");
                                                    doStartScan();
                                                });
                                            } else {
                                                runOnUiThread(() -> onDeviceDisconnect());
                                            }

                                        }
                                    };
                                    mStartScanTimer.schedule(task, 3 * Constants.SECOND_MILLI);
                                }

                            }else{
                                onDeviceDisconnect();
                            }
                        } else {
                            // On denial, the user is offered the app settings page and the current
                            // device is dropped.
                            showAskPermissionDialog();
                            onDeviceDisconnect();
                        }
                    }
                });
    }

    /**
     * Builds an intent for this package's details page in system settings; FLAG_ACTIVITY_NEW_TASK
     * lets any Context start it.
     */
    public static Intent getAppDetailSettingIntent(Context context) {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
        return localIntent;
    }

    /**
     * Permission dialog
     */

    final void showAskPermissionDialog() {
        // The positive button opens app settings; the negative one disconnects without rescanning.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.smart_dialog_message_ask_permission));
        builder.setPositiveButton(getResources().getString(R.string.smart_dialog_botton_setei), (dialog, which) -> {
            dialog.dismiss();
            Intent i = getAppDetailSettingIntent(BodyScanActivity.this);
            startActivity(i);
        });
        builder.setNegativeButton(getResources().getString(R.string.smart_dialog_botton_cancel), (dialog, which) -> {
            dialog.dismiss();
            doDeviceDisConnect(false);
        });
        builder.create().show();
    }

    final void showOpenGPSDialog() {
        // The positive button opens the location settings; on return, onWindowFocusChanged or the
        // dialog's focus listener recheck when their flags are set.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.smart_message_gps_open));
        builder.setPositiveButton(getResources().getString(R.string.smart_dialog_botton_ok), (dialog, which) -> {
                    openGPS(BodyScanActivity.this);
                    dialog.dismiss();
                }
        );
        builder.setNegativeButton(getResources().getString(R.string.smart_dialog_botton_cancel),
                (dialog, which) -> dialog.dismiss());
        builder.create().show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bodyscan;
    }

    @Override
    public void initView() {
        // initSmart can already start a scan through checkPermission; isFirstScanFlg is set after
        // these steps.
        initTabView();
        initMenu();
        initSmart();
        initAutoSwitch();
        isFirstScanFlg = true;
    }

    private void initAutoSwitch() {
        // Reads the stored preference so the switch and autoConnectFag agree from the start.
        autoConnectFag = SpHelper.getSp().getAutoScan();
        swPairing.setChecked(autoConnectFag);
    }
    @Override
    public void loadData() {
        // Asks the presenter for user info once the view is set up.
        mPresenter.getUserInfo();
    }

    private void initSmart(){
        // Creates the RxPermissions instance and the API before checkPermission, which uses both.
        mRxPermissions = RxPermissions.getInstance(BodyScanActivity.this);
        initApi();
        QNLog.DEBUG = true;
        QNLog.log("application起動");
        //check the api

        QNApiManager.getApi(getApplicationContext())
                .initSDK(getResources().getString(R.string.smart_qn_weight_app_id), true, new QNResultCallback() {
                    @Override
                    public void onCompete(final int errorCode) {
                        Logger.i("执行结果校验:" + errorCode);
                        Logger.d("执行结果校验:" + errorCode);
                    }
                });


        checkPermission();
        // Set after checkPermission has cleared reCheckBlueToothFlg, so the focus recheck in
        // onWindowFocusChanged can rerun checkPermission once Bluetooth and location are back.
        firstTimeScanStartFlg =true;

    }

    /**
     * Returns true when either the GPS or the network location provider is enabled, not only GPS.
     */
    public static final boolean isGPSOpen(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gps || network;
    }

    public static final void openGPS(Context context) {
        // Opens the system location settings; FLAG_ACTIVITY_NEW_TASK lets any Context start it.
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Instance state is not saved.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Device list dialog that can't be closed by touching outside; its three buttons and list
     * clicks are forwarded to listeners the activity sets before show, and it hides or shows its
     * scanning spinner.
     */
    public static class CommonDialog extends Dialog implements View.OnClickListener {
        private Button btnDisconnect, btnRefresh, btnBack;
        private OnDisconnectListener mOnDisconnectListener;
        private OnRefreshListener mOnRefreshListener;
        private OnDeviceItemClickListener mOnDeviceItemClickListener;
        private OnCloseListener mOnCloseListener;
        private OnDialogFocusChangeListener mOnDialogFocusChangeListener;
        private DeviceListRecyclerAdapter mDeviceListRecyclerAdapter;

        /**
         * Replaced through setDataDeviceUnitList before the first show; onCreate builds the
         * adapter over whichever list is held then.
         */
        List<DeviceManagerUnit> mDataDeviceUnitList = new ArrayList<DeviceManagerUnit>();

        public interface OnDisconnectListener {
            void onClick();
        }

        public interface OnRefreshListener {
            void onClick();
        }

        public interface OnCloseListener {
            void onClick();
        }

        public interface OnDeviceItemClickListener {
            void onClick(QNBleDevice qnBleDevice);
        }

        public interface OnDialogFocusChangeListener {
            /**
             * Returns true when scanning was stopped, which tells the dialog to hide its spinner.
             */
            boolean onFocusChange(boolean hasFocus);
        }

        /**
         * avScanning is found in onCreate, so these work only once the dialog has been shown; the
         * activity calls them only while it is showing.
         */
        public void showAvScanning(){
            avScanning.setVisibility(View.VISIBLE);
        }
        public void stopAvScanning(){
            avScanning.setVisibility(View.GONE);
        }

        @Override
        public void onWindowFocusChanged(boolean hasFocus) {

            if (mOnDialogFocusChangeListener != null) {
                if(mOnDialogFocusChangeListener.onFocusChange(hasFocus)) {
                    avScanning.setVisibility(View.GONE);
                }
            }

        }

        public void setOnCloseListener(OnCloseListener mOnCloseListener) {
            this.mOnCloseListener = mOnCloseListener;
        }

        public void setOnRefreshListener(OnRefreshListener mOnRefreshListener) {
            this.mOnRefreshListener = mOnRefreshListener;
        }

        public void setOnDisconnectListener(OnDisconnectListener mOnDisconnectListener) {
            this.mOnDisconnectListener = mOnDisconnectListener;
        }

        public void setOnDeviceItemClickListener(OnDeviceItemClickListener mOnDeviceItemClickListener) {
            this.mOnDeviceItemClickListener = mOnDeviceItemClickListener;
        }

        public void setOnDialogFocusChangeListener(OnDialogFocusChangeListener mOnDialogFocusChangeListener) {
            this.mOnDialogFocusChangeListener = mOnDialogFocusChangeListener;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // Runs on first show; initView must come first because setViewParams uses
            // rvDeviceList.
            super.onCreate(savedInstanceState);
            setContentView(R.layout.dialog_commom);
            setCanceledOnTouchOutside(false);
            initView();
            setViewParams();
        }

        AVLoadingIndicatorView avScanning;
        private RecyclerView rvDeviceList;

        private void initView() {
            avScanning = (AVLoadingIndicatorView) findViewById(R.id.av_scaning);
            rvDeviceList = (RecyclerView) findViewById(R.id.rv_device_list);
            btnDisconnect = (Button) findViewById(R.id.btn_disconect);
            btnRefresh = (Button) findViewById(R.id.btn_refresh);
            btnBack = (Button) findViewById(R.id.btn_back);
            btnBack.setOnClickListener(this);
            btnRefresh.setOnClickListener(this);
            btnDisconnect.setOnClickListener(this);
        }

        public CommonDialog(Context context) {
            super(context, R.style.dialog);
        }

        @Override
        public void onClick(View v) {
            // Disconnect hides the spinner and refresh shows it, each only when a listener is set;
            // back runs the close listener if any and always dismisses.
            switch (v.getId()) {
                case R.id.btn_disconect:
                    if (mOnDisconnectListener != null) {
                        mOnDisconnectListener.onClick();
                        avScanning.setVisibility(View.GONE);
                    }
                    break;
                case R.id.btn_refresh:
                    if (mOnRefreshListener != null) {
                        mOnRefreshListener.onClick();
                        avScanning.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.btn_back:
                    if (mOnCloseListener != null) {
                        mOnCloseListener.onClick();
                    }
                    dismiss();
                    break;
            }

        }



        public void NotifyDeviceList(List<DeviceManagerUnit> deviceManagerUnitList) {
            // The adapter is created in onCreate, so this must follow the first show.
            mDeviceListRecyclerAdapter.setmDataUnitList(deviceManagerUnitList);
            mDeviceListRecyclerAdapter.notifyDataSetChanged();
        }


        private void setViewParams() {
            mDeviceListRecyclerAdapter = new DeviceListRecyclerAdapter(getContext(), mDataDeviceUnitList);

            mDeviceListRecyclerAdapter.setOnItemClickListener(new DeviceListRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onClick(int position) {
                    // Position is checked against the current size because the activity can clear
                    // the list between drawing and clicking.
                    if (mDataDeviceUnitList.size() > position && mDataDeviceUnitList.get(position) != null)
                        mOnDeviceItemClickListener.onClick(mDataDeviceUnitList.get(position).getDeviceObject());

                }

                @Override
                public void onLongClick(int position) {

                }
            });
            LinearLayoutManager deviceManagerLayoutManager = new LinearLayoutManager(getContext());
            rvDeviceList.setLayoutManager(deviceManagerLayoutManager);
            rvDeviceList.setAdapter(mDeviceListRecyclerAdapter);
            rvDeviceList.addItemDecoration(new DividerGridItemDecoration(getContext()));

        }

        public void setDataDeviceUnitList(List<DeviceManagerUnit> mDataDeviceUnitList) {
            // Assigns the list by reference, so later changes made by the activity reach the
            // dialog's click lookup.
            this.mDataDeviceUnitList = mDataDeviceUnitList;
        }
    }


    /**
     * Creates a new dialog on each call, replacing mCommonDialog, wires its listeners, shows it
     * and starts a scan if none is running.
     */
    private  void showDeviceListDialog(){

        if (mDl != null) {
            mDl.closeDrawer(Gravity.LEFT);
        }
        mCommonDialog = new CommonDialog(BodyScanActivity.this);
        // Posts the disconnected event only when a device is held, then stops scanning and drops
        // the device without rescanning.
        mCommonDialog.setOnDisconnectListener(() -> {
            if (mConnectDevice != null) {
                sendDisconnectedBroadcastEnvet();
            }
            // Close scan
            if (qnBleApi != null && qnBleApi.isScanning()) {
                qnBleApi.stopScan();
            }
            doDeviceDisConnect(false);
            reloadDeviceList();
        });

        // Runs the permission and service check only when idle, and resets the list to the
        // connected device.
        mCommonDialog.setOnRefreshListener(() -> {
            // if GPS, permission is turned on and if stop scan it will restart the scan

            if (qnBleApi != null && !qnBleApi.isScanning()) {
                checkPermission();
            }
            reloadDeviceList();
        });

        mCommonDialog.setOnDeviceItemClickListener((qnBleDevice) -> {
            sendAPIDevice(qnBleDevice);
        });

        // On focus gain after a scan request, Bluetooth or location being off stops scanning,
        // drops the device and shows a toast; true is returned only then with a non-null API, so
        // the spinner hides.
        mCommonDialog.setOnDialogFocusChangeListener((hasFocus) -> {
            boolean scanstopFlg = false;

            if (hasFocus) {
                if (reCheckBlueToothFlg) {
                    if (!BluetoothManagerUtil.isBluetoothEnabled() || !isGPSOpen(BodyScanActivity.this)) {
                        if (qnBleApi != null) {
                            Log.d("PANPAN", "qnBleApi.isScanning() : " + qnBleApi.isScanning());

                        }
                        Log.d("PANPAN", "scanstopFlg : " + scanstopFlg);

                        if (qnBleApi != null) {
                            scanstopFlg = true;
                            if (qnBleApi.isScanning()) {
                                qnBleApi.stopScan();
                            }
                        }

                        doDeviceDisConnect(false);
                        Toast.makeText(BodyScanActivity.this, getResources().getString(R.string.smart_message_scaning_error), Toast.LENGTH_LONG).show();
                    }
                }
            }
            Log.d("PANPAN", "scanstopFlg : " + scanstopFlg);
            return scanstopFlg;
        });

        // Fires on the back button and on the dismiss in onDeviceConnected alike: scanning stops,
        // the first-time flag clears and the first tab is selected.
        mCommonDialog.setOnDismissListener((dialog) -> {
                    if (qnBleApi != null) {
                       qnBleApi.stopScan();
                    }
                    firstTimeScanStartFlg =false;
            mViewPager.scrollTo(mViewPager.getCurrentItem(),0);
            tabLayout.getTabAt(0).select();
        });
        // Handed over before show, so the adapter built in onCreate uses the activity's own list.
        mCommonDialog.setDataDeviceUnitList(mDeviceManagerUnitList);
        mCommonDialog.show();
        if (qnBleApi != null && !qnBleApi.isScanning()) {
            checkPermission();
        }
        // From now on, auto-connect needs the dialog to be showing.
        isFirstScanFlg = false;

        reloadDeviceList();

    }

    /**
     * Example: [A connected, B, C] becomes [A]; with no connected device it becomes empty, and
     * scan results refill it.
     */
    private void reloadDeviceList() {
        mDeviceManagerUnitList.clear();

        if (mConnectDevice != null) {
            mDeviceManagerUnitList.add(mConnectDevice);
        }

        if (mCommonDialog != null && mCommonDialog.isShowing()) {
            mCommonDialog.NotifyDeviceList(mDeviceManagerUnitList);

        }

    }
    @OnCheckedChanged(R.id.sw_pairing)
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Persists the choice and updates the flag; it takes effect on the next scan result.
        SpHelper.getSp().setAutoScan(isChecked);
        autoConnectFag = isChecked;
    }

}
