/*
 * Declares the goal screen's MVP contract. The view shows a goal list, reports input errors and
 * closes the edit dialog. The presenter fetches and sets goals, and the model supplies each result
 * as a Flowable goal list.
 */
package com.torvolin.bodyscan.mvp.goal;

import com.torvolin.bodyscan.data.source.remote.bean.Goal;
import com.torvolin.bodyscan.data.source.remote.bean.enums.GoalType;
import com.torvolin.bodyscan.data.source.remote.bean.request.GoalSetRequest;
import com.torvolin.bodyscan.mvp.base.BaseModel;
import com.torvolin.bodyscan.mvp.base.BasePresenter;
import com.torvolin.bodyscan.mvp.base.BaseView;

import io.reactivex.Flowable;

import java.util.List;

public interface GoalContract {
    interface View extends BaseView {
        void showGoal(List<Goal> goals);

        void showInputError(String message);

        void dismissEditDialog();
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * 获取用户goal
         */
        public abstract void getGoal();

        /**
         * 设置用户goal
         */
        public abstract void setGoal(GoalType type, String value);

    }

    /**
     * Both model methods have package access, so only code in this package can call them; setting
     * a goal also yields a goal list.
     */
    abstract class Model extends BaseModel {
        /**
         * 获取用户goal
         */
        abstract Flowable<List<Goal>> getGoal();

        /**
         * 设置goal
         */
        abstract Flowable<List<Goal>> setGoal(GoalSetRequest request);
    }
}
