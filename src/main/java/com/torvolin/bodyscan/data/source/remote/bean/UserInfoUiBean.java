/*
 * Pairs a profile field type with the text a row shows and the value UserInfo reads when saving.
 */
package com.torvolin.bodyscan.data.source.remote.bean;

import com.torvolin.bodyscan.data.source.remote.bean.enums.UserInfoType;

/**
 * One row of the profile list: value is what the row shows, realValue what is saved ("--" when
 * unset).
 */
public class UserInfoUiBean extends BaseBean {

    private UserInfoType type;
    private String value;
    private String realValue;

    /**
     * Shown and saved text start equal: new UserInfoUiBean(type, "170") gives both "170", which
     * UserInfo turns into a height of 170.0.
     */
    public UserInfoUiBean(UserInfoType type, String value) {
        this(type, value, value);
    }

    public UserInfoUiBean(UserInfoType type, String value, String realValue) {
        this.type = type;
        this.value = value;
        this.realValue = realValue;
    }

    /**
     * The title comes from the row's type; the bean keeps no title of its own.
     */
    public String getTitle() {
        return type.getTitle();
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getRealValue() {
        return realValue;
    }

    public void setRealValue(String realValue) {
        this.realValue = realValue;
    }
}
