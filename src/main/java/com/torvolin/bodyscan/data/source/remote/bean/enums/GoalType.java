/*
 * Five goal kinds, each with a lowercase type key, a display name, a unit (empty for BMI) and an
 * English title.
 */
package com.torvolin.bodyscan.data.source.remote.bean.enums;

public enum GoalType {


    WEIGHT("weight", "体重", "kg", "Weight"),
    BODY_FAT("bodyfat", "体脂肪率", "%", "Body Fat"),
    BRM("bmr", "基礎代謝量", "kcal", "Basal metabolic rate"),
    BMI("bmi", "BMI", "", "Body mass index"),
    SINEW("sinew", "筋肉量", "kg", "Bone Mass");


    private GoalType(String type, String des, String unit, String title) {
        mType = type;
        mName = des;
        mUnit = unit;
        mTitle = title;
    }

    private String mType;
    private String mName;
    private String mUnit;
    private String mTitle;


    public String getName() {
        return mName;
    }

    public String getUnit() {
        return mUnit;
    }

    public String getType() {
        return mType;
    }

    public String getTitle() {
        return mTitle;
    }



    /**
     * Matches type against each key in declaration order, for example "bmr" gives BRM; no match
     * gives null, and a null argument throws NullPointerException because equals is called on it.
     */
    public static GoalType getGoalTypeByType(String type) {
        GoalType goalType= null;
        for (int i = 0; i < GoalType.values().length; i++) {
            if (type.equals(GoalType.values()[i].getType())) {
                goalType = GoalType.values()[i];
                break;
            }
        }

        return goalType;
    }




}
