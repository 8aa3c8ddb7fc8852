/*
 * Holds the state behind a smart-scale measurement screen and exchanges it with the server. Each
 * reading is kept as a SmartMeasureUnit whose display text a set...Value method fills from one
 * indexed item of a QNData reading; the text falls back to a dash placeholder when the item is
 * zero, absent or not shown in the current mode. Seven SmartStampUnit flags hold daily check
 * marks, which the Change...Status methods toggle and changeStampStatus overwrites from a server
 * response. setUnitsPro and setUnitsStandard switch unit suffixes and the shared proFlg, and
 * uploadMeasureData turns that flag into a classification string. The upload methods read the
 * current units and flags back out, stamp them with the current time in seconds, and return
 * Flowables passed through RxSchedulers; checkSuspectedUserChanged compares the shown weight with
 * a stored reference weight against a threshold the server can replace.
 */
package com.torvolin.bodyscan.mvp.smartweight;

import com.torvolin.bodyscan.Constants;
import com.torvolin.bodyscan.R;
import com.torvolin.bodyscan.data.source.remote.api.ApiEngine;
import com.torvolin.bodyscan.data.source.remote.bean.BaseBean;
import com.torvolin.bodyscan.data.source.remote.bean.StampDataRequest;
import com.torvolin.bodyscan.data.source.remote.bean.UserInfo;
import com.torvolin.bodyscan.data.source.remote.bean.response.DifferenceRuleValueResponse;
import com.torvolin.bodyscan.data.source.remote.bean.response.WeightDataRequest;
import com.torvolin.bodyscan.data.source.remote.bean.response.WeightDataResponse;
import com.torvolin.bodyscan.rx.RxSchedulers;
import com.torvolin.bodyscan.util.BodyShapeUtil;
import com.kitnew.ble.QNData;
import com.kitnew.ble.QNItemData;

import io.reactivex.Flowable;


public class SmartWeightScaleModel extends SmartWeightScaleContract.Model {

    /**
     * Measurement time in epoch seconds. getWeightData, uploadMeasureData and uploadStampData each
     * overwrite it with the current time before building their request, so it reflects the latest
     * call rather than the moment the scale reading was taken.
     */
    private long MeasuredDateTime;

    /**
     * Label and unit-suffix pairs for each measurement tile; an empty unit string means the value
     * is shown with no suffix.
     */
    public static final String WeightLabelString = "体重";
    public static final String WeightUnitString = "kg";

    public static final String BodyFatLabelString = "体脂肪率";
    public static final String BodyFatUnitString = "％";

    public static final String BMRLabelString = "基礎代謝量";
    public static final String BMRUnitString = "kcal";

    /**
     * Each stamp has a label plus two drawable ids, one for the checked and one for the unchecked
     * state, which are handed to its SmartStampUnit below.
     */
    public static final String OvereatingFLGLabelString = "食べ過ぎ";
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
     * Package-private mode flag; in this file only setUnitsPro and setUnitsStandard set it, and
     * only uploadMeasureData reads it. The mode-dependent set...Value methods take their own
     * proFlg argument instead of reading this field, so callers must keep the two in step.
     */
    boolean proFlg =false;

    /**
     * Every measurement unit starts with the dash placeholder as its value until a reading
     * replaces it.
     */
    private SmartMeasureUnit WeightUnit = new SmartMeasureUnit(WeightLabelString,"－－",WeightUnitString);
    private SmartMeasureUnit BodyFatUnit = new SmartMeasureUnit(BodyFatLabelString,"－－",BodyFatUnitString);
    private SmartMeasureUnit BMRUnit = new SmartMeasureUnit(BMRLabelString,"－－",BMRUnitString);


    /**
     * All stamps start unchecked until a toggle method or changeStampStatus changes them.
     */
    private SmartStampUnit OvereatingFLGUnit = new SmartStampUnit(OvereatingFLGLabelString,OvereatingFLGLabelIDChecked,OvereatingFLGLabelIDUnChecked,false);
    private SmartStampUnit AlcoholFLGUnit = new SmartStampUnit(AlcoholFLGLabelString,AlcoholFLGLabelIDChecked,AlcoholFLGLabelIDUnChecked,false);
    private SmartStampUnit SupplementFLGUnit = new SmartStampUnit(SupplementFLGLabelString,SupplementFLGLabelIDChecked,SupplementFLGLabelIDUnChecked,false);
    private SmartStampUnit SportFLGUnit = new SmartStampUnit(SportFLGLabelString,SportFLGLabelIDChecked,SportFLGLabelIDUnChecked,false);
    private SmartStampUnit DefecationFLGUnit = new SmartStampUnit(DefecationFLGLabelString,DefecationFLGLabelIDChecked,DefecationFLGLabelIDUnChecked,false);
    private SmartStampUnit SickFLGUnit = new SmartStampUnit(SickFLGLabelString,SickFLGLabelIDChecked,SickFLGLabelIDUnChecked,false);
    private SmartStampUnit MenstruationFLGUnit = new SmartStampUnit(MenstruationFLGLabelString,MenstruationFLGLabelIDChecked,MenstruationFLGLabelIDUnChecked,false);

    /**
     * Of these, body age, sinew and fat-free weight are the tiles whose suffixes setUnitsStandard
     * clears and setUnitsPro restores.
     */
    private SmartMeasureUnit BMIUnit = new SmartMeasureUnit(BMILabelString,"－－",BMIUnitString);
    private SmartMeasureUnit WaterUnit = new SmartMeasureUnit(WaterLabelString,"－－",WaterUnitString);
    private SmartMeasureUnit BodyageUnit = new SmartMeasureUnit(BodyageLabelString,"－－",BodyageUnitString);
    private SmartMeasureUnit BodyShapeUnit = new SmartMeasureUnit(BodyShapeLabelString,"－－",BodyShapeUnitString);
    private SmartMeasureUnit VisfatUnit = new SmartMeasureUnit(VisfatLabelString,"－－",VisfatUnitString);
    private SmartMeasureUnit SinewUnit = new SmartMeasureUnit(SinewLabelString,"－－",SinewUnitString);
    private SmartMeasureUnit ProteinUnit = new SmartMeasureUnit(ProteinLabelString,"－－",ProteinUnitString);
    private SmartMeasureUnit MuscleUnit = new SmartMeasureUnit(MuscleLabelString,"－－",MuscleUnitString);
    private SmartMeasureUnit BoneUnit = new SmartMeasureUnit(BoneLabelString,"－－",BoneUnitString);
    private SmartMeasureUnit FatFreeWeightUnit = new SmartMeasureUnit(FatFreeWeightLabelString,"－－",FatFreeWeightUnitString);
    private SmartMeasureUnit SubfatUnit = new SmartMeasureUnit(SubfatLabelString,"－－",SubfatUnitString);

    /**
     * UserId goes into both upload requests; birthday, gender and height are only stored and
     * returned by this class.
     */
    private int UserId;
    private String birthday;
    private String gender;
    private Float height;

    /**
     * -1 marks that no reference weight has been set, which makes checkSuspectedUserChanged return
     * false.
     */
    private float compareWeight = -1;
    /**
     * Allowed weight difference before a user change is suspected, in the same units as the weight
     * reading; it stays 100 until setDifferenceRuleValue replaces it.
     */
    private float differenceRuleValue = 100;

    @Override
    public String getBirthday() {
        return birthday;
    }

    @Override
    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    @Override
    public String getGender() {
        return gender;
    }

    @Override
    public void setGender(String gender) {
        this.gender = gender;
    }

    @Override
    public Float getHeight() {
        return height;
    }

    @Override
    public void setHeight(Float height) {
        this.height = height;
    }

    @Override
    public SmartMeasureUnit getWeightUnit() {
        return WeightUnit;
    }

    @Override
    public void setWeightValue(QNData qnData) {

        // Index 0 of the reading's item list feeds the weight tile. A value of exactly 0 is
        // treated as no measurement and keeps the placeholder, so 62.5 shows as "62.5" while 0.0
        // shows the dashes. The list must hold at least one item or get throws
        // IndexOutOfBoundsException.
        String valueString = "－－";
        if (qnData.getAll().get(0).value!=0){
           valueString =  String.valueOf(qnData.getAll().get(0).value);
           }

        WeightUnit.setMeasureValue(valueString);
    }

    @Override
    public SmartMeasureUnit getBodyFatUnit() {
        return BodyFatUnit;
    }

    @Override
    public void setBodyFatValue(QNData qnData) {
        String valueString = "－－";

        // Same pattern as setWeightValue, reading index 2; this and the other unguarded setters
        // need the list to be long enough for their index.
        if (qnData.getAll().get(2).value!=0)
        {valueString =  String.valueOf(qnData.getAll().get(2).value);}
        BodyFatUnit.setMeasureValue(valueString);
    }

    @Override
    public SmartMeasureUnit getBMRUnit() {
        return BMRUnit;
    }

    @Override
    public void setBMRValue(QNData qnData) {
        String valueString = "－－";

        // Reads index 4; zero keeps the placeholder.
        if (qnData.getAll().get(4).value!=0)
        {valueString =  String.valueOf(qnData.getAll().get(4).value);}
            BMRUnit.setMeasureValue(valueString);
    }

    @Override
    public SmartMeasureUnit getBMIUnit() {
        return BMIUnit;
    }

    @Override
    public void setBMIValue(QNData qnData) {

        String valueString = "－－";
        // Reads index 1; zero keeps the placeholder.
        if (qnData.getAll().get(1).value!=0)
        {valueString =  String.valueOf(qnData.getAll().get(1).value);}
        BMIUnit.setMeasureValue(valueString);
    }

    @Override
    public SmartMeasureUnit getWaterUnit() {
        return WaterUnit;
    }

    @Override
    public void setWaterValue(QNData qnData) {
        String valueString = "－－";

        // Reads index 3; zero keeps the placeholder.
        if (qnData.getAll().get(3).value!=0)
        { valueString =  String.valueOf(qnData.getAll().get(3).value);}

        WaterUnit.setMeasureValue(valueString);
    }

    @Override
    public SmartMeasureUnit getBodyageUnit() {
        return BodyageUnit;
    }

    @Override
    public void setBodyageValue(QNData qnData,boolean proFlg) {
        String valueString = "－－";

        // Index 11 is read only in pro mode and only when the list has at least 12 items; shorter
        // lists leave the placeholder.
        if (proFlg) {
            if(qnData.getAll().size()>11) {
                if (qnData.getAll().get(11).value != 0) {
                    // The value is truncated to a whole number, so 34.8 shows as "34".
                    valueString = String.valueOf((int) qnData.getAll().get(11).value);
                }
            }

            BodyageUnit.setMeasureValue(valueString);
        }else {
            // Outside pro mode the tile is reset to the placeholder, replacing any earlier pro
            // value.
            valueString = "－－";
            BodyageUnit.setMeasureValue(valueString);
        }


    }

    @Override
    public SmartMeasureUnit getBodyShapeUnit() {
        return BodyShapeUnit;
    }

    @Override
    public void setBodyShapeValue(QNData qnData,boolean proFlg) {

        if (proFlg) {
            String valueString = "－－";

            // Index 10 supplies text (valueStr) rather than a number; it is read only when the
            // list has at least 11 items and the text is non-null.
            if (qnData.getAll().size() > 10) {
                if (qnData.getAll().get(10).valueStr != null) {
                    valueString = qnData.getAll().get(10).valueStr;
                }
            }

            // Both the raw text and the placeholder pass through BodyShapeUtil.getStringByValue
            // before display.
            BodyShapeUnit.setMeasureValue(BodyShapeUtil.getStringByValue(valueString));

        }else {

            // Standard mode sets the placeholder directly, without the BodyShapeUtil conversion.
            String valueString = "－－";
            BodyShapeUnit.setMeasureValue(valueString);

        }

    }

    @Override
    public SmartMeasureUnit getVisfatUnit() {
        return  VisfatUnit;
    }

    @Override
    public void setVisfatValue(QNData qnData) {

        String valueString = "－－";

        // Reads index 6 and truncates it to int, so 8.9 shows as "8"; zero keeps the placeholder.
        if (qnData.getAll().get(6).value!=0)
        { valueString = String.valueOf((int) qnData.getAll().get(6).value);}

        VisfatUnit.setMeasureValue(valueString);
    }

    @Override
    public SmartMeasureUnit getSinewUnit() {
        return  SinewUnit;
    }

    @Override
    public void setSinewValue(QNData qnData,boolean proFlg) {

        // No separate standard-mode branch is needed: the placeholder set here is what gets
        // written below when proFlg is false.
        String valueString = "－－";
        if (proFlg) {
            if (qnData.getAll().size()>12) {
                if (qnData.getAll().get(12).value != 0) {
                    // Shows half of the item at index 12, the same item setFatFreeWeightValue
                    // shows in full; for example 48.0 displays as "24.0". Float division keeps the
                    // fraction, e.g. 47.5 gives "23.75".
                    float valueSinew = qnData.getAll().get(12).value / 2;
                    valueString = String.valueOf(valueSinew);
                }
            }
        }

        SinewUnit.setMeasureValue(valueString);
    }

    @Override
    public SmartMeasureUnit getProteinUnit() {
        return  ProteinUnit;
    }

    @Override
    public void setProteinValue(QNData qnData) {
        String valueString = "－－";

        // Reads index 9; zero keeps the placeholder.
        if (qnData.getAll().get(9).value!=0)
        { valueString = String.valueOf(qnData.getAll().get(9).value);}

        ProteinUnit.setMeasureValue(valueString);
    }

    @Override
    public SmartMeasureUnit getMuscleUnit() {
        return  MuscleUnit;
    }

    @Override
    public void setMuscleValue(QNData qnData) {
        String valueString = "－－";

        // Reads index 7; zero keeps the placeholder.
        if (qnData.getAll().get(7).value!=0)
        {valueString = String.valueOf(qnData.getAll().get(7).value);}

        MuscleUnit.setMeasureValue(valueString);
    }

    @Override
    public SmartMeasureUnit getBoneUnit() {
        return BoneUnit;
    }

    @Override
    public void setBoneValue(QNData qnData) {
        String valueString = "－－";

        // Reads index 8; zero keeps the placeholder.
        if (qnData.getAll().get(8).value!=0)
        {valueString = String.valueOf(qnData.getAll().get(8).value);}

        BoneUnit.setMeasureValue(valueString);
    }

    @Override
    public SmartMeasureUnit getFatFreeWeightUnit() {
        return FatFreeWeightUnit;
    }

    @Override
    public void setFatFreeWeightValue(QNData qnData,boolean proFlg) {

        if(proFlg) {
            String valueString = "－－";

            // Needs at least 13 items; with fewer, or when the item is 0, the placeholder remains.
            if (qnData.getAll().size()>12) {
                if (qnData.getAll().get(12).value != 0) {
                    valueString = String.valueOf(qnData.getAll().get(12).value);
                }
            }

            FatFreeWeightUnit.setMeasureValue(valueString);
        }else {
            String valueString = "－－";
            FatFreeWeightUnit.setMeasureValue(valueString);

        }

    }

    @Override
    public SmartMeasureUnit getSubfatUnit() {
        return SubfatUnit;
    }

    @Override
    public void setSubfatValue(QNData qnData) {
        String valueString = "－－";

        // Reads index 5; zero keeps the placeholder.
        if (qnData.getAll().get(5).value!=0)
        {valueString = String.valueOf(qnData.getAll().get(5).value);}

        SubfatUnit.setMeasureValue(valueString);
    }


    @Override
    public SmartStampUnit getOvereatingFLGUnit() {
        return OvereatingFLGUnit;
    }

    @Override
    public void ChangeOvereatingFLGStatus() {

        // Flips the check state. The new value is held only in memory until uploadStampData sends
        // it, and changeStampStatus can overwrite it first.
        if (OvereatingFLGUnit.isStampCheckFlg()){
            OvereatingFLGUnit.setStampCheckFlg(false);
        }else {
            OvereatingFLGUnit.setStampCheckFlg(true);
        }

    }

    @Override
    public SmartStampUnit getAlcoholFLGUnit() {
        return AlcoholFLGUnit;
    }

    @Override
    public void ChangeAlcoholFLGStatus() {

        // Same flip as ChangeOvereatingFLGStatus, for the alcohol stamp.
        if (AlcoholFLGUnit.isStampCheckFlg()){
            AlcoholFLGUnit.setStampCheckFlg(false);
        }else {
            AlcoholFLGUnit.setStampCheckFlg(true);
        }


    }


    @Override
    public SmartStampUnit getSupplementFLGUnit() {
        return SupplementFLGUnit;
    }

    @Override
    public void ChangeSupplementFLGStatus() {


        if (SupplementFLGUnit.isStampCheckFlg()){
            SupplementFLGUnit.setStampCheckFlg(false);
        }else {
            SupplementFLGUnit.setStampCheckFlg(true);
        }



    }

    @Override
    public SmartStampUnit getSportFLGUnit() {
        return SportFLGUnit;
    }

    @Override
    public void ChangeSportFLGStatus() {


        if (SportFLGUnit.isStampCheckFlg()){
            SportFLGUnit.setStampCheckFlg(false);
        }else {
            SportFLGUnit.setStampCheckFlg(true);
        }


    }


    @Override
    public SmartStampUnit getDefecationFLGUnit() {
        return DefecationFLGUnit;
    }

    @Override
    public void ChangeDefecationFLGStatus() {

        if (DefecationFLGUnit.isStampCheckFlg()){
            DefecationFLGUnit.setStampCheckFlg(false);
        }else {
            DefecationFLGUnit.setStampCheckFlg(true);
        }

    }


    @Override
    public SmartStampUnit getSickFLGUnit() {
        return SickFLGUnit;
    }

    @Override
    public void ChangeSickFLGStatus() {
        // Same flip pattern; every Change...Status method touches only its own stamp.
        if (SickFLGUnit.isStampCheckFlg()){
            SickFLGUnit.setStampCheckFlg(false);
        }else {
            SickFLGUnit.setStampCheckFlg(true);
        }

    }


    @Override
    public SmartStampUnit getMenstruationFLGUnit() {
        return MenstruationFLGUnit;
    }

    @Override
    public void ChangeMenstruationFLGStatus() {
        if (MenstruationFLGUnit.isStampCheckFlg()){
            MenstruationFLGUnit.setStampCheckFlg(false);
        }else {
            MenstruationFLGUnit.setStampCheckFlg(true);
        }

    }

    @Override
    public void setUnitsStandard() {
        // Blanks the suffixes of the three pro-only tiles. Their values are not reset here;
        // calling those set...Value methods with proFlg false is what shows the placeholders.
        BodyageUnit.setMeasureUnit("");
        SinewUnit.setMeasureUnit("");
        FatFreeWeightUnit.setMeasureUnit("");
        proFlg = false;
    }

    @Override
    public void setUnitsPro() {
        // Restores the suffixes that match the unit constants for body age, sinew and fat-free
        // weight.
        BodyageUnit.setMeasureUnit("歳");
        SinewUnit.setMeasureUnit("kg");
        FatFreeWeightUnit.setMeasureUnit("kg");
        proFlg =true;
    }
    @Override
    public Flowable<WeightDataResponse> getWeightData(){

    // Seconds since the epoch: for example, 1234567890123 ms gives 1234567890.
    MeasuredDateTime = System.currentTimeMillis() / Constants.SECOND_MILLI;
    // Sends the fresh timestamp with the request, and flowableSwitchThread sets the threads the
    // request runs and delivers on.
    return ApiEngine.getInstance().getApiService().getWeightData(MeasuredDateTime)
            .compose(RxSchedulers.flowableSwitchThread());
}

    @Override
    public Flowable<DifferenceRuleValueResponse> getDifferenceRuleValue(){

        // Returns the response type that setDifferenceRuleValue accepts.
        return ApiEngine.getInstance().getApiService().getDifferenceRuleValue()
                .compose(RxSchedulers.flowableSwitchThread());
    }


    @Override
    public Flowable<BaseBean> uploadMeasureData(){

        // A new timestamp is taken here, so the upload time, not the time of the scale reading, is
        // sent.
        MeasuredDateTime = System.currentTimeMillis() / Constants.SECOND_MILLI;

        // Builds the request from the units' current display values, so the set...Value methods
        // must run first. The unit is fixed as "kg", visceral fat and body age are sent as ints,
        // body shape goes through BodyShapeUtil.getKeyByStr instead of as its display text, and
        // the last argument comes from proFlg.
        WeightDataRequest weightDataRequeset = new WeightDataRequest(UserId,"kg",MeasuredDateTime,WeightUnit.getMeasureFloatValue(),BodyFatUnit.getMeasureFloatValue(),SubfatUnit.getMeasureFloatValue(),VisfatUnit.getMeasureIntValue(),WaterUnit.getMeasureFloatValue(),BMRUnit.getMeasureFloatValue(),BMIUnit.getMeasureFloatValue(),MuscleUnit.getMeasureFloatValue(),BoneUnit.getMeasureFloatValue(),ProteinUnit.getMeasureFloatValue(),BodyageUnit.getMeasureIntValue(),SinewUnit.getMeasureFloatValue(),FatFreeWeightUnit.getMeasureFloatValue(),BodyShapeUtil.getKeyByStr(BodyShapeUnit.getMeasureValue()),getClassificationByMode(proFlg));

        return ApiEngine.getInstance().getApiService().uploadMeasureData(weightDataRequeset)
                .compose(RxSchedulers.flowableSwitchThread());

    }

    @Override
    public Flowable<BaseBean> uploadStampData(){

        MeasuredDateTime = System.currentTimeMillis() / Constants.SECOND_MILLI;
        // Sends all seven stamp flags as they stand now, including any toggled since the last
        // changeStampStatus.
        StampDataRequest stampDataRequest = new StampDataRequest(UserId,MeasuredDateTime,OvereatingFLGUnit.isStampCheckFlg(),AlcoholFLGUnit.isStampCheckFlg(),SupplementFLGUnit.isStampCheckFlg(),SportFLGUnit.isStampCheckFlg(),DefecationFLGUnit.isStampCheckFlg(),SickFLGUnit.isStampCheckFlg(),MenstruationFLGUnit.isStampCheckFlg());

         return ApiEngine.getInstance().getApiService().uploadStampData(stampDataRequest)
                         .compose(RxSchedulers.flowableSwitchThread());

    }

    @Override
    public Flowable<UserInfo> getUserInfo(){


        // This class does not copy the returned user info into UserId or the profile fields
        // itself.
        return ApiEngine.getInstance().getApiService().getUserInfo()
                .compose(RxSchedulers.flowableSwitchThread());
    }

    @Override
    public void changeStampStatus(WeightDataResponse weightDataResponse){

        // Overwrites every stamp with the server's values, discarding local toggles that have not
        // been uploaded.
        OvereatingFLGUnit.setStampCheckFlg(weightDataResponse.getOvereatingFLG());
        AlcoholFLGUnit.setStampCheckFlg(weightDataResponse.getAlcoholFLG());
        SupplementFLGUnit.setStampCheckFlg(weightDataResponse.getSupplementFLG());
        SportFLGUnit.setStampCheckFlg(weightDataResponse.getSportFLG());
        DefecationFLGUnit.setStampCheckFlg(weightDataResponse.getDefecationFLG());
        SickFLGUnit.setStampCheckFlg(weightDataResponse.getSickFLG());
        MenstruationFLGUnit.setStampCheckFlg(weightDataResponse.getMenstruationFLG());
    }

    @Override
    public boolean getTodayFirtUpFlg(WeightDataResponse weightDataResponse){

        boolean resultFlg;

        // Parses the response weight and truncates it to int, so any weight from 0 up to below 1,
        // e.g. "0.6", counts as zero and gives true, while "58.3" gives false. A null or
        // non-numeric weight makes parseFloat throw.
        if((int) Float.parseFloat(weightDataResponse.getWeight())==0)
         {
             resultFlg = true;
         }else {
             resultFlg = false;
         }

        return resultFlg;
    }

    @Override
    public void setUserId(int userId){
       // Used as the user id in both upload requests; until set it stays at the int default of 0.
       UserId = userId;
    }


    /**
     * Maps the mode flag to the classification text sent by uploadMeasureData: "PRO" for pro mode,
     * the other label otherwise.
     */
    public String getClassificationByMode(boolean proModeflg){

        String resultString;

        if(proModeflg){
            resultString = "PRO";
        }else {
            resultString = "スタンダード";
        }

        return resultString;
    }

    @Override
    public void setCompareWeight(float compareWeight){

       // Stores the reference weight that checkSuspectedUserChanged compares against; setting -1
       // switches the check off again.
       this.compareWeight = compareWeight;
    }

    @Override
    public boolean checkSuspectedUserChanged(){

        boolean resultFlg;

        // With no reference weight set, no change is suspected, whatever the current reading.
        if (compareWeight == -1) {

            resultFlg = false;
        }else if (Math.abs(getWeightUnit().getMeasureFloatValue() - compareWeight )> differenceRuleValue){

            // The comparison is strict. With a rule of 10 and a reference of 60, a reading of 71.0
            // differs by 11 and returns true, while 70.0 differs by exactly 10 and returns false.
            resultFlg = true;
        } else {

            resultFlg = false;
        }

        return resultFlg;
    }

    @Override
    public void setDifferenceRuleValue(DifferenceRuleValueResponse differenceRuleValueResponse){

        // Replaces the default threshold of 100. A non-numeric rule makes parseFloat throw
        // NumberFormatException and a null rule throws NullPointerException; either way the
        // previous threshold stays in place.
        differenceRuleValue =  Float.parseFloat(differenceRuleValueResponse.getRule());
    }

}
