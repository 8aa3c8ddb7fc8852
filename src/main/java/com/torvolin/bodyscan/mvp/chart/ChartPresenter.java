/*
 * Fetches chart data for a range, wraps it in a Chart with the start time and range mode, and
 * pushes weight data, averages and stamps to the view. The last Chart is kept, so later per-type
 * requests need no new fetch. The class also converts x indexes back to date strings.
 */
package com.torvolin.bodyscan.mvp.chart;

import com.torvolin.bodyscan.data.source.remote.api.BaseSubscriber;
import com.torvolin.bodyscan.data.source.remote.bean.Chart;
import com.torvolin.bodyscan.data.source.remote.bean.enums.ChartType;
import com.torvolin.bodyscan.data.source.remote.bean.enums.RangeMode;
import com.torvolin.bodyscan.data.source.remote.bean.response.ChartResponse;
import com.torvolin.bodyscan.util.DateUtil;
import com.github.mikephil.charting.data.LineData;
import com.orhanobut.logger.Logger;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class ChartPresenter extends ChartContract.Presenter {

    /**
     * Null until the first successful fetch; getLineDataByType returns null before then.
     */
    private Chart mChart;


    public ChartPresenter(ChartContract.View view) {
        this.mView= view;
        this.mModel = new ChartModel();
    }

    @Override
    public void getChartData(final long start, long end, final RangeMode mode) {
        mModel.getData(start, end)
                .map(new Function<ChartResponse, Chart>() {
                    @Override
                    public Chart apply(@NonNull ChartResponse chartResponse) throws Exception {
                        return new Chart(start, chartResponse, mode);
                    }
                })
                .subscribe(new BaseSubscriber<Chart>(mView, this) {
                    @Override
                    public void onNext(@NonNull Chart chart) {
                        Logger.d(chart.getWeightEntries());
                        // Stored before the view calls so a getLineDataByType triggered during
                        // display already sees the new data. resetView runs first to clear the
                        // previous range.
                        mChart = chart;
                        mView.resetView();
                        mView.showChart(chart.getWeightLineData());
                        mView.showAvg(chart.getBodyInfos());
                        mView.showStamp(chart.getWeightStamps());
                    }
                });
    }

    @Override
    public String xIndexToDateStr(long start, float index) {
        // Index 2 gives start + 172800. The sum is computed in double, as a float would round
        // start values near 1.7e9 to a multiple of 128 seconds.
        double time = start + 86400.0 * index;
        // The cast truncates toward zero, so index 0.5 gives start + 43200.
        return DateUtil.getDateStr((long)time);
    }

    @Override
    public LineData getLineDataByType(ChartType type) {
        if (mChart == null) {
            return null;
        }
        // Returned as-is only if type matches none of the three cases below.
        LineData data = new LineData();
        switch (type) {
            case WEIGHT:
                data = mChart.getWeightLineData();
                break;
            case BODY_FAT:
                data = mChart.getBodyFatLineData();
                break;
            case BRM:
                data = mChart.getBrmLineData();
                break;
        }
        Logger.d(data);
        return data;
    }


}
