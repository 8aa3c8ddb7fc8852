package com.torvolin.bodyscan.data.source.remote.bean;

/**
 * One point of a chart line: the day in seconds and its value.
 */
public class ChartData extends BaseBean {

    private Long date;
    private float value;

    public Long getDate() {
        return date;
    }

    public float getValue() {
        return value;
    }
}
