// Stand-in for MPAndroidChart (not on Maven Central): the data of a line chart.
package com.github.mikephil.charting.data;

/** The line chart's data set. */
public class LineData {
    private final LineDataSet dataSet;

    public LineData(LineDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public LineDataSet getDataSet() {
        return dataSet;
    }

    /** Whether values are written at the points; this stand-in never writes them. */
    public void setDrawValues(boolean draw) {
    }
}
