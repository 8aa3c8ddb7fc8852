// Stand-in for the QN scale SDK (com.kitnew.ble): a scale as a scan sees it. State 1 means on.
package com.kitnew.ble;

public class QNBleDevice {

    private final String deviceName;
    private final String mac;
    private final String model;
    private final int deviceState;

    public QNBleDevice(String deviceName, String mac, String model, int deviceState) {
        this.deviceName = deviceName;
        this.mac = mac;
        this.model = model;
        this.deviceState = deviceState;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getMac() {
        return mac;
    }

    public String getModel() {
        return model;
    }

    public int getDeviceState() {
        return deviceState;
    }
}
