/*
 * Binds the given history view to a new HistoryModel and adds no other behaviour.
 */
package com.torvolin.bodyscan.mvp.history;

public class HistoryPresenter extends HistoryContract.Presenter {
    public HistoryPresenter(HistoryContract.View view) {
        mView = view;
        mModel = new HistoryModel();
    }
}
