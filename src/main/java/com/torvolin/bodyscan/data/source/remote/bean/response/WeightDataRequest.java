/*
 * Gathers one body measurement to submit: the unit, the measuring time and the body figures. The
 * constructor fills every field at once, and the getters and setters then read or replace single
 * values. The fields are package-private and keep their capitalized names.
 */
package com.torvolin.bodyscan.data.source.remote.bean.response;

import com.torvolin.bodyscan.data.source.remote.bean.BaseBean;

/**
 *
 * 提交身体数据
 */
public class WeightDataRequest extends  BaseBean {
    /**
     * The unit is free text, and nothing here checks it against Weight, which its own comment
     * gives in kilograms.
     */
    String WeightUnit;//体重单位
    /**
     * A long timestamp stored exactly as the caller passes it, so its scale is whatever the caller
     * used.
     */
    long MeasuredDateTime;//测量时间 long型的时间戳
    float Weight;//体重（千克）
    float Bodyfat;//脂肪量
    float Subfat;//皮下脂肪率
    /**
     * Visfat and Bodyage are the only int body figures; the other body values are floats.
     */
    int Visfat;//内脏脂肪等级 整数
    float Water;//水分率
    float BMR;
    float BMI;
    float Muscle;//肌肉率
    float Bone;//骨重
    float Protein;//蛋白质
    int Bodyage;//身体年龄
    float Sinew;//骨骼肌
    float FatFreeWeight;//瘦体重
    /**
     * BodyShape and Classification are plain strings, and no set of allowed values is checked
     * here.
     */
    String BodyShape;//体型
    String Classification;//计算类型

    /**
     * 提交的时申请要求的参数
     *
     * @param UserId          用户id（未使用）
     * @param WeightUnit      重量单位
     * @param MeasuredDateTime    测量时间
     * @param Weight          体重
     * @param Bodyfat         体脂率
     * @param Subfat          皮下脂肪
     * @param Visfat          内脏脂肪
     * @param Water           水含量
     * @param BMR             基础代谢
     * @param BMI             BMI
     * @param Muscle          肌肉
     * @param Bone            骨量
     * @param Protein         蛋白质
     * @param Bodyage         身体年龄
     * @param Sinew           骨骼肌
     * @param FatFreeWeight   去脂体重
     * @param BodyShape       形体
     * @param modeCode        计算类型
     */
    public WeightDataRequest(int UserId, String WeightUnit, long MeasuredDateTime, float Weight, float Bodyfat, float Subfat,
                             int Visfat, float Water, float BMR, float BMI, float Muscle, float Bone,
                             float Protein, int Bodyage, float Sinew, float FatFreeWeight, String BodyShape, String modeCode) {
        // Copies each argument straight into its field with no range or null checks, so a zero or
        // negative weight or a null unit is kept as is.
        this.WeightUnit = WeightUnit;
        this.MeasuredDateTime = MeasuredDateTime;
        this.Weight = Weight;
        this.Bodyfat = Bodyfat;
        this.Subfat = Subfat;
        this.Visfat = Visfat;
        this.Water = Water;
        this.BMR = BMR;
        this.BMI = BMI;
        this.Muscle = Muscle;
        this.Bone = Bone;
        this.Protein = Protein;
        this.Bodyage = Bodyage;
        this.Sinew = Sinew;
        this.FatFreeWeight = FatFreeWeight;
        this.BodyShape = BodyShape;
        // The last argument, modeCode, is stored in Classification and later returned by
        // getClassification.
        this.Classification = modeCode;
    }

    /**
     * Each getter returns its field and each setter overwrites it, so a setter call replaces the
     * value the constructor stored.
     */
    public String getWeightUnit() {
        return WeightUnit;
    }

    public void setWeightUnit(String weightUnit) {
        WeightUnit = weightUnit;
    }

    public long getMeasuredDateTime() {
        return MeasuredDateTime;
    }

    public void setMeasuredDateTime(long measuredDateTime) {
        MeasuredDateTime = measuredDateTime;
    }

    public float getWeight() {
        return Weight;
    }

    public void setWeight(float weight) {
        Weight = weight;
    }

    public float getBodyfat() {
        return Bodyfat;
    }

    public void setBodyfat(float bodyfat) {
        Bodyfat = bodyfat;
    }

    public float getSubfat() {
        return Subfat;
    }

    public void setSubfat(float subfat) {
        Subfat = subfat;
    }

    public float getVisfat() {
        return Visfat;
    }

    public void setVisfat(int visfat) {
        Visfat = visfat;
    }

    public float getWater() {
        return Water;
    }

    public void setWater(float water) {
        Water = water;
    }

    public float getBMR() {
        return BMR;
    }

    public void setBMR(float BMR) {
        this.BMR = BMR;
    }

    public float getBMI() {
        return BMI;
    }

    public void setBMI(float BMI) {
        this.BMI = BMI;
    }

    public float getMuscle() {
        return Muscle;
    }

    public void setMuscle(float muscle) {
        Muscle = muscle;
    }

    public float getBone() {
        return Bone;
    }

    public void setBone(float bone) {
        Bone = bone;
    }

    public float getProtein() {
        return Protein;
    }

    public void setProtein(float protein) {
        Protein = protein;
    }

    public float getBodyage() {
        return Bodyage;
    }

    public void setBodyage(int bodyage) {
        Bodyage = bodyage;
    }

    public float getSinew() {
        return Sinew;
    }

    public void setSinew(float sinew) {
        Sinew = sinew;
    }

    public float getFatFreeWeight() {
        return FatFreeWeight;
    }

    public void setFatFreeWeight(float fatFreeWeight) {
        FatFreeWeight = fatFreeWeight;
    }

    public String getBodyShape() {
        return BodyShape;
    }

    public void setBodyShape(String bodyShape) {
        BodyShape = bodyShape;
    }

    /**
     * Classification is the one field whose constructor parameter has a different name, modeCode,
     * so search for both names when tracing where it comes from.
     */
    public String getClassification() {
        return Classification;
    }

    public void setClassification(String classification) {
        Classification = classification;
    }
}
