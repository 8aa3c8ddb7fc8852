// Stand-in for the QN scale SDK (com.kitnew.ble): what a connected scale reports.
package com.kitnew.ble;

import java.util.List;

public interface QNBleCallback extends QNResultCallback {
    void onConnectStart(QNBleDevice bleDevice);

    void onConnected(QNBleDevice bleDevice);

    /**
     * Code 0 is a normal end of the session; any other code a failed connection.
     */
    void onDisconnected(QNBleDevice bleDevice, int status);

    void onUnsteadyWeight(QNBleDevice bleDevice, float weight);

    void onReceivedData(QNBleDevice bleDevice, QNData data);

    void onReceivedStoreData(QNBleDevice bleDevice, List<QNData> datas);

    void onDeviceModelUpdate(QNBleDevice bleDevice);
}
