// Stand-in for MPAndroidChart (not on Maven Central): the settings an axis keeps.
package com.github.mikephil.charting.components;

/** An axis: shown or not, grid lines, the smallest value and the step between labels. */
public abstract class AxisBase {
    private boolean enabled = true;
    private boolean drawGridLines = true;
    private float axisMinimum;
    private float granularity = 1f;
    private float textSize = 10f;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setDrawGridLines(boolean draw) {
        drawGridLines = draw;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public void setTextSize(float size) {
        textSize = size;
    }

    /** The label text size in dp. */
    public float getTextSize() {
        return textSize;
    }
}
