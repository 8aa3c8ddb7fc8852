// Stand-in for MPAndroidChart (com.github.mikephil.charting), which the package registry does not
// serve (a renderer).
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet {
}
