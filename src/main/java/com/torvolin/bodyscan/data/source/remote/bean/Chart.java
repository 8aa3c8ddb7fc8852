/*
 * Turns a ChartResponse into what the trend view draws: point lists for weight, body fat and the
 * getBmrs series, each wrapped in a styled LineData. All work is done once in the constructor,
 * which fills the point lists first and builds the LineData from them last. It also takes the
 * response's body infos and weight stamps, giving each body info a formatted value string and each
 * stamp an icon resource.
 */
package com.torvolin.bodyscan.data.source.remote.bean;

import android.support.v4.content.ContextCompat;

import com.torvolin.bodyscan.BaseApplication;
import com.torvolin.bodyscan.Constants;
import com.torvolin.bodyscan.R;
import com.torvolin.bodyscan.data.source.remote.bean.enums.RangeMode;
import com.torvolin.bodyscan.data.source.remote.bean.enums.StampType;
import com.torvolin.bodyscan.data.source.remote.bean.response.ChartResponse;
import com.torvolin.bodyscan.util.DecimalUtil;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * 这个类已经将趋势界面所需的数据全部保存好，以供界面显示
 *
 */

public class Chart extends ChartResponse {

    /**
     * Points per series: x is the day offset from startTime, y the value, and each entry's data
     * keeps the raw date.
     */
    private List<Entry> weightEntries = new ArrayList<>();
    private List<Entry> bodyFatEntries;
    private List<Entry> brmEntries;

    /**
     * Null when the matching series had no points, so callers must check before drawing.
     */
    private LineData weightLineData;
    private LineData bodyFatLineData;
    private LineData brmLineData;


    /**
     * startTime sets the x origin and must share the unit of the response dates and
     * Constants.DAY_SECONDS; rangeMode only affects styling.
     */
    public Chart(long startTime, ChartResponse chartResponse, RangeMode rangeMode) {


        List<ChartData> weights = chartResponse.getWeights();

        for (int i = 0; i < weights.size(); i++) {
            ChartData chartData = weights.get(i);

            // The Long date is unboxed in the subtraction, so a null date throws
            // NullPointerException. Example: date = startTime + 3 * DAY_SECONDS gives x = 3.
            Long date = chartData.getDate();
            // x 轴为距起始时间的天数
            Entry entry = new Entry((date - startTime) / Constants.DAY_SECONDS, chartData.getValue());
            entry.setData(date);
            weightEntries.add(entry);

        }

        bodyFatEntries = new ArrayList<>();
        List<ChartData> bodyFats = chartResponse.getBodyFats();

        for (int i = 0; i < bodyFats.size(); i++) {
            ChartData chartData = bodyFats.get(i);

            Long date = chartData.getDate();
            Entry entry = new Entry((date - startTime) / Constants.DAY_SECONDS, chartData.getValue());
            entry.setData(date);
            bodyFatEntries.add(entry);

        }


        brmEntries = new ArrayList<>();
        List<ChartData> brms = chartResponse.getBmrs();

        for (int i = 0; i < brms.size(); i++) {
            ChartData chartData = brms.get(i);

            Long date = chartData.getDate();
            Entry entry = new Entry((date - startTime) / Constants.DAY_SECONDS, chartData.getValue());
            entry.setData(date);
            brmEntries.add(entry);

        }

        this.bodyInfos = chartResponse.getBodyInfos();
        for (BodyInfo bodyInfo : bodyInfos) {
            bodyInfo.setValueStr(DecimalUtil.format(bodyInfo.getValue()));
        }


        //set icon by stamp type
        for (Stamp stamp : chartResponse.getWeightStamps()) {
            // The integer type is an index into StampType's declaration order; a value outside 0
            // to 6 makes valueOf return null, and getResId then throws NullPointerException.
            int type = stamp.getType();

            int resId = StampType.valueOf(type).getResId();

            stamp.setIconRes(resId);
        }
        this.weightStamps = chartResponse.getWeightStamps();

        // Built last because getLineData reads the finished point lists.
        weightLineData = getLineData(weightEntries, rangeMode);
        bodyFatLineData = getLineData(bodyFatEntries, rangeMode);
        brmLineData = getLineData(brmEntries, rangeMode);


    }

    public List<Entry> getWeightEntries() {
        return weightEntries;
    }

    /**
     * Replaces only the point list; weightLineData is not rebuilt, so set it too for a chart to
     * reflect new entries.
     */
    public void setWeightEntries(List<Entry> weightEntries) {
        this.weightEntries = weightEntries;
    }

    public List<Entry> getBodyFatEntries() {
        return bodyFatEntries;
    }

    public void setBodyFatEntries(List<Entry> bodyFatEntries) {
        this.bodyFatEntries = bodyFatEntries;
    }

    public List<Entry> getBrmEntries() {
        return brmEntries;
    }

    public void setBrmEntries(List<Entry> brmEntries) {
        this.brmEntries = brmEntries;
    }


    public LineData getWeightLineData() {
        return weightLineData;
    }

    public void setWeightLineData(LineData weightLineData) {
        this.weightLineData = weightLineData;
    }

    public LineData getBodyFatLineData() {
        return bodyFatLineData;
    }

    public void setBodyFatLineData(LineData bodyFatLineData) {
        this.bodyFatLineData = bodyFatLineData;
    }

    public LineData getBrmLineData() {
        return brmLineData;
    }

    public void setBrmLineData(LineData brmLineData) {
        this.brmLineData = brmLineData;
    }

    /**
     * Wraps one series in a single-dataset LineData with the fade_red fill and a blue-green line;
     * needs BaseApplication's context to resolve those resources.
     */
    private LineData getLineData(List<Entry> entries, RangeMode rangeMode) {
        LineDataSet dataSet = new LineDataSet(entries, "DataSet 1");
        dataSet.setDrawFilled(true);
        dataSet.setFillDrawable(ContextCompat.getDrawable(BaseApplication.getContext(), R.drawable.fade_red));
        dataSet.setDrawIcons(false);//control entries' icon display or not
        dataSet.setDrawValues(false);//hide values on entries
        dataSet.setColor(BaseApplication.getContext().getResources().getColor(R.color.blue_green));//line color
        dataSet.setCircleColor(BaseApplication.getContext().getResources().getColor(R.color.blue_green));//the color of the circle drawn for each entry
        dataSet.setLineWidth(1f);//line width
        dataSet.setCircleRadius(5f);//值点的半径
        dataSet.setDrawCircleHole(false);//whether to draw the center hole for the cylindrical point value container.
        dataSet.setDrawCircles(isShowCircle(entries,rangeMode));
        dataSet.setMode(getDataSetMode(rangeMode));

        List<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataSet);

        // The dataset is styled even for an empty list, but an empty list returns null rather than
        // a LineData.
        return entries.size() == 0 ? null : new LineData(dataSets);
    }

    /**
     * 周模式或点数少于两个时显示圆点
     */
    private boolean isShowCircle(List<Entry> entries, RangeMode rangeMode) {
        // With one point there is no segment to draw, so the circle is the only visible mark; for
        // example, ONE_MONTH with one entry gives true and with five gives false.
        return rangeMode == RangeMode.WEEK  || entries.size() < 2;
    }

    private LineDataSet.Mode getDataSetMode(RangeMode rangeMode) {
        return rangeMode == RangeMode.WEEK ? LineDataSet.Mode.LINEAR : LineDataSet.Mode.LINEAR;
    }
}
