/*
 * Holds the data behind the charts as five lists: the points on the weight line, the body info
 * rows, and the weight, body fat and BMR series. Each getter returns the stored list itself, and
 * each setter keeps the caller's list. Changes made through either side are therefore seen by
 * both.
 */
package com.torvolin.bodyscan.data.source.remote.bean.response;

import com.torvolin.bodyscan.data.source.remote.bean.BaseBean;
import com.torvolin.bodyscan.data.source.remote.bean.BodyInfo;
import com.torvolin.bodyscan.data.source.remote.bean.ChartData;
import com.torvolin.bodyscan.data.source.remote.bean.Stamp;

import java.util.List;

/**
 * chart表所需要的数据
 *
 */
public class ChartResponse extends BaseBean {
    /**
     * 体重线上的点点点数据
     */
    protected List<Stamp> weightStamps;
    /**
     * 数据列表
     */
    protected List<BodyInfo> bodyInfos;
    /**
     * 体重表
     */
    protected List<ChartData> weights;
    /**
     * 脂肪表
     */
    protected List<ChartData> bodyFats;
    /**
     * 基础代谢数
     */
    protected List<ChartData> bmrs;

    /**
     * No field has a starting value, so every getter returns null until its setter has run; check
     * before iterating.
     */
    public List<Stamp> getWeightStamps() {
        return weightStamps;
    }

    public void setWeightStamps(List<Stamp> weightStamps) {
        this.weightStamps = weightStamps;
    }

    public List<BodyInfo> getBodyInfos() {
        return bodyInfos;
    }

    public void setBodyInfos(List<BodyInfo> bodyInfos) {
        this.bodyInfos = bodyInfos;
    }

    /**
     * The weights, bodyFats and bmrs lists share the ChartData type, so the compiler will not
     * catch one series being passed to another's setter.
     */
    public List<ChartData> getWeights() {
        return weights;
    }

    public void setWeights(List<ChartData> weights) {
        this.weights = weights;
    }

    public List<ChartData> getBodyFats() {
        return bodyFats;
    }

    public void setBodyFats(List<ChartData> bodyFats) {
        this.bodyFats = bodyFats;
    }

    public List<ChartData> getBmrs() {
        return bmrs;
    }

    public void setBmrs(List<ChartData> bmrs) {
        this.bmrs = bmrs;
    }
}
