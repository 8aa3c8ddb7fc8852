/*
 * Plain holder for one home-screen goal: its type string, target and current values, display
 * texts, unit and a GoalType. goalType is a separate field and is not derived from type;
 * GoalType.getGoalTypeByType can map a type string such as "weight" to its constant.
 */
package com.torvolin.bodyscan.data.source.remote.bean;

import com.torvolin.bodyscan.data.source.remote.bean.enums.GoalType;

/**
 * <p>
 * 这里是首页的目标数据
 */
public class Goal extends BaseBean {


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesNow() {
        return desNow;
    }

    public void setDesNow(String desNow) {
        this.desNow = desNow;
    }

    public String getDesGoal() {
        return desGoal;
    }

    public void setDesGoal(String desGoal) {
        this.desGoal = desGoal;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public float getNowValue() {
        return nowValue;
    }

    public void setNowValue(float nowValue) {
        this.nowValue = nowValue;
    }

    public float getGoalValue() {
        return goalValue;
    }

    public void setGoalValue(float goalValue) {
        this.goalValue = goalValue;
    }

    public GoalType getGoalType() {
        return goalType;
    }

    public void setGoalType(GoalType goalType) {
        this.goalType = goalType;
    }


    /**
     * Sets only type and goalValue; title, desNow, desGoal, unit and goalType stay null and
     * nowValue stays 0 until their setters are called.
     */
    public Goal(String type, float goalValue){
        this.type = type;
        this.goalValue = goalValue;
    }

    private String type;
    private String title;

    private GoalType goalType;
    private String desNow;
    private String desGoal;
    private String unit;

    private float nowValue;
    private float goalValue;

}
