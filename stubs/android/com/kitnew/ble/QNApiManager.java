// Stand-in for the QN scale SDK (com.kitnew.ble), a device vendor's library that cannot be had.
package com.kitnew.ble;

import android.content.Context;

public class QNApiManager {

    private static QNBleApi sApi;

    public static synchronized QNBleApi getApi(Context context) {
        if (sApi == null) {
            sApi = new QNBleApi();
        }
        return sApi;
    }
}
