/*
 * Connects the body-scan view to a fresh BodyScanModel and reacts to the two request results. A
 * profile fetch checks completeness and may send the view to settings. A logout result clears the
 * stored token and preferences, routes to the login URI, then finishes the view. Both
 * subscriptions use BaseSubscriber with the view and this presenter.
 */
package com.torvolin.bodyscan.mvp.bodyscan;

import android.text.TextUtils;

import com.torvolin.bodyscan.data.source.remote.api.BaseSubscriber;
import com.torvolin.bodyscan.data.source.remote.bean.BaseBean;
import com.torvolin.bodyscan.data.source.remote.bean.UserInfo;
import com.torvolin.bodyscan.util.SpHelper;
import com.torvolin.bodyscan.util.TokenUtil;
import com.torvolin.bodyscan.util.intent.IntentUtil;
import com.torvolin.bodyscan.util.intent.RouterConstants;
import com.orhanobut.logger.Logger;

public class BodyScanPresenter extends BodyScanContract.Presenter {

    public BodyScanPresenter(BodyScanContract.View view) {
        this.mView = view;
        this.mModel = new BodyScanModel();
    }

    @Override
    public void getUserInfo() {
        mModel.getUserInfo()
                .subscribe(new BaseSubscriber<UserInfo>(mView, this) {
                    @Override
                    public void onNext(UserInfo userInfo) {
                        // For example, a profile with birthday "", any gender and height 180
                        // triggers goToSetting. Nothing happens only when all three fields are set
                        // and height is non-zero.
                        if (TextUtils.isEmpty(userInfo.getBirthday()) || TextUtils.isEmpty(userInfo.getGender()) || userInfo.getHeight() == 0) {
                            mView.goToSetting();
                        }
                    }
                });
    }

    @Override
    public void logout() {
        mModel.logout()
                .subscribe(new BaseSubscriber<BaseBean>(mView, this) {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        // These steps run only when the request emits a value. Local state is
                        // cleared before navigating, and the view is finished last.
                        Logger.d(baseBean);
                        TokenUtil.getInstance().removeToken();
                        SpHelper.getSp().clear();
                        IntentUtil.intentToUri(RouterConstants.URI.LOGIN);
                        mView.finishView();
                    }
                });
    }
}
