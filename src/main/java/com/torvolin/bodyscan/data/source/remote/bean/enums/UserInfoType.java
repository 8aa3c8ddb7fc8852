/*
 * Three user profile fields, each holding the title string getTitle returns.
 */
package com.torvolin.bodyscan.data.source.remote.bean.enums;

public enum UserInfoType {

    BIRTHDAY("誕生日"),
    GENDER("性別"),
    HEIGHT("身長");

    private UserInfoType(String name) {
        mTitle = name;
    }

    private String mTitle;

    public String getTitle() {
        return mTitle;
    }
}
