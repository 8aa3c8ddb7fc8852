/*
 * Turns any throwable from a network call into an ApiException whose code and message the
 * subscribers act on. Retrofit HttpExceptions keep their HTTP status as the code, and
 * server-reported errors keep the server's code and message. JSON or parse failures, connection
 * failures and anything else get the PARSE_ERROR, NETWORD_ERROR or UNKNOWN code. Every branch
 * except the server one uses the same fixed connection-check text as its message.
 */
package com.torvolin.bodyscan.data.source.remote.api;

import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.orhanobut.logger.Logger;

import java.net.ConnectException;

import org.json.JSONException;

import retrofit2.HttpException;

public class ExceptionEngine {

    /**
     * The internal codes start at 1000, clear of the HTTP status codes listed below.
     */
    public class ERROR {
        public static final int UNKNOWN = 1000;
        public static final int PARSE_ERROR = 1001;
        public static final int NETWORD_ERROR = 1002;
        public static final int HTTP_ERROR = 1003;
    }


    public static final int UNAUTHORIZED = 401;
    public static final int FORBIDDEN = 403;
    public static final int NOT_FOUND = 404;
    public static final int REQUEST_TIMEOUT = 408;
    public static final int INTERNAL_SERVER_ERROR = 500;
    public static final int BAD_GATEWAY = 502;
    public static final int SERVICE_UNAVAILABLE = 503;
    public static final int GATEWAY_TIMEOUT = 504;


    public static ApiException handleException(Throwable e) {
        ApiException ex;
        if (e instanceof HttpException) {//HTTP错误
            HttpException httpExc = (HttpException) e;
            ex = new ApiException(e, ERROR.HTTP_ERROR);
            // Replaces HTTP_ERROR with the real status, so a 403 response yields code 403, which
            // BaseSubscriber turns into the forbidden dialog.
            ex.code = httpExc.code();
            ex.message = "インターネット接続を確認してください";
            Logger.d(ex);
        } else if (e instanceof ServerException) {//服务器返回的错误
            ServerException resultException = (ServerException) e;
            ex = new ApiException(resultException, resultException.code);
            ex.message = resultException.getMessage();
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            ex = new ApiException(e, ERROR.PARSE_ERROR);
            ex.message = "インターネット接続を確認してください";
            return ex;
        } else if (e instanceof ConnectException) {
            ex = new ApiException(e, ERROR.NETWORD_ERROR);
            ex.message = "インターネット接続を確認してください";
        } else {
            ex = new ApiException(e, ERROR.UNKNOWN);
            ex.message = "インターネット接続を確認してください";
            return ex;
        }
        return ex;
    }


}
