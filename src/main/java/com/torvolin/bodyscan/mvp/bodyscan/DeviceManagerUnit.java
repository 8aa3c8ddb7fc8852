/*
 * Turns a BLE scale device, or four given strings, into a display row. The display name is the
 * model plus the last four MAC characters with colons removed. The status text is derived from a
 * numeric state code. Both constructors build the name the same way. Only the device constructor
 * fills the code and the QNBleDevice reference.
 */
package com.torvolin.bodyscan.mvp.bodyscan;

import com.kitnew.ble.QNBleDevice;

public class DeviceManagerUnit {
    private String DeviceName;
    private String DeviceMAC;
    private String DeviceHardName;
    private String DeviceMode;
    private String DeviceStatus;
    /**
     * Stays 0 when built from strings, until setDeviceStatusCode is called.
     */
    private int DeviceStatusCode;
    /**
     * Null when built from strings.
     */
    private QNBleDevice DeviceObject;
    /**
     * The status text is stored as given, and the MAC must be non-null with at least four
     * non-colon characters, or name building throws.
     */
    public DeviceManagerUnit(String HardName, String DeviceMode, String Mac, String Status) {
        this.DeviceStatus = Status;
        this.DeviceMode = DeviceMode;
        this.DeviceMAC = Mac;
        this.DeviceHardName = HardName;
        setDeviceNameByModeAndMAC(DeviceMode, Mac);
    }

    public DeviceManagerUnit(QNBleDevice device) {
        this.DeviceStatusCode = device.getDeviceState();
        this.DeviceStatus = getStatusStringByCode(device.getDeviceState());
        this.DeviceMode = device.getModel();
        this.DeviceMAC = device.getMac();
        this.DeviceHardName = device.getDeviceName();
        this.DeviceObject = device;
        setDeviceNameByModeAndMAC(device.getModel(),device.getMac());
    }

    /**
     * Only code 1 gives "connectable" text; every other code, including 0, gives "cannot connect"
     * text.
     */
    private String getStatusStringByCode(int code) {
        if (code == 1) {
            return "接続可能";
        } else {
            return "接続不可";
        }
    }

    private void setDeviceNameByModeAndMAC(String Mode, String Mac) {
        // For example, mode "M1" with MAC "AB:CD:EF:12:34:56" gives "M1-3456".
        this.DeviceName = Mode + "-" + getLastFourKeta(Mac);
    }

    private String getLastFourKeta(String Mac) {
        // Colons are stripped first so the cut takes four address characters. Fewer than four left
        // throws StringIndexOutOfBoundsException, and a null MAC throws NullPointerException.
        String strResult = Mac.replace(":", "");
        String subString = strResult.substring(strResult.length() - 4, strResult.length());
        return subString;
    }

    public int getDeviceStatusCode() {
        return DeviceStatusCode;
    }

    /**
     * Codes 88 and 99 have their own text; any other code reads as in the constructor.
     */
    public void setDeviceStatusCode(int deviceStatusCode) {
        this.DeviceStatusCode = deviceStatusCode;
        if(deviceStatusCode == 1){
            setDeviceStatus("接続可能");
        }else if(deviceStatusCode == 88){
            setDeviceStatus("ペアリングON");
        }else if(deviceStatusCode == 99){
            setDeviceStatus("接続中");
        }else{
            setDeviceStatus(getStatusStringByCode(deviceStatusCode));
        }
    }

    public String getDeviceHardName() {
        return DeviceHardName;
    }

    public void setDeviceHardName(String deviceHardName) {
        DeviceHardName = deviceHardName;
    }

    public String getDeviceMode() {
        return DeviceMode;
    }

    public void setDeviceMode(String deviceMode) {
        DeviceMode = deviceMode;
    }

    public String getDeviceMAC() {
        return DeviceMAC;
    }

    public void setDeviceMAC(String deviceMAC) {
        DeviceMAC = deviceMAC;
    }

    public String getDeviceStatus() {
        return DeviceStatus;
    }

    public void setDeviceStatus(String deviceStatus) {
        DeviceStatus = deviceStatus;
    }

    public String getDeviceName() {
        return DeviceName;
    }

    public void setDeviceName(String deviceName) {
        DeviceName = deviceName;
    }

    public QNBleDevice getDeviceObject() {
        return DeviceObject;
    }

    public void setDeviceObject(QNBleDevice deviceObject) {
        DeviceObject = deviceObject;
    }
}
