// Stand-in for MPAndroidChart (com.github.mikephil.charting), which the package registry does not
// serve (a renderer). It keeps what it is given and draws it plainly: the grid background, each
// line with its circles, the x axis's end labels, the border and the description, or the no-data
// text. A tap selects the point whose x lies nearest to it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class LineChart extends View {

    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Legend mLegend = new Legend();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mPad;
    private Description mDescription = new Description();
    private LineData mData;
    private OnChartValueSelectedListener mListener;
    private boolean mScaleEnabled = true;
    private boolean mDrawGridBackground;
    private boolean mDrawBorders;
    private int mGridBackgroundColor = Color.LTGRAY;
    private String mNoDataText = "No chart data available.";
    private int mNoDataTextColor = Color.BLACK;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPad = 24 * context.getResources().getDisplayMetrics().density;
        mPaint.setTextSize(12 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mListener = listener;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setDescription(Description description) {
        mDescription = description;
    }

    /**
     * Scaling is only stored here and no zoom gestures exist, unlike the library, where this turns
     * pinch and double-tap zoom on or off.
     */
    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    /**
     * Nothing of either y axis is drawn in this stub, while the library draws both axes' labels
     * unless they are disabled.
     */
    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setGridBackgroundColor(int color) {
        mGridBackgroundColor = color;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setNoDataTextColor(int color) {
        mNoDataTextColor = color;
    }

    public void setData(LineData data) {
        mData = data;
        invalidate();
    }

    public void clear() {
        mData = null;
        invalidate();
    }

    private List<Entry> entries() {
        List<Entry> all = new ArrayList<>();
        if (mData != null) {
            for (ILineDataSet set : mData.getDataSets()) {
                all.addAll(((LineDataSet) set).getValues());
            }
        }
        return all;
    }

    private float[] xRange(List<Entry> all) {
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (Entry e : all) {
            min = Math.min(min, e.getX());
            max = Math.max(max, e.getX());
        }
        return new float[]{mXAxis.getAxisMinimum() != null ? mXAxis.getAxisMinimum() : min,
                mXAxis.getAxisMaximum() != null ? mXAxis.getAxisMaximum() : max};
    }

    private float toPixelX(float x, float[] range) {
        float span = range[1] - range[0];
        float width = getWidth() - 2 * mPad;
        return mPad + (span == 0 ? width / 2 : (x - range[0]) / span * width);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = mPad, top = mPad, right = getWidth() - mPad, bottom = getHeight() - mPad;
        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mGridBackgroundColor);
            canvas.drawRect(left, top, right, bottom, mPaint);
        }
        List<Entry> all = entries();
        if (all.isEmpty()) {
            mPaint.setColor(mNoDataTextColor);
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        float[] range = xRange(all);
        float yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        for (Entry e : all) {
            yMin = Math.min(yMin, e.getY());
            yMax = Math.max(yMax, e.getY());
        }
        float ySpan = yMax - yMin;
        yMax += (ySpan == 0 ? Math.abs(yMax) + 1 : ySpan) * mAxisLeft.getSpaceTop() / 100f;
        // No space is left below the lowest value and the left axis's set minimum and maximum are
        // ignored, whereas the library keeps spaceBottom percent free below and honours a fixed
        // axis range.
        yMin -= ySpan == 0 ? 1 : 0;
        for (ILineDataSet item : mData.getDataSets()) {
            LineDataSet set = (LineDataSet) item;
            float prevX = 0, prevY = 0;
            for (int i = 0; i < set.getValues().size(); i++) {
                Entry e = set.getValues().get(i);
                float px = toPixelX(e.getX(), range);
                float py = bottom - (e.getY() - yMin) / (yMax - yMin) * (bottom - top);
                if (i > 0) {
                    mPaint.setColor(set.getColor());
                    mPaint.setStrokeWidth(set.getLineWidth());
                    canvas.drawLine(prevX, prevY, px, py, mPaint);
                }
                if (set.isDrawCirclesEnabled()) {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(set.getCircleColor());
                    canvas.drawCircle(px, py, set.getCircleRadius(), mPaint);
                }
                prevX = px;
                prevY = py;
            }
        }
        mPaint.setColor(Color.DKGRAY);
        mPaint.setStrokeWidth(1);
        if (mDrawBorders) {
            mPaint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(left, top, right, bottom, mPaint);
        }
        mPaint.setStyle(Paint.Style.FILL);
        if (mXAxis.getValueFormatter() != null && mXAxis.isEnabled()) {
            mPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(mXAxis.getValueFormatter().getFormattedValue(range[0], mXAxis), left, getHeight() - 4, mPaint);
            mPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mXAxis.getValueFormatter().getFormattedValue(range[1], mXAxis), right, getHeight() - 4, mPaint);
        }
        if (mDescription != null && mDescription.isEnabled()) {
            mPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription.getText(), right, bottom - 4, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        List<Entry> all = entries();
        if (all.isEmpty()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float[] range = xRange(all);
            Entry nearest = null;
            for (Entry e : all) {
                if (nearest == null || Math.abs(toPixelX(e.getX(), range) - event.getX())
                        < Math.abs(toPixelX(nearest.getX(), range) - event.getX())) {
                    nearest = e;
                }
            }
            if (mListener != null) {
                // Every tap reports a selection, even on the point already selected; the library
                // clears a repeated selection and calls onNothingSelected instead, and draws a
                // highlight that this stub never draws.
                mListener.onValueSelected(nearest, new Highlight(nearest.getX(), nearest.getY(), 0));
            }
        }
        return true;
    }
}
