// Stand-in for MPAndroidChart (com.github.mikephil.charting), which the package registry does not
// serve (a renderer). A short text drawn in the chart's lower right corner.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {

    protected String mText = "";

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
    }
}
