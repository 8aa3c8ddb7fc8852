/*
 * Starts activities from app URIs. The short overloads fill in the application context and -1 for
 * "no flag" and "no request code", and all of them end in the six-argument intentToUri. That
 * method builds the Intent and starts it only when hasMatchedActivity finds a handler.
 * intentToBrowser wraps a web address as the url query parameter of the BROWSER route and sends it
 * the same way.
 */
package com.torvolin.bodyscan.util.intent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.torvolin.bodyscan.BaseApplication;

/**
 * Intent跳转工具类
 */

public class IntentUtil {

    public static void intentToUri(Uri uri) {
        intentToUri(BaseApplication.getContext(), uri, "", -1, -1, null);
    }

    public static void intentToUri(Uri uri, String action) {
        intentToUri(BaseApplication.getContext(), uri, action, -1, -1, null);
    }

    public static void intentToUri(Uri uri, int intentFlag) {
        intentToUri(BaseApplication.getContext(), uri, "", intentFlag, -1, null);
    }

    /**
     * A null uri or context returns silently. An empty action, a flag of -1 or a null bundle leave
     * that part of the Intent unset. A result is requested only when requestCode is not -1 and the
     * context is an Activity; otherwise it is a plain start.
     */
    public static void intentToUri(Context context, Uri uri, String action, int intentFlag, int requestCode, Bundle bundle) {
        if (uri == null || context == null)
            return;

        Intent intent = new Intent();

        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.setData(uri);
        if (!TextUtils.isEmpty(action)) {
            intent.setAction(action);
        }
        // setFlags replaces any flags already set, so it must run before FLAG_ACTIVITY_NEW_TASK is
        // added below.
        if (intentFlag != -1) {
            intent.setFlags(intentFlag);
        }

        // Without a matching activity no start is attempted, and the caller gets no signal of it.
        if (hasMatchedActivity(context, intent)) {
            if (requestCode != -1 && context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                // A non-Activity context, such as the application context used by the short
                // overloads, cannot start an activity without a new task.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
        }
    }

    /**
     * A null context falls back to the application context. Any exception during resolution is
     * printed and counts as no match.
     */
    public static boolean hasMatchedActivity(Context context, Intent intent) {
        context = context == null ? BaseApplication.getContext() : context;
        boolean hasMatched = false;
        try {
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                hasMatched = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hasMatched;
    }

    /**
     * Uri.Builder encodes the address as the value of the url parameter on the BROWSER route.
     */
    public static void intentToBrowser(String url) {
        Uri uri = RouterConstants.URI.BROWSER.buildUpon()
                .appendQueryParameter(RouterConstants.PARAM.URL, url)
                .build();
        intentToUri(uri);
    }
}
