package com.torvolin.bodyscan.data.source.remote.bean.response;

import com.kitnew.ble.QNBleApi;
import com.kitnew.ble.QNBleDevice;

/**
 *
 * 链接设备广播类
 */
public class DeviceBroadcastResponse extends BaseResponse{
    /**
     * Holds the BLE API and the device together, so a receiver can talk to that device.
     */
    private QNBleApi qnBleApi;
    /**
     * The m here is a full-width character, so an ASCII getmDevice will not resolve.
     */
    private QNBleDevice ｍDevice;

    public DeviceBroadcastResponse(QNBleApi qnBleApi, QNBleDevice ｍDevice){
        this.qnBleApi = qnBleApi;
        this.ｍDevice = ｍDevice;
    }


    public QNBleApi getQnBleApi() {
        return qnBleApi;
    }

    public void setQnBleApi(QNBleApi qnBleApi) {
        this.qnBleApi = qnBleApi;
    }


    public QNBleDevice getｍDevice() {
        return ｍDevice;
    }

    public void setｍDevice(QNBleDevice ｍDevice) {
        this.ｍDevice = ｍDevice;
    }
}
