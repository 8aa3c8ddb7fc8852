// Stand-in for the QN scale SDK (com.kitnew.ble), a device vendor's library that cannot be had.
// Instead of a Bluetooth radio it keeps a set of simulated scales "in range" (simulateScale, the one
// entry the real SDK does not have). A running scan reports every scale in range each STEP, as a radio keeps
// hearing it, until stopScan; a scale taken away is reported once as off. A connection reports
// connect start, connected, a few unsteady weights and then the scale's reading. Every callback
// comes on the main thread. No app id is checked.
package com.kitnew.ble;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public class QNBleApi {

    /** The time between two rounds of scan reports, and between two reports of a connection, in millis. */
    private static final long STEP = 300;
    /** The code onDisconnected reports for a scale that is not in range. */
    private static final int CONNECT_FAILED = 1;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Object mConnectToken = new Object();
    private final Object mScanToken = new Object();
    private final Map<String, QNBleDevice> mDevices = new LinkedHashMap<>();
    private final Map<String, QNData> mReadings = new LinkedHashMap<>();

    private QNBleScanCallback mScanCallback;
    private QNBleDevice mConnected;
    private QNBleCallback mConnectedCallback;

    QNBleApi() {
    }

    /**
     * Nothing is verified: the result is always reported as not verified (code 1), and nothing
     * depends on it.
     */
    public void initSDK(String appId, boolean debug, final QNResultCallback callback) {
        mHandler.post(() -> callback.onCompete(1));
    }

    public void setScanMode(int scanMode) {
    }

    public void setReceiveOrIgnoreStorageData(int mode) {
    }

    public void startLeScan(String name, String mac, QNBleScanCallback callback) {
        mScanCallback = callback;
        mHandler.removeCallbacksAndMessages(mScanToken);
        mHandler.postAtTime(this::scanRound, mScanToken, SystemClock.uptimeMillis() + STEP);
    }

    /** Reports every scale in range; the next round is queued first, so a stopScan from a report cancels it. */
    private void scanRound() {
        mHandler.postAtTime(this::scanRound, mScanToken, SystemClock.uptimeMillis() + STEP);
        for (QNBleDevice device : new ArrayList<>(mDevices.values())) {
            if (mScanCallback != null) {
                mScanCallback.onScan(device);
            }
        }
    }

    public boolean isScanning() {
        return mScanCallback != null;
    }

    public void stopScan() {
        mScanCallback = null;
        mHandler.removeCallbacksAndMessages(mScanToken);
    }

    /**
     * Drops the connection without a callback; reports still pending are not sent.
     */
    public void disconnectAll() {
        mHandler.removeCallbacksAndMessages(mConnectToken);
        mConnected = null;
        mConnectedCallback = null;
    }

    public void connectDevice(final QNBleDevice device, String userId, int height, int gender, Date birthday,
                              final QNBleCallback callback) {
        disconnectAll();
        final QNData reading = mReadings.get(device.getMac());
        post(0, () -> callback.onConnectStart(device));
        if (reading == null) {
            post(1, () -> callback.onDisconnected(device, CONNECT_FAILED));
            return;
        }
        mConnected = device;
        mConnectedCallback = callback;
        post(1, () -> callback.onConnected(device));
        float weight = reading.getAll().get(0).value;
        for (int i = 1; i <= 3; i++) {
            final float unsteady = weight * (0.7f + 0.1f * i);
            post(1 + i, () -> callback.onUnsteadyWeight(device, unsteady));
        }
        post(5, () -> callback.onReceivedData(device, reading));
    }

    /**
     * Simulation only: puts the scale in range with the reading it sends when connected, or, with a
     * null reading, takes it away (a scan then sees it off, and a connection to it ends with code 0).
     */
    public void simulateScale(QNBleDevice device, QNData reading) {
        String mac = device.getMac();
        if (reading != null) {
            mDevices.put(mac, device);
            mReadings.put(mac, reading);
            return;
        }
        mDevices.remove(mac);
        mReadings.remove(mac);
        report(new QNBleDevice(device.getDeviceName(), mac, device.getModel(), 0));
        if (mConnected != null && mConnected.getMac().equals(mac)) {
            QNBleDevice connected = mConnected;
            QNBleCallback callback = mConnectedCallback;
            disconnectAll();
            mHandler.post(() -> callback.onDisconnected(connected, 0));
        }
    }

    private void report(final QNBleDevice device) {
        if (mScanCallback != null) {
            mHandler.postDelayed(() -> {
                if (mScanCallback != null) {
                    mScanCallback.onScan(device);
                }
            }, STEP);
        }
    }

    private void post(int step, Runnable runnable) {
        mHandler.postAtTime(runnable, mConnectToken, SystemClock.uptimeMillis() + step * STEP);
    }
}
