/*
 * Builds a User-Agent string of the form "Android/<release>(APP/<versionName>)" from the OS
 * release and the installed package's version name. The singleton keeps both the version name and
 * the finished agent in fields after the first successful computation.
 */
package com.torvolin.bodyscan.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.torvolin.bodyscan.BaseApplication;

public class SystemUtil {

    private String mAppVersionName;
    private String mHttpUserAgent;
    private static SystemUtil mInstance;

    private SystemUtil(){}

    public static SystemUtil getInstance(){
        if(mInstance == null){
            mInstance = new SystemUtil();
        }
        return mInstance;
    }

    /**
     * Returns the cached name when it is non-empty. If the package lookup throws, the exception is
     * logged and "" is stored, but an empty cache is re-queried on the next call.
     */
    private String getAppVersionName(Context context){
        if(!TextUtils.isEmpty(mAppVersionName)){
            return mAppVersionName;
        }
        String versionName = "";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            // A null or empty version name returns "" without touching the cache.
            if(versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        mAppVersionName = versionName;
        return versionName;
    }

    private String getAndroidVersion(){
        return Build.VERSION.RELEASE;
    }

    public String getHttpUserAgent(){
        if(!TextUtils.isEmpty(mHttpUserAgent)){
            return mHttpUserAgent;
        }
        // Release 13 with version 2.1.0 gives "Android/13(APP/2.1.0)". The result is never empty,
        // so it is cached even when the version part is blank and is not rebuilt afterwards.
        mHttpUserAgent = "Android/"+getAndroidVersion()+"(APP/"+getAppVersionName(BaseApplication.getContext())+")";
        return mHttpUserAgent;
    }
}
