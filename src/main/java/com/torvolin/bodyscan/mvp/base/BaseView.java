/*
 * Lists the calls every screen must support: loading and error states, messages, title, setup,
 * data loading, retry and closing.
 */
package com.torvolin.bodyscan.mvp.base;

/**
 * 父类View
 *
 */
public interface BaseView {
    void showLoading();

    void hideLoading();

    void finishView();

    void showCommonMessage(String message);

    void setPageTitle(String title);

    void initView();

    void loadData();

    void showNetError();

    void hideNetError();

    /**
     * @return 布局文件
     */
    int getLayoutId();

    void onRetryClick();

    void showForbiddenDialog();


}
