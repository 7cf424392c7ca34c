// Stand-in for MPAndroidChart (not on Maven Central): the legend, which this stand-in never draws.
package com.github.mikephil.charting.components;

/** The chart's legend. */
public class Legend {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
