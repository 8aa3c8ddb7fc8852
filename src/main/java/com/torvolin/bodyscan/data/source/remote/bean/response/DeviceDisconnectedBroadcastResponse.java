/*
 * An instance carries no fields, so only its type tells a receiver anything.
 */
package com.torvolin.bodyscan.data.source.remote.bean.response;

/**
 *
 * 设备断开连接
 */
public class DeviceDisconnectedBroadcastResponse extends BaseResponse{

    public DeviceDisconnectedBroadcastResponse(){
    }
}
