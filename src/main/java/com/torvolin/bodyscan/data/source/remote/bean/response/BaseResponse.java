package com.torvolin.bodyscan.data.source.remote.bean.response;

/**
 * Every server reply: code 200 carries data, any other code carries a message.
 */
public class BaseResponse<T> {

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
