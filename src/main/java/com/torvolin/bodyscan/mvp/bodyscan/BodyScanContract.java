/*
 * Declares the body-scan screen's MVP contract. The model returns user-info and logout streams,
 * the presenter drives them, and the view adds one extra callback beyond BaseView.
 */
package com.torvolin.bodyscan.mvp.bodyscan;

import com.torvolin.bodyscan.data.source.remote.bean.BaseBean;
import com.torvolin.bodyscan.data.source.remote.bean.UserInfo;
import com.torvolin.bodyscan.mvp.base.BaseModel;
import com.torvolin.bodyscan.mvp.base.BasePresenter;
import com.torvolin.bodyscan.mvp.base.BaseView;

import io.reactivex.Flowable;

public interface BodyScanContract {

    interface View extends BaseView {

        /**
         * Called by the presenter when the fetched profile lacks a birthday, gender or height.
         */
        void goToSetting();
    }

    abstract class Model extends BaseModel {
        //获取个人信息
        public abstract Flowable<UserInfo> getUserInfo();
        //登出
        public abstract Flowable<BaseBean> logout();

    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getUserInfo();

        public abstract void logout();
    }
}
