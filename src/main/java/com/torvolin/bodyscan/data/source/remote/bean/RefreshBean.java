package com.torvolin.bodyscan.data.source.remote.bean;

/**
 * Posted on the EventBus to make the history pages reload; carries the chosen range tab.
 */
public class RefreshBean extends BaseBean {

    private int rangeType;

    public RefreshBean(int rangeType) {
        this.rangeType = rangeType;
    }

    public int getRangeType() {
        return rangeType;
    }
}
