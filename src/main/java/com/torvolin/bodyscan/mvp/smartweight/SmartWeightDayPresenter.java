/*
 * Fetches one day's WeightDataResponse through the model and has the model apply it to its maru,
 * stamp and measure units. It then rebuilds those three lists from the model's getters and pushes
 * them to the view. initAllData sends all three lists at once, while showDataAfterMeasure resends
 * only the maru and measure lists.
 */
package com.torvolin.bodyscan.mvp.smartweight;

import com.torvolin.bodyscan.data.source.remote.api.BaseSubscriber;
import com.torvolin.bodyscan.data.source.remote.bean.response.WeightDataResponse;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

public class SmartWeightDayPresenter extends SmartWeightDayContract.Presenter{

    /**
     * These fields hold the lists last handed to the view by initAllData, and for maru and measure
     * also by showDataAfterMeasure. getWeightData passes fresh lists straight to the view and
     * leaves these fields unchanged.
     */
    private List<SmartMeasureUnit> mDataMaruUnitList= new ArrayList<>();
    private List<SmartStampUnit> mDataStampsUniList= new ArrayList<>();
    private List<SmartMeasureUnit> mDataMeasureUnitList= new ArrayList<>();

    public SmartWeightDayPresenter(SmartWeightDayContract.View view){
        mView = view;
        mModel = new SmartWeightDayModel();
    }

    /**
     *获取花卉数值
     */

    private List<SmartMeasureUnit> getSmartMaruMapList() {
        // A new list is built on each call in a fixed order, so index 0 is always weight, 1 body
        // fat and 2 BMR.
        List<SmartMeasureUnit> resultList = new ArrayList<>();
        resultList.add(mModel.getWeightUnit());
        resultList.add(mModel.getBodyFatUnit());
        resultList.add(mModel.getBMRUnit());
        return resultList;
    }


    /**
     *获取印记数值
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
    /**
     * 获取测量值
     */
    private List<SmartMeasureUnit> getMeasureMapList() {

        // Eleven units in a new list, from BMI at index 0 to body shape at index 10.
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

    /**
     * 获取指定日期的体重数据并刷新显示
     */
    @Override
    public void getWeightData(long dateTime) {
        BaseSubscriber<WeightDataResponse> baseSubscriber = new BaseSubscriber<WeightDataResponse>(mView, this) {
            @Override
            public void onNext(@NonNull WeightDataResponse weightDataResponse) {
                // The model updates run first, so the getters called below read units that already
                // reflect this response.
                mModel.changeMaruValue(weightDataResponse);
                mModel.changeStampStatus(weightDataResponse);
                mModel.changeMeasureValue(weightDataResponse);

                mView.showMaruDatas(getSmartMaruMapList());
                mView.showStampDatas(getStampsUnitList());
                mView.showMeasureDatas(getMeasureMapList());

            }
        };
        // Nothing is fetched until this subscribe call. Each response the Flowable emits reaches
        // onNext above and refreshes all three view lists.
        mModel.getWeightData(dateTime).subscribe(baseSubscriber);
    }



    @Override
    public void initAllData() {
        mDataMaruUnitList = getSmartMaruMapList();
        mDataStampsUniList = getStampsUnitList();
        mDataMeasureUnitList = getMeasureMapList();
        // The model is not updated first here, so the view gets whatever values the model's units
        // hold at this moment.
        mView.initData(mDataMaruUnitList,mDataStampsUniList,mDataMeasureUnitList);
    }

    /**
     * 测量后更新最新值
     *
     */
    public void showDataAfterMeasure(){
        // Stamps are neither rebuilt nor resent here.
        mDataMaruUnitList = getSmartMaruMapList();
        mDataMeasureUnitList = getMeasureMapList();
        mView.showMaruDatas(mDataMaruUnitList);
        mView.showMeasureDatas(mDataMeasureUnitList);
    }

}
