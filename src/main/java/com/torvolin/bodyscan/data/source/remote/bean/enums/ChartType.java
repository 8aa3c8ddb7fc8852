package com.torvolin.bodyscan.data.source.remote.bean.enums;

/**
 * The lines a chart page can show, one tab each.
 */
public enum ChartType {

    WEIGHT("体重", "kg"),
    BODY_FAT("体脂肪率", "%"),
    BRM("基礎代謝量", "kcal");

    private ChartType(String name, String unit) {
        mName = name;
        mUnit = unit;
    }

    private String mName;
    private String mUnit;

    public String getName() {
        return mName;
    }

    public String getUnit() {
        return mUnit;
    }
}
