// Stand-in for MPAndroidChart (not on Maven Central): the description, which this stand-in never draws.
package com.github.mikephil.charting.components;

/** The chart's description text. */
public class Description {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
