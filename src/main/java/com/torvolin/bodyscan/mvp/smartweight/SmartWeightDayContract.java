/*
 * Declares the model, view and presenter roles for the one-day scale screen. The presenter gets
 * weight data for a date through the model, and the model's change methods copy a response into
 * its measure and stamp units. The view receives those units as lists, either all three groups at
 * once or one group at a time.
 */
package com.torvolin.bodyscan.mvp.smartweight;

import com.torvolin.bodyscan.data.source.remote.bean.response.WeightDataResponse;
import com.torvolin.bodyscan.mvp.base.BaseModel;
import com.torvolin.bodyscan.mvp.base.BasePresenter;
import com.torvolin.bodyscan.mvp.base.BaseView;

import io.reactivex.Flowable;

import java.util.List;

public interface SmartWeightDayContract {


    /**
     * The unit getters and change methods are package-private, so only code in this package
     * reaches the units directly; getWeightData yields the response type that the change methods
     * take.
     */
    abstract class Model extends BaseModel {
        abstract SmartMeasureUnit getWeightUnit();

        abstract SmartMeasureUnit getBodyFatUnit();

        abstract SmartMeasureUnit getBMRUnit();

        abstract SmartStampUnit getOvereatingFLGUnit();

        abstract SmartStampUnit getAlcoholFLGUnit();

        abstract SmartStampUnit getSupplementFLGUnit();

        abstract SmartStampUnit getSportFLGUnit();

        abstract SmartStampUnit getDefecationFLGUnit();

        abstract SmartStampUnit getSickFLGUnit();

        abstract SmartStampUnit getMenstruationFLGUnit();

        abstract SmartMeasureUnit getBMIUnit();

        abstract SmartMeasureUnit getWaterUnit();

        abstract SmartMeasureUnit getBodyageUnit();

        abstract SmartMeasureUnit getBodyShapeUnit();

        abstract SmartMeasureUnit getVisfatUnit();

        abstract SmartMeasureUnit getSinewUnit();

        abstract SmartMeasureUnit getProteinUnit();

        abstract SmartMeasureUnit getMuscleUnit();

        abstract SmartMeasureUnit getBoneUnit();

        abstract SmartMeasureUnit getFatFreeWeightUnit();

        abstract SmartMeasureUnit getSubfatUnit();

        abstract Flowable<WeightDataResponse> getWeightData(long dateTime);

        abstract void changeStampStatus(WeightDataResponse bean);

        abstract void changeMaruValue(WeightDataResponse bean);

        abstract void changeMeasureValue(WeightDataResponse bean);
    }

    /**
     * initData passes the three groups together; each show method replaces a single group,
     * matching the split between changeMaruValue, changeStampStatus and changeMeasureValue.
     */
    interface View extends BaseView {

        void showMaruDatas(List<SmartMeasureUnit> units);

        void showStampDatas(List<SmartStampUnit> units);

        void showMeasureDatas(List<SmartMeasureUnit> units);

        void initData(List<SmartMeasureUnit> maruDatas, List<SmartStampUnit> stampDatas, List<SmartMeasureUnit> measureDatas);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getWeightData(long dateTime);

        public abstract void initAllData();
    }

}
