// Stand-in for the QN scale SDK (com.kitnew.ble), a device vendor's library that cannot be had.
package com.kitnew.ble;

public interface QNResultCallback {
    void onCompete(int errorCode);
}
