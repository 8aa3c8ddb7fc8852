/*
 * Chooses the first screen at launch: a null or empty stored token routes to the login URI, any
 * other token routes to the body-scan URI, and the activity then finishes so it does not stay on
 * the back stack.
 */
package com.torvolin.bodyscan.ui.splash;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.torvolin.bodyscan.util.TokenUtil;
import com.torvolin.bodyscan.util.intent.IntentUtil;
import com.torvolin.bodyscan.util.intent.RouterConstants;

public class SplashActivity extends AppCompatActivity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        checkToken();

    }

    private void checkToken(){
        if(TextUtils.isEmpty(TokenUtil.getInstance().getToken())){
            IntentUtil.intentToUri(RouterConstants.URI.LOGIN);
        }else{
            IntentUtil.intentToUri(RouterConstants.URI.BODYSCAN);
        }
        finish();
    }
}
