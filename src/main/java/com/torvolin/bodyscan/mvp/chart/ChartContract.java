/*
 * Declares the chart screen's MVP contract. The model fetches chart data for a time range. The
 * presenter turns it into line data per chart type and maps between timestamps and x indexes. The
 * view is reset and then shown a chart, averages and stamps.
 */
package com.torvolin.bodyscan.mvp.chart;

import com.torvolin.bodyscan.Constants;
import com.torvolin.bodyscan.data.source.remote.bean.BodyInfo;
import com.torvolin.bodyscan.data.source.remote.bean.Stamp;
import com.torvolin.bodyscan.data.source.remote.bean.enums.ChartType;
import com.torvolin.bodyscan.data.source.remote.bean.enums.RangeMode;
import com.torvolin.bodyscan.data.source.remote.bean.response.ChartResponse;
import com.torvolin.bodyscan.mvp.base.BaseModel;
import com.torvolin.bodyscan.mvp.base.BasePresenter;
import com.torvolin.bodyscan.mvp.base.BaseView;
import com.github.mikephil.charting.data.LineData;

import io.reactivex.Flowable;

import java.util.List;

public interface ChartContract {

    interface View extends BaseView {
        void resetView();

        void showChart(LineData weightLineData);

        void showAvg(List<BodyInfo> bodyInfos);

        void showStamp(List<Stamp> weightStamps);
    }

    abstract class Model extends BaseModel {

        /**
         * Package-private, so only classes in this package can call it, such as the presenter.
         */
        abstract Flowable<ChartResponse> getData(long startTime, long endTime);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getChartData(long startTime, long endTime, RangeMode rangeMode);

        /**
         * Inverse of timestampToIndex: turns a fractional x position back into a date string.
         */
        public abstract String xIndexToDateStr(long mStartTime, float xIndex);

        /**
         * The time difference is divided by Constants.DAY_SECONDS, so timestamps are in the same
         * unit. The presenter's inverse adds 86400 per index, which fits seconds.
         */
        public float timestampToIndex(long mStartTime, long mEndTime) {
            return (mEndTime - mStartTime) / Constants.DAY_SECONDS;
        }

        public abstract LineData getLineDataByType(ChartType type);
    }
}
