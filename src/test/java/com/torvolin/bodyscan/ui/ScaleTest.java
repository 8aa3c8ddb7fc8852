/*
 * Robolectric tests of finding, connecting to and measuring with a scale, through the QN BLE api
 * reached by scales(). A test registers a device and the reading it will give with simulateScale,
 * then calls advance so the scan, connection and measurement steps run. The tests cover the device
 * list dialog and its disconnect, refresh and back buttons, and the dropping of a connection on a
 * profile change. They also cover a scan scheduled after the screen is destroyed and the
 * permission prompt. Finally they check that readings and stamps reach the server, as read back
 * through today(), including the dialogs for later readings. The last test calls
 * SmartWeightScalePresenter directly with a recording view.
 */
package com.torvolin.bodyscan.ui;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.kitnew.ble.QNApiManager;
import com.kitnew.ble.QNBleApi;
import com.kitnew.ble.QNBleDevice;
import com.kitnew.ble.QNData;
import com.kitnew.ble.QNItemData;
import com.torvolin.bodyscan.AppTest;
import com.torvolin.bodyscan.R;
import com.torvolin.bodyscan.data.source.remote.api.ApiEngine;
import com.torvolin.bodyscan.data.source.remote.bean.StampDataRequest;
import com.torvolin.bodyscan.data.source.remote.bean.UserInfo;
import com.torvolin.bodyscan.data.source.remote.bean.response.WeightDataResponse;
import com.torvolin.bodyscan.mvp.smartweight.SmartWeightScaleContract;
import com.torvolin.bodyscan.mvp.smartweight.SmartWeightScalePresenter;
import com.torvolin.bodyscan.ui.bodyscan.BodyScanActivity;
import com.torvolin.bodyscan.ui.smartweight.SmartWeightScaleFragment;
import com.torvolin.bodyscan.util.SpHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Finding and connecting a scale, and measuring with it.
 */
public class ScaleTest extends AppTest {

    /**
     * The two scales differ only in their address. The list names a scale by model and the last
     * two address bytes: C8:B2:1E:00:55:66 shows as BS01-5566.
     */
    private static final QNBleDevice SCALE = new QNBleDevice("QN-Scale", "C8:B2:1E:00:55:66", "BS01", 1);
    private static final QNBleDevice OTHER = new QNBleDevice("QN-Scale", "C8:B2:1E:00:77:88", "BS01", 1);

    private static QNBleApi scales() {
        return QNApiManager.getApi(RuntimeEnvironment.getApplication());
    }

    /** A reading in the scale's order; a body fat of 0 means it could not be measured. */
    private static QNData reading(float weight, float bodyFat) {
        // Thirteen values; weight is at index 0 and body fat at index 2, with 21.6 at index 1 and
        // 1400 at index 4. Only the item at index 10 is given a text value.
        float[] values = {weight, 21.6f, bodyFat, 55f, 1400f, 18f, 8f, 40f, 2.6f, 17f, 0f, 34f, 50f};
        List<QNItemData> items = new ArrayList<>();
        for (int i = 0; i < values.length; i++) {
            items.add(new QNItemData("item" + i, values[i], i == 10 ? "标准型" : null));
        }
        return new QNData(items);
    }

    private static WeightDataResponse today() {
        // The server's stored data for the current day, looked up by the current time in seconds;
        // blockingFirst waits for the reply.
        return ApiEngine.getInstance().getApiService().getWeightData(System.currentTimeMillis() / 1000).blockingFirst().getData();
    }

    private static View measureTab(BodyScanActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SmartWeightScaleFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no measure tab");
    }

    private static String text(RecyclerView list, int position, int id) {
        // Returns null for a row not yet laid out and then throws, which is why tests wait for
        // rows before reading them.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private static int stampIcon(RecyclerView stamps, int position) {
        ImageView icon = stamps.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_stamp);
        // The shadow records the resource each drawable was made from, so a stamp's on or off
        // state can be compared by resource id.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    /** Runs a scan and a connection through: connect start, connected, three unsteady weights, the reading. */
    private static void measureOnce() {
        // Moves time on 2.1 s in seven steps of 300 ms, so each pending step of the flow gets to
        // run.
        for (int i = 0; i < 7; i++) {
            advance(300);
        }
    }

    private static String latestDialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void deviceListListsScalesAndConnectsTheOneTapped() {
        signUpWithProfile();
        SpHelper.getSp().setAutoScan(false);
        allowScanning();
        scales().simulateScale(SCALE, reading(60f, 20f));
        scales().simulateScale(OTHER, reading(70f, 25f));
        BodyScanActivity activity = start(BodyScanActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BodyScanActivity.CommonDialog);
        BodyScanActivity.CommonDialog dialog = (BodyScanActivity.CommonDialog) ShadowDialog.getLatestDialog();
        RecyclerView devices = dialog.findViewById(R.id.rv_device_list);
        waitFor(() -> text(devices, 1, R.id.tv_device_name).equals("BS01-7788"));
        assertEquals(6, devices.getAdapter().getItemCount());
        assertEquals("BS01-5566", text(devices, 0, R.id.tv_device_name));
        assertEquals("接続可能", text(devices, 0, R.id.tv_device_status));
        assertEquals("", text(devices, 5, R.id.tv_device_name));

        click(devices.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("接続中", text(devices, 0, R.id.tv_device_status));
        // One 300 ms step completes the connection, marks the device as paired and closes the
        // dialog.
        advance(300);
        assertEquals("ペアリングON", activity.mConnectDevice.getDeviceStatus());
        assertFalse(dialog.isShowing());

        click(((RecyclerView) activity.findViewById(R.id.rv_menu)).findViewHolderForAdapterPosition(0).itemView);
        BodyScanActivity.CommonDialog list = (BodyScanActivity.CommonDialog) ShadowDialog.getLatestDialog();
        RecyclerView rows = list.findViewById(R.id.rv_device_list);
        waitFor(() -> text(rows, 1, R.id.tv_device_name).equals("BS01-7788"));
        assertEquals("ペアリングON", text(rows, 0, R.id.tv_device_status));
        // Disconnecting shows a toast, clears the list and stops any scan.
        click(list.findViewById(R.id.btn_disconect));
        assertEquals("体重計との接続が切れました", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(rows, 0, R.id.tv_device_name));
        assertFalse(scales().isScanning());

        click(list.findViewById(R.id.btn_refresh));
        waitFor(() -> text(rows, 1, R.id.tv_device_name).equals("BS01-7788"));
        assertTrue(scales().isScanning());
        // 再検索 during the scan clears the list, and the running scan lists the scales again
        click(list.findViewById(R.id.btn_refresh));
        assertEquals("", text(rows, 0, R.id.tv_device_name));
        waitFor(() -> text(rows, 1, R.id.tv_device_name).equals("BS01-7788"));
        click(list.findViewById(R.id.btn_back));
        assertFalse(list.isShowing());
        // Closing the dialog with the back button stops the scan too.
        assertFalse(scales().isScanning());

        // a profile change drops the connected scale
        click(((RecyclerView) activity.findViewById(R.id.rv_menu)).findViewHolderForAdapterPosition(0).itemView);
        RecyclerView again = ShadowDialog.getLatestDialog().findViewById(R.id.rv_device_list);
        waitFor(() -> text(again, 0, R.id.tv_device_name).equals("BS01-5566"));
        click(again.findViewHolderForAdapterPosition(0).itemView);
        advance(300);
        // Posting a UserInfo event counts as a profile change: the app shows a toast and drops the
        // connected device.
        EventBus.getDefault().post(new UserInfo());
        assertEquals(activity.getString(R.string.smart_message_info_changed), ShadowToast.getTextOfLatestToast());
        assertNull(activity.mConnectDevice);
    }

    @Test
    public void leavingBeforeTheDelayedScanStartsLeavesNoScan() throws InterruptedException {
        signUpWithProfile();
        allowScanning();
        // setup() takes the activity through create, start and resume. advance(10) then lets its
        // first queued work run before the menu is used.
        ActivityController<BodyScanActivity> screen = Robolectric.buildActivity(BodyScanActivity.class).setup();
        advance(10);
        click(((RecyclerView) screen.get().findViewById(R.id.rv_menu)).findViewHolderForAdapterPosition(0).itemView);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_disconect));
        // with Bluetooth off, 再検索 turns it on and starts the scan 3 s later
        BluetoothAdapter.getDefaultAdapter().disable();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_refresh));
        screen.destroy();
        // The sleep lets 3.5 s of wall time pass, beyond the 3 s delay, and advance(10) then runs
        // what is due. No scan may be running, since the screen that asked for it is gone.
        Thread.sleep(3500);
        advance(10);
        assertFalse(scales().isScanning());
    }

    @Test
    public void refusedPermissionShowsTheSettingsPrompt() {
        signUpWithProfile();
        // No allowScanning call comes before start, so the screen asks for permission and shows
        // the settings prompt.
        BodyScanActivity activity = start(BodyScanActivity.class);
        assertEquals(activity.getString(R.string.smart_dialog_message_ask_permission), latestDialogMessage());
    }

    @Test
    public void firstReadingOfTheDayIsSavedAndStampsAreUploaded() {
        signUpWithProfile();
        // An alcohol stamp, the second flag, is stored first, so the test can check that a later
        // stamp does not clear it.
        ApiEngine.getInstance().getApiService().uploadStampData(new StampDataRequest(0, System.currentTimeMillis() / 1000,
                false, true, false, false, false, false, false)).blockingFirst();
        allowScanning();
        BodyScanActivity activity = start(BodyScanActivity.class);
        View tab = measureTab(activity);
        RecyclerView maru = tab.findViewById(R.id.rv_maru);
        RecyclerView stamps = tab.findViewById(R.id.rv_stamps);
        waitFor(() -> stampIcon(stamps, 1) == R.mipmap.icon_on_sake);

        scales().simulateScale(SCALE, reading(62.5f, 20.5f));
        advance(900);
        // After 900 ms the first cell shows 50, not the reading's weight; the saved values appear
        // only once the save toast is shown.
        assertEquals("50", text(maru, 0, R.id.tv_maru_value));
        waitFor(() -> "測定データを保存しました".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("62.5", text(maru, 0, R.id.tv_maru_value));
        assertEquals("20.5", text(maru, 1, R.id.tv_maru_value));
        // A BMR of 1400 is shown with a grouping comma.
        assertEquals("1,400", text(maru, 2, R.id.tv_maru_value));
        RecyclerView grid = tab.findViewById(R.id.rv_measure_values);
        assertEquals("21.6", text(grid, 0, R.id.tv_measure_value));
        assertEquals("62.5", today().getWeight());
        assertEquals("4", today().getBodyShape());

        click(stamps.findViewHolderForAdapterPosition(4).itemView);
        assertEquals(R.mipmap.icon_on_toile, stampIcon(stamps, 4));
        waitFor(() -> "true".equals(today().getDefecationFLG()));
        // Tapping the fifth stamp sets the defecation flag while the earlier alcohol flag stays
        // true.
        assertEquals("true", today().getAlcoholFLG());
    }

    @Test
    public void laterReadingsAskAndReadingsWithoutBodyFatAreNotSaved() {
        signUpWithProfile();
        allowScanning();
        scales().simulateScale(SCALE, reading(62f, 20f));
        BodyScanActivity activity = start(BodyScanActivity.class);
        measureOnce();
        waitFor(() -> "62".equals(today().getWeight()));
        View menu = ((RecyclerView) activity.findViewById(R.id.rv_menu)).findViewHolderForAdapterPosition(0).itemView;

        scales().simulateScale(SCALE, reading(63f, 20f));
        click(menu);
        measureOnce();
        assertEquals(activity.getString(R.string.smart_message_save_weight_data), latestDialogMessage());
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        waitFor(() -> "63".equals(today().getWeight()));

        scales().simulateScale(SCALE, reading(70f, 20f));
        click(menu);
        measureOnce();
        // A 70 kg reading after 63 gets a different notice, and cancelling it keeps it unsaved.
        assertEquals(activity.getString(R.string.smart_message_save_weight_data_notify), latestDialogMessage());
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE));

        scales().simulateScale(SCALE, reading(64f, 0f));
        click(menu);
        measureOnce();
        assertEquals(activity.getString(R.string.smart_message_no_socks), latestDialogMessage());
        // The weight is still 63, so neither the cancelled 70 kg reading nor the 0 body fat
        // reading was stored.
        assertEquals("63", today().getWeight());
    }

    @Test
    public void eachStampPositionUploadsItsOwnFlag() {
        // Only the presenter and the server are used, so no screen and no profile are needed.
        signUp();
        List<String> calls = new ArrayList<>();
        SmartWeightScalePresenter presenter = new SmartWeightScalePresenter(recordingView(SmartWeightScaleContract.View.class, calls));
        for (int position = 0; position < 7; position++) {
            presenter.OnStampClick(position);
            final int expected = position;
            // The first click on a position must set exactly that position's flag, as the first
            // true in flags(). The second click must clear it, so each step starts again from no
            // flags set.
            waitFor(() -> Arrays.asList(flags(today())).indexOf("true") == expected);
            presenter.OnStampClick(position);
            waitFor(() -> !Arrays.asList(flags(today())).contains("true"));
        }
    }

    private static String[] flags(WeightDataResponse day) {
        // The flags in the stamp row's order, positions 0 to 6, so a stamp position indexes
        // straight into this array.
        return new String[]{day.getOvereatingFLG(), day.getAlcoholFLG(), day.getSupplementFLG(), day.getSportFLG(),
                day.getDefecationFLG(), day.getSickFLG(), day.getMenstruationFLG()};
    }
}
