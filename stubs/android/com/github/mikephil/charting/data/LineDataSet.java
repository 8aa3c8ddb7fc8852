// Stand-in for MPAndroidChart (com.github.mikephil.charting), which the package registry does not
// serve (a renderer). One line: its points and how it is drawn. Fill, icons and values are kept, not drawn.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet implements ILineDataSet {

    public enum Mode {
        LINEAR
    }

    private final List<Entry> mValues;
    private final String mLabel;
    private boolean mDrawFilled;
    private Drawable mFillDrawable;
    private boolean mDrawIcons = true;
    private boolean mDrawValues = true;
    private int mColor = Color.BLUE;
    private int mCircleColor = Color.BLUE;
    private float mLineWidth = 1f;
    private float mCircleRadius = 4f;
    private boolean mDrawCircleHole = true;
    private boolean mDrawCircles = true;
    private Mode mMode = Mode.LINEAR;

    public LineDataSet(List<Entry> values, String label) {
        mValues = values;
        mLabel = label;
    }

    public List<Entry> getValues() {
        return mValues;
    }

    public void setDrawFilled(boolean drawFilled) {
        mDrawFilled = drawFilled;
    }

    public void setFillDrawable(Drawable fillDrawable) {
        mFillDrawable = fillDrawable;
    }

    public void setDrawIcons(boolean drawIcons) {
        mDrawIcons = drawIcons;
    }

    public void setDrawValues(boolean drawValues) {
        mDrawValues = drawValues;
    }

    public int getColor() {
        return mColor;
    }

    public void setColor(int color) {
        mColor = color;
    }

    public int getCircleColor() {
        return mCircleColor;
    }

    public void setCircleColor(int circleColor) {
        mCircleColor = circleColor;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public float getCircleRadius() {
        return mCircleRadius;
    }

    /**
     * Drawn as raw pixels in this stub, whereas the library treats the radius as dp and converts
     * it.
     */
    public void setCircleRadius(float circleRadius) {
        mCircleRadius = circleRadius;
    }

    /**
     * Only stored: circles are always drawn solid here, whereas the library cuts a hole in each
     * when this is on.
     */
    public void setDrawCircleHole(boolean drawCircleHole) {
        mDrawCircleHole = drawCircleHole;
    }

    public boolean isDrawCirclesEnabled() {
        return mDrawCircles;
    }

    public void setDrawCircles(boolean drawCircles) {
        mDrawCircles = drawCircles;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }
}
