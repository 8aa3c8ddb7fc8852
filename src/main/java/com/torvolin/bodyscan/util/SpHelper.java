/*
 * Lazily creates one StoreBox proxy for the Sp interface from the application context and hands it
 * out through getSp, so every caller shares the same Sp instance.
 */
package com.torvolin.bodyscan.util;

import com.torvolin.bodyscan.BaseApplication;
import com.torvolin.bodyscan.util.sp.Sp;

import net.orange_box.storebox.StoreBox;

public class SpHelper {

    private static SpHelper mInstance;

    private Sp mSp;

    private SpHelper() {
        mSp = StoreBox.create(BaseApplication.getContext(),Sp.class);
    }

    /**
     * The first call builds the proxy from BaseApplication.getContext(), so that context must
     * already be available.
     */
    private static SpHelper getInstance() {
        if (mInstance == null) {
            mInstance = new SpHelper();
        }
        return mInstance;
    }

    public static Sp getSp() {
        return getInstance().mSp;
    }
}
