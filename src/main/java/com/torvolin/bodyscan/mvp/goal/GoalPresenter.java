/*
 * Checks goal input from the view, then loads or updates goals through a GoalModel this presenter
 * creates itself. Both getGoal and setGoal pass the returned list through mapGoalResponse, which
 * fills display fields from the matching GoalType, before handing it to the view's showGoal.
 * Errors and subscription bookkeeping are left to BaseSubscriber, which is given the view and this
 * presenter.
 */
package com.torvolin.bodyscan.mvp.goal;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.torvolin.bodyscan.data.source.remote.api.BaseSubscriber;
import com.torvolin.bodyscan.data.source.remote.bean.Goal;
import com.torvolin.bodyscan.data.source.remote.bean.enums.GoalType;
import com.torvolin.bodyscan.data.source.remote.bean.request.GoalSetRequest;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class GoalPresenter extends GoalContract.Presenter {

    public GoalPresenter(GoalContract.View view) {
        this.mView = view;
        mModel = new GoalModel();
    }

    @Override
    public void getGoal() {
        mModel.getGoal()
                .map(new Function<List<Goal>, List<Goal>>() {
                    @Override
                    public List<Goal> apply(@NonNull List<Goal> response) throws Exception {
                        return mapGoalResponse(response);
                    }
                })
                .subscribe(new BaseSubscriber<List<Goal>>(mView, this) {
                    @Override
                    public void onNext(@NonNull List<Goal> goals) {
                        mView.showGoal(goals);
                    }
                });
    }

    @Override
    public void setGoal(GoalType type, String value) {
        // Dismissing before the request closes the dialog as soon as the input passes the checks,
        // not after the server replies; when a check fails the dialog stays open and the message
        // is shown instead.
        InputCheckResult checkResult = checkValue(type, value);
        if (checkResult.result) {
            mView.dismissEditDialog();
            // getValue() is non-null here because checkValue only leaves the result true after
            // storing the parsed number, so unboxing to float cannot meet null.
            GoalSetRequest request = getGoalSetRequest(type, checkResult.getValue());
            mModel.setGoal(request)
                    .map(new Function<List<Goal>, List<Goal>>() {
                        @Override
                        public List<Goal> apply(@NonNull List<Goal> response) throws Exception {
                            return mapGoalResponse(response);
                        }
                    })
                    .subscribe(new BaseSubscriber<List<Goal>>(mView, this) {
                        @Override
                        public void onNext(@NonNull List<Goal> goals) {
                            mView.showGoal(goals);
                        }
                    });
        } else {
            mView.showInputError(checkResult.getMsg());
        }
    }

    /**
     * Starts as passing and only ever flips to failing, with a message. Null, empty text or a lone
     * "." fail at once; otherwise the parsed number must lie in an inclusive range for its type,
     * e.g. BODY_FAT 100 passes while 100.5 fails with the 0-100 message. Types without a case
     * accept any parsed number.
     */
    private InputCheckResult checkValue(GoalType type, String value) {
        InputCheckResult checkResult = new InputCheckResult(true);
        if (TextUtils.isEmpty(value) || value.equals(".")) {
            checkResult.setResult(false);
            checkResult.setMsg("目標値は数字を入力してください");
        } else {
            // Float.valueOf throws NumberFormatException on text it cannot parse, such as "1.2.3",
            // and nothing in this method catches it.
            Float data = Float.valueOf(value);
            checkResult.setValue(data);
            switch (type) {
                case WEIGHT:
                    if (data < 0 || data > 1000) {
                        checkResult.setResult(false);
                        checkResult.setMsg("目標値は0-1000の数字を入力してください");
                    }
                    break;
                case SINEW:
                    if (data < 0 || data > 1000) {
                        checkResult.setResult(false);
                        checkResult.setMsg("目標値は0-1000の数字を入力してください");
                    }
                    break;
                case BODY_FAT:
                    if (data < 0 || data > 100) {
                        checkResult.setResult(false);
                        checkResult.setMsg("目標値は0-100の数字を入力してください");
                    }
                    break;
                case BMI:
                    if (data < 0 || data > 100) {
                        checkResult.setResult(false);
                        checkResult.setMsg("目標値は0-100の数字を入力してください");
                    }
                    break;
                case BRM:
                    if (data < 0 || data > 5000) {
                        checkResult.setResult(false);
                        checkResult.setMsg("目標値は0-5000の数字を入力してください");
                    }
                    break;
                default:
                    break;
            }
        }
        return checkResult;
    }

    /**
     * Builds a request holding exactly one Goal, made from the type's getType() value and the
     * checked number.
     */
    private GoalSetRequest getGoalSetRequest(GoalType type, float value) {
        GoalSetRequest request = new GoalSetRequest();
        List<Goal> goals = new ArrayList<>();
        goals.add(new Goal(type.getType(), value));
        request.setData(goals);
        return request;
    }

    /**
     * Changes each goal in place and returns the same list. A goal whose type value has no
     * GoalType match (null) keeps its fields. For a match, the two descriptions are a fixed prefix
     * plus the type's name, and unit, title and goalType come from the GoalType, with the second
     * setTitle deciding the final title.
     */
    private List<Goal> mapGoalResponse(List<Goal> response) {
        for (Goal it : response) {
            GoalType type = GoalType.getGoalTypeByType(it.getType());
            if (type != null) {
                it.setTitle(it.getTitle());
                it.setDesGoal("目標の" + type.getName());
                it.setDesNow("現在の" + type.getName());
                it.setUnit(type.getUnit());
                it.setTitle(type.getTitle());
                it.setGoalType(type);
            }
        }
        return response;
    }

    /**
     * Outcome of checkValue: whether the input passed, the error message when it did not, and the
     * parsed number. The number is set whenever parsing was reached, even if the range check then
     * fails.
     */
    class InputCheckResult {
        private boolean result;
        private String msg;
        private Float value;

        public boolean isResult() {
            return result;
        }

        public void setResult(boolean result) {
            this.result = result;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public InputCheckResult(boolean result) {
            this.result = result;
        }

        public Float getValue() {
            return value;
        }

        public void setValue(Float value) {
            this.value = value;
        }
    }
}
