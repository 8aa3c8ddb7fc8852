// Stand-in for the QN scale SDK's logger (com.kitnew.ble.utils).
package com.kitnew.ble.utils;

import android.text.TextUtils;
import android.util.Log;

public class QNLog {

    public static boolean DEBUG = false;

    public static void log(String... messages) {
        if (DEBUG) {
            Log.d("QNLog", TextUtils.join(" ", messages));
        }
    }
}
