package com.torvolin.bodyscan.data.source.remote.api;

/**
 * A reply whose code is not 200; ExceptionEngine turns it into an ApiException with the same code.
 */
public class ServerException extends RuntimeException {

    public int code;

    public ServerException(int code, String message) {
        super(message);
        this.code = code;
    }
}
