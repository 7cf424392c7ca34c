// Stand-in for MPAndroidChart (not on Maven Central): a y axis.
package com.github.mikephil.charting.components;

/** A y axis (left or right). */
public class YAxis extends AxisBase {
}
