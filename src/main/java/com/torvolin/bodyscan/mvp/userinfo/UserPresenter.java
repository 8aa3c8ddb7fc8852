package com.torvolin.bodyscan.mvp.userinfo;

import android.text.TextUtils;

import com.torvolin.bodyscan.data.source.remote.api.BaseSubscriber;
import com.torvolin.bodyscan.data.source.remote.bean.BaseBean;
import com.torvolin.bodyscan.data.source.remote.bean.UserInfo;
import com.torvolin.bodyscan.data.source.remote.bean.UserInfoUiBean;
import com.torvolin.bodyscan.data.source.remote.bean.enums.Gender;
import com.torvolin.bodyscan.data.source.remote.bean.enums.UserInfoType;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserPresenter extends UserContract.Presenter {
    /**
     * Holds the info from the latest setUserInfo call. Each save's success callback posts the info
     * that this save sent.
     */
    UserInfo userInfoToNotify;

    public UserPresenter(UserContract.View view){
        mView = view;
        mModel = new UserInfoModel();
    }


    @Override
    public void getUserInfo() {

        mModel.getUserInfo()
                .subscribe(new BaseSubscriber<UserInfo>(mView,this) {
                    @Override
                    public void onNext(@NonNull UserInfo userInfo) {

                        mView.showUserInfo(
                                mapUserInfoUiBean(userInfo),
                                userInfo.getMemo(),
                                userInfo.getNickname()
                                );
                    }
                });
    }

    /*
    Map the user info to the UI beans, with "--" for missing values
     */
    private List<UserInfoUiBean> mapUserInfoUiBean(UserInfo userInfo) {
        List<UserInfoUiBean> list = new ArrayList<>();

        //birthday
        String birthday = userInfo.getBirthday();
        UserInfoType birthdayType = UserInfoType.BIRTHDAY;
        list.add(new UserInfoUiBean(birthdayType,TextUtils.isEmpty(birthday) ? "--" : birthday));

        //gender
        String gender = userInfo.getGender();
        // Falls back to the female description when the gender is null or not a known Gender type.
        String genderStr = Gender.FEMALE.getDes();
        Gender genderType = Gender.getGenderByType(gender);
        if (genderType != null) {
            genderStr = genderType.getDes();
        }
        list.add(new UserInfoUiBean(UserInfoType.GENDER,genderStr));

        //height
        Float height = userInfo.getHeight();
        String heightStr = "--";
        // A null, zero or negative height shows "--", so the display text becomes "--cm". For
        // example, 170.0f gives "170.0cm".
        if (height != null && height > 0) {
            heightStr = Float.toString(height);
        }
        list.add(new UserInfoUiBean(UserInfoType.HEIGHT, heightStr +"cm" , heightStr));

        return list;
    }


    @Override
    public void setUserInfo(List<UserInfoUiBean> userInsertInfoList, String userMemo) {

        //Build the user info from the entered values
        UserInfo userInfo = new UserInfo(userInsertInfoList,userMemo);
        userInfoToNotify = userInfo;



        //if birthday, gender and height are set, post the user info to the server and then post it on the EventBus
        if ((!TextUtils.isEmpty(userInfo.getBirthday()) && !TextUtils.isEmpty(userInfo.getGender()) &&  userInfo.getHeight()!=null) ) {
            mModel.setUserInfo(userInfo)
                    .subscribe(new BaseSubscriber<BaseBean>(mView,this) {
                        @Override
                        public void onNext(@NonNull BaseBean baseResponse) {
                            postUserInfo(userInfo);

                        }
                    });
        }
    }

    //Post the user info on the EventBus
    private void postUserInfo(UserInfo userInfo) {
        EventBus.getDefault().post(userInfo);

    }


    /**
     * Maps an empty UserInfo through the same code, so fields show "--" and gender shows the
     * female description. Nothing is sent to the server.
     */
    @Override
    public void reset() {
        UserInfo userInfo = new UserInfo();
        mView.showUserInfo(
                mapUserInfoUiBean(userInfo),
                "",
                ""
        );

    }

}
