/*
 * Declares the view, presenter and model roles that a scale feature implements. A QNData reading
 * enters through Presenter.onDataReceived. The Model's per-metric setters take that reading, and
 * its Change*FLGStatus methods change the status of seven stamps. Its unit getters return
 * SmartMeasureUnit and SmartStampUnit objects, whose types match the three lists the View's
 * initData and show methods accept. User info, difference rules, weight data and the two uploads
 * are exposed by the Model as Flowables.
 */
package com.torvolin.bodyscan.mvp.smartweight;

import com.torvolin.bodyscan.data.source.remote.bean.BaseBean;
import com.torvolin.bodyscan.data.source.remote.bean.UserInfo;
import com.torvolin.bodyscan.data.source.remote.bean.response.DifferenceRuleValueResponse;
import com.torvolin.bodyscan.data.source.remote.bean.response.WeightDataResponse;
import com.torvolin.bodyscan.mvp.base.BaseModel;
import com.torvolin.bodyscan.mvp.base.BasePresenter;
import com.torvolin.bodyscan.mvp.base.BaseView;
import com.kitnew.ble.QNData;

import io.reactivex.Flowable;

import java.util.Date;
import java.util.List;

public interface SmartWeightScaleContract {
    interface View extends BaseView {

        /**
         * The lists come in the order maru, stamp, measure. The first and third share a type, so
         * swapping them still compiles.
         */
        void initData(List<SmartMeasureUnit> maruDataList, List<SmartStampUnit> stampsDataList, List<SmartMeasureUnit> measureDataList);

        void preSaveDialog(boolean showUpLoad);

        void disConect();

        void showNoSockDialg();

        void setTodayFirtUpFlg(boolean flag);

        void onUploadFinish();

        void getCompareWeight();

        void saveCompareWeight(float weightValue);

        void showMaruDatas(List<SmartMeasureUnit> resultList);

        void showStampDatas(List<SmartStampUnit> resultList);

        void showMeasureDatas(List<SmartMeasureUnit> resultList);
    }

    /**
     * Binds this contract's View and Model as the type arguments of BasePresenter.
     */
    abstract class Presenter extends BasePresenter<View,Model>{

        /**
         * Receives one scale reading together with the model of the scale that took it.
         */
        public abstract void onDataReceived(QNData qnData, String deviceModel);

        public abstract void setUserInfo(UserInfo userInfo);

        /**
         * Takes the device model string, whereas Model.setUnitsPro takes no arguments, so the
         * Model form cannot see which device was used.
         */
        public abstract void setUnitsPro(String deviceModel);

        public abstract void setCompareWeight(float compareWeight);

        /**
         * Receives only a list position, while the Model offers one separate status method per
         * stamp rather than an index-based one.
         */
        public abstract void OnStampClick(int  position);

        public abstract void initAllData();

        public abstract void getUserInfo();

        public abstract void getDifferenceRuleValue();

        public abstract void UploadData();

        /**
         * These return Date and int, while the Model's same-named getters return String, Float and
         * String.
         */
        public abstract Date getBirthday();

        public abstract int getHeight();

        public abstract int getGender();

        public abstract void getWeightData();
    }

    abstract class Model extends BaseModel {

        /**
         * The Flowable-returning methods have no public modifier, so only code in this package can
         * call them.
         */
        abstract Flowable<DifferenceRuleValueResponse> getDifferenceRuleValue();

        abstract Flowable<UserInfo> getUserInfo();

        public abstract void setUserId(int userId);

        public abstract void setBirthday(String birthday);

        public abstract void setGender(String gender);

        public abstract void setHeight(Float height);

        public abstract void setCompareWeight(float compareWeight);

        /**
         * A no-argument pair that differs only in name, with no device or reading passed in.
         */
        public abstract void setUnitsPro();

        public abstract void setUnitsStandard();

        public abstract void setDifferenceRuleValue(DifferenceRuleValueResponse response);

        /**
         * Each of these setters takes the whole QNData reading rather than a single number.
         */
        public abstract void setBMIValue(QNData qnData);

        public abstract  void setBMRValue(QNData qnData);

        public abstract void setBodyFatValue(QNData qnData);

        public abstract void setSubfatValue(QNData qnData);

        public abstract void setVisfatValue(QNData qnData);

        public abstract void setWeightValue(QNData qnData);

        public abstract void setMuscleValue(QNData qnData);

        public abstract void setBoneValue(QNData qnData);

        public abstract void setProteinValue(QNData qnData);

        public abstract void setWaterValue(QNData qnData);

        /**
         * These four also take proFlg; the setters above depend on QNData alone.
         */
        public abstract void setSinewValue(QNData qnData,boolean proFlg);

        public abstract void  setFatFreeWeightValue(QNData qnData,boolean proFlg);

        public abstract void setBodyageValue(QNData qnData,boolean proFlg);

        public abstract void setBodyShapeValue(QNData qnData,boolean proFlg);

        /**
         * There are seven status changers, one per stamp, matching the seven SmartStampUnit
         * getters at the end.
         */
        public abstract void ChangeOvereatingFLGStatus();

        public abstract void ChangeAlcoholFLGStatus();

        public abstract void ChangeSupplementFLGStatus();

        public abstract void ChangeSportFLGStatus();

        public   abstract void ChangeDefecationFLGStatus();

        public abstract void ChangeSickFLGStatus();

        public   abstract void ChangeMenstruationFLGStatus();

        /**
         * Derives a boolean from a WeightDataResponse, the same type that View.setTodayFirtUpFlg
         * accepts.
         */
        public abstract boolean getTodayFirtUpFlg(WeightDataResponse weightDataResponse);

        abstract Flowable<BaseBean> uploadStampData();

        abstract Flowable<BaseBean> uploadMeasureData();


        public abstract boolean checkSuspectedUserChanged();

        abstract Flowable<WeightDataResponse> getWeightData();

        /**
         * This is the only stamp method here that takes a WeightDataResponse, so stamps can be set
         * from fetched data as well as through the Change*FLGStatus calls.
         */
        public abstract void changeStampStatus(WeightDataResponse response);

        public abstract String getBirthday();

        public abstract Float getHeight();
        public abstract String getGender();



        /**
         * There are fourteen SmartMeasureUnit getters, one for each metric setter above.
         */
        public abstract SmartMeasureUnit getBMIUnit();

        public abstract SmartMeasureUnit  getWeightUnit();

        public abstract SmartMeasureUnit  getBodyFatUnit();

        public abstract SmartMeasureUnit  getBMRUnit();


        public abstract SmartMeasureUnit  getSubfatUnit();
        public abstract SmartMeasureUnit  getVisfatUnit();

        public abstract SmartMeasureUnit  getMuscleUnit();

        public abstract SmartMeasureUnit  getBoneUnit();

        public abstract SmartMeasureUnit  getProteinUnit();
        public abstract SmartMeasureUnit  getSinewUnit();
        public abstract SmartMeasureUnit  getFatFreeWeightUnit();
        public abstract SmartMeasureUnit  getBodyageUnit();
        public abstract SmartMeasureUnit  getBodyShapeUnit();

        public abstract  SmartMeasureUnit getWaterUnit();


        /**
         * There is one getter per stamp, declared in the same order as the Change*FLGStatus
         * methods.
         */
        public abstract SmartStampUnit getOvereatingFLGUnit();

        public abstract SmartStampUnit getAlcoholFLGUnit();

        public abstract SmartStampUnit getSupplementFLGUnit();

        public abstract SmartStampUnit getSportFLGUnit();

        public abstract SmartStampUnit getDefecationFLGUnit();

        public abstract SmartStampUnit getSickFLGUnit();

        public abstract SmartStampUnit getMenstruationFLGUnit();



    }
}
