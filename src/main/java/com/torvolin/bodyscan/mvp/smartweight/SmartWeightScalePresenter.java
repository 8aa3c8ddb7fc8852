/*
 * Turns scale readings and server data into lists of display units for the view, and passes user
 * actions back to the model. A reading arrives through onDataReceived, which writes each metric
 * into the model and then calls showDataAfterMeasure. That method rebuilds the summary and detail
 * lists, shows them, and through checkNoSock either shows the no-sock dialog or moves on to the
 * pre-save step. Stamp taps go through OnStampClick, which flips one flag, redraws the stamp list
 * and uploads the stamps. Profile values are kept in the model and read back by getBirthday,
 * getGender and getHeight, which return null or -1 when a value is absent.
 */
package com.torvolin.bodyscan.mvp.smartweight;

import android.util.Log;

import com.torvolin.bodyscan.data.source.remote.api.BaseSubscriber;
import com.torvolin.bodyscan.data.source.remote.bean.BaseBean;
import com.torvolin.bodyscan.data.source.remote.bean.UserInfo;
import com.torvolin.bodyscan.data.source.remote.bean.response.DifferenceRuleValueResponse;
import com.torvolin.bodyscan.data.source.remote.bean.response.WeightDataResponse;
import com.kitnew.ble.QNData;

import io.reactivex.annotations.NonNull;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SmartWeightScalePresenter extends SmartWeightScaleContract.Presenter{

    /**
     * Summary list in the order weight, body fat, BMR. checkNoSock reads index 1, so this order
     * must stay in step with getSmartMaruMapList.
     */
    private List<SmartMeasureUnit> mDataMaruUnitList = new ArrayList<>();
    /**
     * Stamp list. Only initAllData assigns it; other paths build a fresh stamp list and hand it
     * straight to the view.
     */
    private List<SmartStampUnit> mDataStampsUniList = new ArrayList<>();
    /**
     * Detail list, rebuilt by initAllData and by showDataAfterMeasure after each reading.
     */
    private List<SmartMeasureUnit> mDataMeasureUnitList = new ArrayList<>();



    /**
     * Fills the inherited view and model fields, which every other method uses without a null
     * check.
     */
    public SmartWeightScalePresenter(SmartWeightScaleContract.View view){
        mView = view;
        mModel  = new SmartWeightScaleModel();
    }

    /**
     * Builds new units from the model on every call, so the values match whatever the model last
     * stored.
     */
    private List<SmartMeasureUnit> getSmartMaruMapList() {
        List<SmartMeasureUnit> resultList = new ArrayList<>();
        resultList.add(mModel.getWeightUnit());
        resultList.add(mModel.getBodyFatUnit());
        resultList.add(mModel.getBMRUnit());

        return resultList;
    }

    /**
     * This order is the position mapping used by OnStampClick: position 0 is overeating, and so on
     * through position 6 for menstruation.
     */
    private List<SmartStampUnit> getStampsUnitList() {
        List<SmartStampUnit> resultList = new ArrayList<>();
        resultList.add(mModel.getOvereatingFLGUnit());
        resultList.add(mModel.getAlcoholFLGUnit());
        resultList.add(mModel.getSupplementFLGUnit());
        resultList.add(mModel.getSportFLGUnit());
        resultList.add(mModel.getDefecationFLGUnit());
        resultList.add(mModel.getSickFLGUnit());
        resultList.add(mModel.getMenstruationFLGUnit());
        return resultList;
    }

    private List<SmartMeasureUnit> getMeasureMapList() {
        List<SmartMeasureUnit> resultList = new ArrayList<>();
        resultList.add(mModel.getBMIUnit());
        resultList.add(mModel.getSubfatUnit());
        resultList.add(mModel.getVisfatUnit());
        resultList.add(mModel.getMuscleUnit());
        resultList.add(mModel.getBoneUnit());
        resultList.add(mModel.getProteinUnit());
        resultList.add(mModel.getWaterUnit());
        resultList.add(mModel.getSinewUnit());
        resultList.add(mModel.getFatFreeWeightUnit());
        resultList.add(mModel.getBodyageUnit());
        resultList.add(mModel.getBodyShapeUnit());
        return resultList;
    }

    @Override
    public void getWeightData() {
        mModel.getWeightData()
                .subscribe(new BaseSubscriber<WeightDataResponse>(mView, this) {
                    @Override
                    public void onNext(@NonNull WeightDataResponse weightDataResponse) {
                        // The model updates its stamp flags from the response before the list is
                        // rebuilt, so the view shows the stamp state from that response.
                        mModel.changeStampStatus(weightDataResponse);
                        List<SmartStampUnit> stampsUnitList = getStampsUnitList();
                        mView.showStampDatas(stampsUnitList);
                        mView.setTodayFirtUpFlg(mModel.getTodayFirtUpFlg(weightDataResponse));
                    }
                });
    }


    @Override
    public void getDifferenceRuleValue() {
        mModel.getDifferenceRuleValue()
                .subscribe(new BaseSubscriber<DifferenceRuleValueResponse>(mView, this) {
                    @Override
                    public void onNext(@NonNull DifferenceRuleValueResponse differenceRuleValueResponse) {
                        mModel.setDifferenceRuleValue(differenceRuleValueResponse);
                    }
                });
    }


    @Override
    public void initAllData()  {

        // All three lists are rebuilt and cached here; checkNoSock later reads the cached summary
        // list.
        mDataMaruUnitList = getSmartMaruMapList();
        mDataStampsUniList = getStampsUnitList();
        mDataMeasureUnitList = getMeasureMapList();

        mView.initData(mDataMaruUnitList,
                mDataStampsUniList,
                mDataMeasureUnitList );
    }

    /**
     * Rebuilds only the summary and detail lists and leaves the stamp list as it is. checkNoSock
     * must run last because it reads the summary list rebuilt here.
     */
    public void showDataAfterMeasure(){
        mDataMaruUnitList = getSmartMaruMapList();
        mDataMeasureUnitList = getMeasureMapList();
        mView.showMaruDatas(mDataMaruUnitList);
        mView.showMeasureDatas(mDataMeasureUnitList);
        checkNoSock();
    }


    private void checkNoSock() {
        // Index 1 is the body fat unit. When its display value equals this placeholder string, the
        // no-sock dialog is shown instead of the save flow.
        if (mDataMaruUnitList.get(1).getMeasureValue().equals("\uff0d\uff0d")) {
            mView.showNoSockDialg();
        }else{
            // Otherwise the scale is disconnected, the previous weight is requested, and the
            // user-change check decides how the pre-save dialog is shown.
            mView.disConect();
            mView.getCompareWeight(); //获取上一次体重
            boolean suspectedUserChangedFlg = mModel.checkSuspectedUserChanged(); //判断使用者和上一次的使用者是否是一个人
            mView.preSaveDialog(suspectedUserChangedFlg);

        }
    }

    @Override
    public void getUserInfo() {
        mModel.getUserInfo()
                .subscribe(new BaseSubscriber<UserInfo>(mView,this) {
                    @Override
                    public void onNext(@NonNull UserInfo userInfo) {
                        // Only stores the profile in the model and shows nothing; getBirthday,
                        // getGender and getHeight read these values back later.
                        mModel.setBirthday(userInfo.getBirthday());
                        mModel.setHeight(userInfo.getHeight());
                        mModel.setGender(userInfo.getGender());
                    }
                });

    }

    @Override
    public void setUserInfo(UserInfo userInfo) {

        mModel.setBirthday(userInfo.getBirthday());
        mModel.setHeight(userInfo.getHeight());
        mModel.setGender(userInfo.getGender());
    }

    @Override
    public void UploadData() {
        mModel.uploadMeasureData()
                .subscribe(new BaseSubscriber<BaseBean>(mView,this) {
                    @Override
                    public void onNext(@NonNull BaseBean baseBean) {
                        mView.onUploadFinish();
                        // After a successful upload, the weight the model currently holds is
                        // handed to the view to save as the comparison weight.
                        mView.saveCompareWeight(mModel.getWeightUnit().getMeasureFloatValue());

                    }
                });
    }

    @Override
    public void OnStampClick(int position) {
        // Positions follow the order of getStampsUnitList. An out-of-range position changes no
        // flag, but the list is still redrawn and the stamps are still uploaded.
        switch(position){
            case 0:
                mModel.ChangeOvereatingFLGStatus();
                break;
            case 1:
                mModel.ChangeAlcoholFLGStatus();
                break;
            case 2:
                mModel.ChangeSupplementFLGStatus();
                break;
            case 3:
                mModel.ChangeSportFLGStatus();
                break;
            case 4:
                mModel.ChangeDefecationFLGStatus();
                break;
            case 5:
                mModel.ChangeSickFLGStatus();
                break;
            case 6:
                mModel.ChangeMenstruationFLGStatus();
                break;
            default:break;
        }
        List<SmartStampUnit> stampsUnitList = getStampsUnitList();
        mView.showStampDatas(stampsUnitList);
        uploadStampData();
    }

    @Override
    public Date getBirthday() {
        // The birthday string is parsed as yyyy-MM-dd, for example "1990-05-12". A null birthday
        // or a parse failure returns null.
        Date resultDate = null;
        if(mModel.getBirthday()!=null){
            Log.d( "PANPAN", "mModel.getBirthday();"+mModel.getBirthday());

            SimpleDateFormat sdformat = new SimpleDateFormat("yyyy-MM-dd");
            try{
                resultDate = sdformat.parse(mModel.getBirthday());
            }catch(ParseException e){

            }
        }

        return resultDate;
    }

    @Override
    public int getGender() {

        // Maps "FEMALE" to 0, any other non-null value to 1, and null to -1.
        int GenderValue;
        if(mModel.getGender()!=null){
            Log.d( "PANPAN", "mModel.getGender();"+mModel.getGender());
            if(mModel.getGender().equals("FEMALE")){
                GenderValue = 0;
            }else{
                GenderValue = 1;

            }
        }else{
            GenderValue = -1;
        }
        return  GenderValue;
    }

    @Override
    public int getHeight() {
        int resultValue = -1;
        if(mModel.getHeight()!=null){
            // intValue truncates, so a height of 170.9 becomes 170; -1 means no height is stored.
            resultValue = mModel.getHeight().intValue();
        }

        return resultValue;
    }

    @Override
    public void setCompareWeight(float compareWeight) {

        mModel.setCompareWeight(compareWeight);
    }

    private void uploadStampData() {
        mModel.uploadStampData()
                .subscribe(new BaseSubscriber<BaseBean>(mView,this) {
                    @Override
                    public void onNext(@NonNull BaseBean baseBean) {

                    }
                });
    }

    @Override
    public void onDataReceived(QNData data, String deviceModel) {

        // Computed once and passed to the four setters that take it.
        boolean ProFlg = getProFlg(deviceModel);

        // Every metric is written into the model before showDataAfterMeasure builds its lists from
        // the model.
        mModel.setWeightValue(data);
        mModel.setBodyFatValue(data);
        mModel.setSubfatValue(data);
        mModel.setVisfatValue(data);
        mModel.setWaterValue(data);
        mModel.setBMRValue(data);
        mModel.setBMIValue(data);
        mModel.setMuscleValue(data);
        mModel.setBoneValue(data);
        mModel.setProteinValue(data);

        mModel.setBodyageValue(data,ProFlg);
        mModel.setSinewValue(data,ProFlg);
        mModel.setFatFreeWeightValue(data,ProFlg);
        mModel.setBodyShapeValue(data,ProFlg);

        showDataAfterMeasure();

    }

    //Every device model is treated as a pro model
    private boolean getProFlg(String deviceModel) {
        return true;
    }

    @Override
    public void setUnitsPro(String deviceModel) {
        // Chooses which unit set the model uses for the given device model.
        if(getProFlg(deviceModel)){
            mModel.setUnitsPro();
        }else{
            mModel.setUnitsStandard();
        }

    }
}
