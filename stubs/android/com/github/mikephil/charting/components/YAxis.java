// Stand-in for MPAndroidChart (com.github.mikephil.charting), which the package registry does not
// serve (a renderer). A vertical axis; space top is the percent of the range kept free above the highest value.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    protected float mSpaceTop = 10f;

    public float getSpaceTop() {
        return mSpaceTop;
    }

    public void setSpaceTop(float percent) {
        mSpaceTop = percent;
    }
}
