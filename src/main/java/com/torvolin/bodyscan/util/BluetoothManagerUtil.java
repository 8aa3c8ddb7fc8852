package com.torvolin.bodyscan.util;

import android.bluetooth.BluetoothAdapter;

/**
 * The device's default Bluetooth adapter; a device without one counts as off.
 */
public class BluetoothManagerUtil {

    public static boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /**
     * True when Bluetooth is on or is being turned on.
     */
    public static boolean turnOnBluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return false;
        }
        return adapter.isEnabled() || adapter.enable();
    }
}
