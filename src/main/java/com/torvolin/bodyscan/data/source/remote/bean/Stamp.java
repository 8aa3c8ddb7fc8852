package com.torvolin.bodyscan.data.source.remote.bean;

/**
 * How many days of a range carry one stamp type; the icon is set from the type.
 */
public class Stamp extends BaseBean {

    private int type;
    private int count;
    private int iconRes;

    public Stamp(int iconRes, int type) {
        this.iconRes = iconRes;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public int getCount() {
        return count;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }
}
