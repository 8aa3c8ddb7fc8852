/*
 * Chart time ranges, each with a period key such as "1week" and an average label, which is empty
 * for DAY.
 */
package com.torvolin.bodyscan.data.source.remote.bean.enums;

public enum RangeMode {
    DAY("day", ""), WEEK("1week", "週間平均"), ONE_MONTH("1month", "月間平均"), THREE_MONTH("3month", "３ヵ月間平均"),
    SIX_MONTH("6month", "６ヵ月間平均"), YEAR("1year", "年間平均");

    private RangeMode(String des, String averageHint) {
        mDes = des;
        mAverageHint = averageHint;
    }

    private String mDes;
    private String mAverageHint;

    public String getDes() {
        return mDes;
    }


    public String getAverageHint() {
        return mAverageHint;
    }


    /**
     * Index lookup by declaration order: 0 is DAY, 5 is YEAR, and anything else returns null.
     */
    public static RangeMode valueOf(int index) {
        RangeMode rangeMode;
        if (index >= 0 && index < RangeMode.values().length) {
            rangeMode = RangeMode.values()[index];
        } else {
            rangeMode = null;
        }

        return rangeMode;
    }

}
