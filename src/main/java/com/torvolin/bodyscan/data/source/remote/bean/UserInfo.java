package com.torvolin.bodyscan.data.source.remote.bean;

import com.torvolin.bodyscan.data.source.remote.bean.enums.Gender;

import java.util.List;

/**
 * The profile as the server keeps it: birthday as yyyy-MM-dd, gender as MALE or FEMALE.
 */
public class UserInfo extends BaseBean {

    private static final String UNSET = "--";

    private String birthday;
    private String gender;
    private Float height;
    private String memo;
    private String nickname;

    public UserInfo() {
    }

    /**
     * Reads the profile rows: 0 birthday, 1 gender (its description), 2 height. A row whose real
     * value is "--" leaves its field unset.
     */
    public UserInfo(List<UserInfoUiBean> list, String memo) {
        String birthday = list.get(0).getRealValue();
        String gender = list.get(1).getRealValue();
        String height = list.get(2).getRealValue();
        this.birthday = UNSET.equals(birthday) ? null : birthday;
        this.gender = UNSET.equals(gender) ? null : Gender.desToType(gender);
        this.height = UNSET.equals(height) ? null : Float.valueOf(height);
        this.memo = memo;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getGender() {
        return gender;
    }

    public Float getHeight() {
        return height;
    }

    public String getMemo() {
        return memo;
    }

    public String getNickname() {
        return nickname;
    }
}
