/*
 * Exception carrying a numeric code and a display message, both public and overwritten by
 * ExceptionEngine.
 */
package com.torvolin.bodyscan.data.source.remote.api;

public class ApiException extends Exception {

    public String toString() {
        return message;
    }

    public ApiException(Throwable throwable, int code) {
        // super() leaves Exception's own message empty, so the text lives only in the message
        // field.
        super();
        this.message = throwable.getMessage();
        this.code = code;
    }

    public int code;

    public String message;

}
