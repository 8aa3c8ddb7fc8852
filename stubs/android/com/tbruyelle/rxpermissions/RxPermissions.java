// Stand-in for RxPermissions (com.tbruyelle.rxpermissions), which the package registry does not
// serve. It asks no one: request emits whether every permission is already granted to the app.
package com.tbruyelle.rxpermissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import rx.Observable;

public class RxPermissions {

    private static RxPermissions sInstance;

    private final Context mContext;

    private RxPermissions(Context context) {
        mContext = context.getApplicationContext();
    }

    public static RxPermissions getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new RxPermissions(context);
        }
        return sInstance;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                    return Observable.just(false);
                }
            }
            return Observable.just(true);
        });
    }
}
