/*
 * Sets up process-wide state at start: a static application context, Asia/Tokyo as the default
 * time zone, Stetho, and the Logger Android adapter.
 */
package com.torvolin.bodyscan;

import android.app.Application;
import android.content.Context;

import com.facebook.stetho.Stetho;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import java.util.TimeZone;

public class BaseApplication extends Application {

    private static Context mContext;


    public void onCreate() {
        super.onCreate();
        // getContext returns null until this line has run, so callers need onCreate to have
        // happened first.
        mContext = this;
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
        Stetho.initializeWithDefaults(this);
        Logger.addLogAdapter(new AndroidLogAdapter());
    }

    public static Context getContext() {
        return mContext;
    }

}
