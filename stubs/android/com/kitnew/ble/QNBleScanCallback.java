// Stand-in for the QN scale SDK (com.kitnew.ble): reports each scale a scan finds.
package com.kitnew.ble;

public interface QNBleScanCallback extends QNResultCallback {
    void onScan(QNBleDevice bleDevice);
}
