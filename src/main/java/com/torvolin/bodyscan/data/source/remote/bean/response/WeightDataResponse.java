/*
 * Holds one set of body data as text: fourteen measured values plus seven flags for daily
 * conditions such as overeating, drinking, sport and illness. Every field is a String, so numbers
 * arrive unparsed and callers must convert them before doing any math. Fields start as null and
 * change only through their setters.
 */
package com.torvolin.bodyscan.data.source.remote.bean.response;

import com.torvolin.bodyscan.data.source.remote.bean.BaseBean;

/**
 *
 * 身体数据
 */
public class WeightDataResponse extends BaseBean {

    /**
     * Values are stored as strings, so an empty or non-numeric value is kept unchanged; passing it
     * to Float.parseFloat would throw NumberFormatException, and a null one would throw
     * NullPointerException.
     */
    private String weight;//体重
    private String bodyfat;//脂肪含量
    private String subfat;//皮下脂肪
    private String visfat;//内脏脂肪
    private String water;//身体水分
    private String bmr;//基础代谢
    private String bmi;//体质指数
    private String muscle;//肌肉重量
    private String bone;//骨重
    private String protein;//蛋白质
    private String bodyage;//身体年龄
    private String sinew;//骨骼肌
    private String fatFreeWeight;//去脂体重
    private String bodyShape; //体型

    /**
     * The seven FLG fields are strings as well, and this class fixes no value that marks a flag as
     * set.
     */
    private String overeatingFLG;//暴饮暴食
    private String alcoholFLG;//饮酒
    private String supplementFLG;//补充
    private String sportFLG;//运动
    private String defecationFLG;//排便
    private String sickFLG;//生病
    private String menstruationFLG;//生理期


    /**
     * Each getter returns null for any field that was never set, so check for null before parsing.
     */
    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getBodyfat() {
        return bodyfat;
    }

    public void setBodyfat(String bodyfat) {
        this.bodyfat = bodyfat;
    }

    public String getSubfat() {
        return subfat;
    }

    public void setSubfat(String subfat) {
        this.subfat = subfat;
    }

    public String getVisfat() {
        return visfat;
    }

    public void setVisfat(String visfat) {
        this.visfat = visfat;
    }

    public String getWater() {
        return water;
    }

    public void setWater(String water) {
        this.water = water;
    }

    public String getBmr() {
        return bmr;
    }

    public void setBmr(String bmr) {
        this.bmr = bmr;
    }

    public String getBmi() {
        return bmi;
    }

    public void setBmi(String bmi) {
        this.bmi = bmi;
    }

    public String getMuscle() {
        return muscle;
    }

    public void setMuscle(String muscle) {
        this.muscle = muscle;
    }

    public String getBone() {
        return bone;
    }

    public void setBone(String bone) {
        this.bone = bone;
    }

    public String getProtein() {
        return protein;
    }

    public void setProtein(String protein) {
        this.protein = protein;
    }

    public String getBodyage() {
        return bodyage;
    }

    public void setBodyage(String bodyage) {
        this.bodyage = bodyage;
    }

    public String getSinew() {
        return sinew;
    }

    public void setSinew(String sinew) {
        this.sinew = sinew;
    }

    public String getFatFreeWeight() {
        return fatFreeWeight;
    }

    public void setFatFreeWeight(String fatFreeWeight) {
        this.fatFreeWeight = fatFreeWeight;
    }

    public String getBodyShape() {
        return bodyShape;
    }

    public void setBodyShape(String bodyShape) {
        this.bodyShape = bodyShape;
    }

    /**
     * Flag getters return the stored text unchanged, with no conversion to a boolean.
     */
    public String getOvereatingFLG() {
        return overeatingFLG;
    }

    public void setOvereatingFLG(String overeatingFLG) {
        this.overeatingFLG = overeatingFLG;
    }

    public String getAlcoholFLG() {
        return alcoholFLG;
    }

    public void setAlcoholFLG(String alcoholFLG) {
        this.alcoholFLG = alcoholFLG;
    }

    public String getSupplementFLG() {
        return supplementFLG;
    }

    public void setSupplementFLG(String supplementFLG) {
        this.supplementFLG = supplementFLG;
    }

    public String getSportFLG() {
        return sportFLG;
    }

    public void setSportFLG(String sportFLG) {
        this.sportFLG = sportFLG;
    }

    public String getDefecationFLG() {
        return defecationFLG;
    }

    public void setDefecationFLG(String defecationFLG) {
        this.defecationFLG = defecationFLG;
    }

    public String getSickFLG() {
        return sickFLG;
    }

    public void setSickFLG(String sickFLG) {
        this.sickFLG = sickFLG;
    }

    public String getMenstruationFLG() {
        return menstruationFLG;
    }

    public void setMenstruationFLG(String menstruationFLG) {
        this.menstruationFLG = menstruationFLG;
    }
}
