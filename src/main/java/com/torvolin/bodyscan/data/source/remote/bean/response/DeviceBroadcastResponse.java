/*
 * Pairs a QNBleApi with a QNBleDevice so both can be handed on together as one object.
 */
package com.torvolin.bodyscan.data.source.remote.bean.response;

import com.kitnew.ble.QNBleApi;
import com.kitnew.ble.QNBleDevice;

/**
 *
 * 链接设备广播类
 */
public class DeviceBroadcastResponse extends BaseResponse{
    private QNBleApi qnBleApi;
    private QNBleDevice mDevice;

    /**
     * Both arguments are stored as given, with no null check, and either can be swapped later
     * through its setter.
     */
    public DeviceBroadcastResponse(QNBleApi qnBleApi, QNBleDevice mDevice){
        this.qnBleApi = qnBleApi;
        this.mDevice = mDevice;
    }


    public QNBleApi getQnBleApi() {
        return qnBleApi;
    }

    public void setQnBleApi(QNBleApi qnBleApi) {
        this.qnBleApi = qnBleApi;
    }


    public QNBleDevice getmDevice() {
        return mDevice;
    }

    public void setmDevice(QNBleDevice mDevice) {
        this.mDevice = mDevice;
    }
}
