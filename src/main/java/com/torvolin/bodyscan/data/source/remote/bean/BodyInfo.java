package com.torvolin.bodyscan.data.source.remote.bean;

/**
 * One average under the chart: its name, value and unit; valueStr is the value as shown.
 */
public class BodyInfo extends BaseBean {

    private String name;
    private Float value;
    private String valueStr;
    private String unit;

    public String getName() {
        return name;
    }

    public Float getValue() {
        return value;
    }

    public String getValueStr() {
        return valueStr;
    }

    public void setValueStr(String valueStr) {
        this.valueStr = valueStr;
    }

    public String getUnit() {
        return unit;
    }
}
