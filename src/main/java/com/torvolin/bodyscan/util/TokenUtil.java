/*
 * Keeps a token in a lazily created singleton and mirrors it in the Sp store. Saves write to both,
 * reads fall back to the store, and removal clears both.
 */
package com.torvolin.bodyscan.util;

import android.text.TextUtils;

public class TokenUtil {

    private static TokenUtil mInstance;

    private String mToken;

    private TokenUtil(){}

    public static TokenUtil getInstance(){
        if(mInstance == null){
            mInstance = new TokenUtil();
        }
        return mInstance;
    }

    public void saveToken(String token){
        // A null or empty token is ignored, so any previously saved token stays in place.
        if(!TextUtils.isEmpty(token)){
            mToken = token;
            SpHelper.getSp().setToken(token);
        }
    }

    /**
     * Never returns null. A missing stored token becomes "", which is then cached, so the store is
     * not read again until removeToken resets the field to null.
     */
    public String getToken(){
        if(mToken == null){
            mToken = SpHelper.getSp().getToken();
        }
        if(mToken == null){
            mToken = "";
        }
        return mToken;
    }

    public void removeToken(){
        SpHelper.getSp().removeToken();
        mToken = null;
    }
}
