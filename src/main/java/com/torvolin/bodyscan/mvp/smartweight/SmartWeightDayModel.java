/*
 * Holds the one-day scale screen's state as fixed sets of label/value/unit objects and checkable
 * stamp objects, and refreshes them from a weight-data response. Every measure unit starts at the
 * "－－" placeholder and every stamp starts unchecked. The getters hand out these same instances, so
 * anything holding them sees later updates. getWeightData records the requested time and returns
 * the remote call as a Flowable; the three change methods copy fields from a response bean into
 * the headline units, the other measures and the stamps.
 */
package com.torvolin.bodyscan.mvp.smartweight;

import com.torvolin.bodyscan.R;
import com.torvolin.bodyscan.data.source.remote.api.ApiEngine;
import com.torvolin.bodyscan.data.source.remote.bean.response.WeightDataResponse;
import com.torvolin.bodyscan.rx.RxSchedulers;
import com.torvolin.bodyscan.util.BodyShapeUtil;

import io.reactivex.Flowable;

public class SmartWeightDayModel extends SmartWeightDayContract.Model {
    /**
     * Display labels and unit suffixes for the measures; an empty unit string marks a value shown
     * without a suffix, as for BMI, BodyShape and Visfat.
     */
    public static final String WeightLabelString = "体重";
    public static final String WeightUnitString = "kg";
    public static final String BodyFatLabelString = "体脂肪率";
    public static final String BodyFatUnitString = "％";
    public static final String BMRLabelString = "基礎代謝量";
    public static final String BMRUnitString = "kcal";
    public static final String OvereatingFLGLabelString = "食べ過ぎ";
    /**
     * Each stamp has a pair of drawable ids, one for the checked state and one for the unchecked
     * state, and SmartStampUnit picks between them by its flag.
     */
    public static final int OvereatingFLGLabelIDChecked = R.mipmap.icon_on_tabesugi;
    public static final int OvereatingFLGLabelIDUnChecked = R.mipmap.icon_off_tabesugi;
    public static final String AlcoholFLGLabelString = "アルコール";
    public static final int AlcoholFLGLabelIDChecked = R.mipmap.icon_on_sake;
    public static final int AlcoholFLGLabelIDUnChecked = R.mipmap.icon_off_sake;
    public static final String SupplementFLGLabelString = "サプリ";
    public static final int SupplementFLGLabelIDChecked = R.mipmap.icon_on_kusuri;
    public static final int SupplementFLGLabelIDUnChecked = R.mipmap.icon_off_kusuri;
    public static final String SportFLGLabelString = "運動";
    public static final int SportFLGLabelIDChecked = R.mipmap.icon_on_undou;
    public static final int SportFLGLabelIDUnChecked = R.mipmap.icon_off_undou;
    public static final String DefecationFLGLabelString = "お通じ";
    public static final int DefecationFLGLabelIDChecked = R.mipmap.icon_on_toile;
    public static final int DefecationFLGLabelIDUnChecked = R.mipmap.icon_off_toile;
    public static final String SickFLGLabelString = "ホームケア";
    public static final int SickFLGLabelIDChecked = R.mipmap.icon_on_medical;
    public static final int SickFLGLabelIDUnChecked = R.mipmap.icon_off_medical;
    public static final String MenstruationFLGLabelString = "生理";
    public static final int MenstruationFLGLabelIDChecked = R.mipmap.icon_on_seiri;
    public static final int MenstruationFLGLabelIDUnChecked = R.mipmap.icon_off_seiri;
    public static final String BMILabelString = "BMI";
    public static final String BMIUnitString = "";
    public static final String WaterLabelString = "体水分率";
    public static final String WaterUnitString = "％";
    public static final String BodyageLabelString = "体内年齢";
    public static final String BodyageUnitString = "歳";
    public static final String BodyShapeLabelString = "体型";
    public static final String BodyShapeUnitString = "";
    public static final String VisfatLabelString = "内臓脂肪レベル";
    public static final String VisfatUnitString = "";
    public static final String SinewLabelString = "筋肉量";
    public static final String SinewUnitString = "kg";
    public static final String ProteinLabelString = "タンパク質";
    public static final String ProteinUnitString = "％";
    public static final String MuscleLabelString = "骨格筋率";
    public static final String MuscleUnitString = "％";
    public static final String BoneLabelString = "骨量";
    public static final String BoneUnitString = "kg";
    public static final String FatFreeWeightLabelString = "除脂肪体重";
    public static final String FatFreeWeightUnitString = "kg";
    public static final String SubfatLabelString = "皮下脂肪率";
    public static final String SubfatUnitString = "％";

    /**
     * Units are built through the constructor, which stores "－－" directly, so a unit that has
     * never been refreshed reads as empty, just as setMeasureValue would leave it for null or zero
     * input.
     */
    private SmartMeasureUnit WeightUnit = new SmartMeasureUnit(WeightLabelString, "－－", WeightUnitString);
    private SmartMeasureUnit BodyFatUnit = new SmartMeasureUnit(BodyFatLabelString, "－－", BodyFatUnitString);
    private SmartMeasureUnit BMRUnit = new SmartMeasureUnit(BMRLabelString, "－－", BMRUnitString);
    /**
     * Stamps begin unchecked, so the unchecked icon shows until changeStampStatus runs with a
     * response.
     */
    private SmartStampUnit OvereatingFLGUnit = new SmartStampUnit(OvereatingFLGLabelString, OvereatingFLGLabelIDChecked, OvereatingFLGLabelIDUnChecked, false);
    private SmartStampUnit AlcoholFLGUnit = new SmartStampUnit(AlcoholFLGLabelString, AlcoholFLGLabelIDChecked, AlcoholFLGLabelIDUnChecked, false);
    private SmartStampUnit SupplementFLGUnit = new SmartStampUnit(SupplementFLGLabelString, SupplementFLGLabelIDChecked, SupplementFLGLabelIDUnChecked, false);
    private SmartStampUnit SportFLGUnit = new SmartStampUnit(SportFLGLabelString, SportFLGLabelIDChecked, SportFLGLabelIDUnChecked, false);
    private SmartStampUnit DefecationFLGUnit = new SmartStampUnit(DefecationFLGLabelString, DefecationFLGLabelIDChecked, DefecationFLGLabelIDUnChecked, false);
    private SmartStampUnit SickFLGUnit = new SmartStampUnit(SickFLGLabelString, SickFLGLabelIDChecked, SickFLGLabelIDUnChecked, false);
    private SmartStampUnit MenstruationFLGUnit = new SmartStampUnit(MenstruationFLGLabelString, MenstruationFLGLabelIDChecked, MenstruationFLGLabelIDUnChecked, false);
    private SmartMeasureUnit BMIUnit = new SmartMeasureUnit(BMILabelString, "－－", BMIUnitString);
    private SmartMeasureUnit WaterUnit = new SmartMeasureUnit(WaterLabelString, "－－", WaterUnitString);
    private SmartMeasureUnit BodyageUnit = new SmartMeasureUnit(BodyageLabelString, "－－", BodyageUnitString);
    private SmartMeasureUnit BodyShapeUnit = new SmartMeasureUnit(BodyShapeLabelString, "－－", BodyShapeUnitString);
    private SmartMeasureUnit VisfatUnit = new SmartMeasureUnit(VisfatLabelString, "－－", VisfatUnitString);
    private SmartMeasureUnit SinewUnit = new SmartMeasureUnit(SinewLabelString, "－－", SinewUnitString);
    private SmartMeasureUnit ProteinUnit = new SmartMeasureUnit(ProteinLabelString, "－－", ProteinUnitString);
    private SmartMeasureUnit MuscleUnit = new SmartMeasureUnit(MuscleLabelString, "－－", MuscleUnitString);
    private SmartMeasureUnit BoneUnit = new SmartMeasureUnit(BoneLabelString, "－－", BoneUnitString);
    private SmartMeasureUnit FatFreeWeightUnit = new SmartMeasureUnit(FatFreeWeightLabelString, "－－", FatFreeWeightUnitString);
    private SmartMeasureUnit SubfatUnit = new SmartMeasureUnit(SubfatLabelString, "－－", SubfatUnitString);


    private int UserId;
    /**
     * The last time passed to getWeightData; every call overwrites it before the request is built.
     */
    private long MeasuredDateTime;



    /**
     * Each getter returns the model's own instance rather than a copy, so changes made through a
     * returned unit also change the model's state, and the change methods below update what
     * callers already hold.
     */
    @Override
    public SmartMeasureUnit getWeightUnit() {
        return WeightUnit;
    }

    @Override
    public SmartMeasureUnit getBodyFatUnit() {
        return BodyFatUnit;
    }

    @Override
    public SmartMeasureUnit getBMRUnit() {
        return BMRUnit;
    }

    @Override
    public SmartMeasureUnit getBMIUnit() {
        return BMIUnit;
    }

    @Override
    public SmartMeasureUnit getWaterUnit() {
        return WaterUnit;
    }

    @Override
    public SmartMeasureUnit getBodyageUnit() {
        return BodyageUnit;
    }

    @Override
    public SmartMeasureUnit getBodyShapeUnit() {
        return BodyShapeUnit;
    }

    @Override
    public SmartMeasureUnit getVisfatUnit() {
        return VisfatUnit;
    }

    @Override
    public SmartMeasureUnit getSinewUnit() {
        return SinewUnit;
    }

    @Override
    public SmartMeasureUnit getProteinUnit() {
        return ProteinUnit;
    }

    @Override
    public SmartMeasureUnit getMuscleUnit() {
        return MuscleUnit;
    }

    @Override
    public SmartMeasureUnit getBoneUnit() {
        return BoneUnit;
    }

    @Override
    public SmartMeasureUnit getFatFreeWeightUnit() {
        return FatFreeWeightUnit;
    }

    @Override
    public SmartMeasureUnit getSubfatUnit() {
        return SubfatUnit;
    }

    @Override
    public SmartStampUnit getOvereatingFLGUnit() {
        return OvereatingFLGUnit;
    }

    @Override
    public SmartStampUnit getAlcoholFLGUnit() {
        return AlcoholFLGUnit;
    }

    @Override
    public SmartStampUnit getSupplementFLGUnit() {
        return SupplementFLGUnit;
    }

    @Override
    public SmartStampUnit getSportFLGUnit() {
        return SportFLGUnit;
    }

    @Override
    public SmartStampUnit getDefecationFLGUnit() {
        return DefecationFLGUnit;
    }

    @Override
    public SmartStampUnit getSickFLGUnit() {
        return SickFLGUnit;
    }

    @Override
    public SmartStampUnit getMenstruationFLGUnit() {
        return MenstruationFLGUnit;
    }

    @Override
    public Flowable<WeightDataResponse> getWeightData(long dateTime) {

        // The time is recorded first, then the request is built through the shared ApiEngine
        // service, and the project's scheduler transformer is applied to the result.
        MeasuredDateTime = dateTime;
        return ApiEngine.getInstance()
                .getApiService()
                .getWeightData(MeasuredDateTime)
                .compose(RxSchedulers.flowableSwitchThread());
    }

    /**
     * Copies each of the seven stamp flags from the response onto its unit; the icon each unit
     * reports then follows from the new flag, and no other unit is touched.
     */
    @Override
    public void changeStampStatus(WeightDataResponse bean) {
        OvereatingFLGUnit.setStampCheckFlg(bean.getOvereatingFLG());
        AlcoholFLGUnit.setStampCheckFlg(bean.getAlcoholFLG());
        SupplementFLGUnit.setStampCheckFlg(bean.getSupplementFLG());
        SportFLGUnit.setStampCheckFlg(bean.getSportFLG());
        DefecationFLGUnit.setStampCheckFlg(bean.getDefecationFLG());
        SickFLGUnit.setStampCheckFlg(bean.getSickFLG());
        MenstruationFLGUnit.setStampCheckFlg(bean.getMenstruationFLG());
    }

    /**
     * Updates only the three headline units; the other measures keep their previous values until
     * changeMeasureValue runs.
     */
    @Override
    public void changeMaruValue(WeightDataResponse bean) {
        // Headline values go through setMeasureValue, so a null, "0", "0.0" or "0.00" reading, or
        // any text containing '-', is stored as "－－" instead of the raw text.
        WeightUnit.setMeasureValue(bean.getWeight());
        BodyFatUnit.setMeasureValue(bean.getBodyfat());
        BMRUnit.setMeasureValue(bean.getBmr());
    }

    /**
     * Covers the eleven secondary measures. Each value replaces the previous one, so a null field
     * resets its unit to "－－" rather than keeping the old reading.
     */
    @Override
    public void changeMeasureValue(WeightDataResponse bean) {
        BMIUnit.setMeasureValue(bean.getBmi());
        WaterUnit.setMeasureValue(bean.getWater());
        BodyageUnit.setMeasureValue(bean.getBodyage());
        // The body shape arrives as a key and BodyShapeUtil turns it into display text before it
        // is stored; that text then passes through the same placeholder rules as the numbers.
        BodyShapeUnit.setMeasureValue(BodyShapeUtil.getStringByKey(bean.getBodyShape()));
        VisfatUnit.setMeasureValue(bean.getVisfat());
        SinewUnit.setMeasureValue(bean.getSinew());
        ProteinUnit.setMeasureValue(bean.getProtein());
        MuscleUnit.setMeasureValue(bean.getMuscle());
        BoneUnit.setMeasureValue(bean.getBone());
        FatFreeWeightUnit.setMeasureValue(bean.getFatFreeWeight());
        SubfatUnit.setMeasureValue(bean.getSubfat());
    }

}
