/*
 * Declares an empty MVP contract for history; its view, presenter and model add nothing to their
 * base types.
 */
package com.torvolin.bodyscan.mvp.history;

import com.torvolin.bodyscan.mvp.base.BaseModel;
import com.torvolin.bodyscan.mvp.base.BasePresenter;
import com.torvolin.bodyscan.mvp.base.BaseView;

public interface HistoryContract {
    interface View extends BaseView {

    }

    abstract class Presenter extends BasePresenter<View, Model> {

    }

    class Model extends BaseModel {

    }
}
