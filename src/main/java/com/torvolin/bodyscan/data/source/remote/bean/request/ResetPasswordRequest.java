/*
 * Request body carrying only the email whose password is to be reset.
 */
package com.torvolin.bodyscan.data.source.remote.bean.request;

public class ResetPasswordRequest extends BaseRequest {

    private String email;

    public ResetPasswordRequest(String email) {
        this.email = email;
    }
}
