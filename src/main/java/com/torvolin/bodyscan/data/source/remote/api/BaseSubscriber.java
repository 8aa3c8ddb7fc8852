/*
 * Base Reactive Streams subscriber that ties a request to a view and a presenter. Subscribing
 * requests every item, shows loading and registers the subscription with the presenter. Completion
 * hides loading. Errors are logged and, for ApiExceptions, mapped to view feedback by code.
 */
package com.torvolin.bodyscan.data.source.remote.api;

import com.torvolin.bodyscan.mvp.base.BasePresenter;
import com.torvolin.bodyscan.mvp.base.BaseView;
import com.torvolin.bodyscan.util.TokenUtil;
import com.orhanobut.logger.Logger;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public abstract class BaseSubscriber<T> implements Subscriber<T> {

    private BaseView mView;
    private BasePresenter mPresenter;

    public BaseSubscriber(BaseView loadView, BasePresenter presenter) {
        this.mView = loadView;
        this.mPresenter = presenter;
    }

    @Override
    public void onComplete() {
        mView.hideLoading();
    }

    @Override
    public void onError(Throwable e) {
        Logger.d(e);
        if (e instanceof ApiException) {
            // A 403 shows the forbidden dialog and drops the stored token. Code 0 shows only the
            // message. Any other code, such as 1002 from ExceptionEngine, shows the network error
            // plus the message.
            switch (((ApiException) e).code) {
                case 403:
                    mView.showForbiddenDialog();
                    TokenUtil.getInstance().removeToken();
                    break;
                case 0:
                    mView.showCommonMessage(((ApiException) e).message);
                    mView.hideLoading();
                    break;
                default:
                    mView.hideLoading();
                    mView.showNetError();
                    mView.showCommonMessage(((ApiException) e).message);
                    break;
            }
        }
    }

    @Override
    public void onSubscribe(Subscription s) {
        // Asks for unbounded demand; without a request no items would be delivered.
        s.request(Long.MAX_VALUE);
        mView.showLoading();
        mPresenter.addSubscribe(s);
    }
}
