/*
 * Defines the MVP contract for the user-profile screen. The view shows profile rows together with
 * a memo and a name. The model returns Flowables for loading the profile, saving it and getting
 * the user name. The presenter loads the profile, saves it from UI rows plus a memo, and resets
 * the screen.
 */
package com.torvolin.bodyscan.mvp.userinfo;

import com.torvolin.bodyscan.data.source.remote.bean.BaseBean;
import com.torvolin.bodyscan.data.source.remote.bean.UserInfo;
import com.torvolin.bodyscan.data.source.remote.bean.UserInfoUiBean;
import com.torvolin.bodyscan.mvp.base.BaseModel;
import com.torvolin.bodyscan.mvp.base.BasePresenter;
import com.torvolin.bodyscan.mvp.base.BaseView;

import io.reactivex.Flowable;

import java.util.List;

public interface UserContract {
    interface View extends BaseView {
        void showUserInfo(List<UserInfoUiBean> userInfoList, String userMemo, String userName);
    }

    abstract class Model extends BaseModel {
        abstract Flowable<UserInfo> getUserInfo();

        abstract Flowable<BaseBean> setUserInfo(UserInfo userInsertInfo);

        abstract Flowable<String> getUserName();
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getUserInfo();

        public abstract void setUserInfo(List<UserInfoUiBean> userInsertInfoList, String userMemo);

        public abstract void reset();
    }
}
