/*
 * Builds the app's routing URIs from a scheme and host read from string resources, appending one
 * path segment per route. It also holds the query parameter name and two fixed web page addresses.
 * The static fields read the application context when the class is first loaded, so
 * BaseApplication must have its context ready before any route is touched.
 */
package com.torvolin.bodyscan.util.intent;

import android.net.Uri;

import com.torvolin.bodyscan.BaseApplication;
import com.torvolin.bodyscan.R;
import com.orhanobut.logger.Logger;

/**
 * Router路由Uri类
 */

public class RouterConstants {

    private static String SCHEME = BaseApplication.getContext().getString(R.string.app_uri_schema);
    private static String HOST = BaseApplication.getContext().getString(R.string.app_uri_host);

    /**
     * Field order matters here, because BASE_URI reads SCHEME and HOST, which must already be set
     * above it.
     */
    private static String BASE_URI = SCHEME + "://" + HOST;

    public interface PARAM {
        String URL = "url";
    }

    /**
     * Each constant is built once, when the interface is first used, and is logged by getUri.
     */
    public interface URI {
        Uri MAIN = getUri(PATH.MAIN);
        Uri BODYSCAN = getUri(PATH.BODYSCAN);
        Uri RESET_PASSWORD = getUri(PATH.RESET_PASSWORD);
        Uri REGISTER = getUri(PATH.REGISTER);
        Uri LOGIN = getUri(PATH.LOGIN);
        Uri BROWSER = getUri(PATH.BROWSER);

    }

    private interface PATH {
        String MAIN = "main";
        String BODYSCAN = "bodyscan";
        String RESET_PASSWORD = "resetpassword";
        String REGISTER = "register";
        String LOGIN = "login";
        String BROWSER = "browser";
    }

    public interface H5_URL {
        String ABOUT = "http://www.shop.example/app_company/?title=%E4%BC%9A%E7%A4%BE%E6%A6%82%E8%A6%81&hideCart=true";
        String RULE = "http://www.shop.example/app_termslist/?title=%E8%A6%8F%E7%B4%84%E4%B8%80%E8%A6%A7&hideCart=true";

    }

    private static Uri getUri(String... paths) {
        Uri.Builder baseUri = Uri.parse(BASE_URI).buildUpon();

        for (String path : paths) {
            baseUri.appendPath(path);
        }

        Uri uri = baseUri.build();
        Logger.d(uri);

        return uri;
    }
}
