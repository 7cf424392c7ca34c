// Stand-in for MPAndroidChart (not on Maven Central): the x axis with its labels.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

/** The x axis: where it is drawn and how a value becomes its label. */
public class XAxis extends AxisBase {
    private IndexAxisValueFormatter formatter;
    private XAxisPosition position = XAxisPosition.TOP;

    /** Where the axis is drawn. */
    public enum XAxisPosition {
        TOP, BOTTOM
    }

    public void setValueFormatter(IndexAxisValueFormatter formatter) {
        this.formatter = formatter;
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    /** The label of the value; the value itself without a formatter. */
    public String getFormattedLabel(float value) {
        return formatter == null ? String.valueOf(value) : formatter.getFormattedValue(value);
    }
}
