/*
 * Sign-in reply data; its token is what LoginPresenter saves for later requests.
 */
package com.torvolin.bodyscan.data.source.remote.bean.response;

import com.torvolin.bodyscan.data.source.remote.bean.BaseBean;

public class LoginResponse extends BaseBean {

    private String token;

    public String getToken() {
        return token;
    }
}
