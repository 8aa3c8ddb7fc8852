// Stand-in for MPAndroidChart (com.github.mikephil.charting), which the package registry does not
// serve (a renderer). The legend, which this stand-in never draws.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
