/*
 * Keeps a view, a model and a list of Reactive Streams subscriptions; addSubscribe collects
 * subscriptions and unSubscribe drops the view and cancels each one.
 */
package com.torvolin.bodyscan.mvp.base;

import java.util.ArrayList;
import java.util.List;

import org.reactivestreams.Subscription;

/**
 * V  视图层接口
 * M  Model层接口（如果有）
 */
public class BasePresenter<V extends BaseView, M extends BaseModel> {
    /**
     * View层
     */
    protected V mView;

    /**
     * Model层（如果有）
     */
    protected M mModel;

    /**
     * 订阅列表
     */
    private List<Subscription> mSubscriptions;

    /**
     * The list is created on first use, so a presenter that never subscribes holds no list.
     */
    public void addSubscribe(Subscription subscription) {
        if (null == mSubscriptions) {
            mSubscriptions = new ArrayList<>();
        }
        mSubscriptions.add(subscription);
    }

    /**
     * 卸载V层并取消所有订阅
     */
    public void unSubscribe() {
        // After this call mView is null, so presenter code that runs later must check it before
        // use.
        if (null != mView) {
            mView = null;
        }

        // Cancelled entries stay in the list; the Reactive Streams contract allows cancel to be
        // called more than once.
        if (null != mSubscriptions && mSubscriptions.size() > 0) {
            for (Subscription subscription : mSubscriptions) {
                subscription.cancel();
            }
        }
    }
}
