/*
 * Fetches and sets goals through the API service held by the ApiEngine singleton, passing each
 * resulting Flowable through RxSchedulers.flowableSwitchThread before returning it; the set
 * request is forwarded unchanged.
 */
package com.torvolin.bodyscan.mvp.goal;

import com.torvolin.bodyscan.data.source.remote.api.ApiEngine;
import com.torvolin.bodyscan.data.source.remote.bean.Goal;
import com.torvolin.bodyscan.data.source.remote.bean.request.GoalSetRequest;
import com.torvolin.bodyscan.rx.RxSchedulers;

import io.reactivex.Flowable;

import java.util.List;

public class GoalModel extends GoalContract.Model {
    public GoalModel() {
    }

    @Override
    public Flowable<List<Goal>> getGoal() {
        return ApiEngine.getInstance().getApiService()
                .getGoal()
                .compose(RxSchedulers.flowableSwitchThread());
    }

    @Override
    public Flowable<List<Goal>> setGoal(GoalSetRequest request) {
        return ApiEngine.getInstance().getApiService()
                .setGoal(request)
                .compose(RxSchedulers.flowableSwitchThread());
    }
}
