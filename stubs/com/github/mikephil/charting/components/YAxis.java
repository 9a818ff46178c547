// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): only the members the app calls.
package com.github.mikephil.charting.components;

/** A y axis: when enabled, its top and bottom values are labelled. */
public class YAxis extends AxisBase {
}
