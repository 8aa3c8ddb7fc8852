/*
 * Plain user record with an id and a nickname; the Room entity for the user table extends it and
 * keys its rows by userid.
 */
package com.torvolin.bodyscan.data.source.remote.bean;

public class User extends BaseBean {

    private int userid;
    private String nickname;

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
