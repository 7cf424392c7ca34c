// Stand-in for MPAndroidChart (not on Maven Central): the gestures a chart reports.
package com.github.mikephil.charting.listener;

/** Holds the kinds of gesture. */
public abstract class ChartTouchListener {

    /** The last gesture made on a chart. */
    public enum ChartGesture {
        NONE, DRAG, X_ZOOM, Y_ZOOM, PINCH_ZOOM, ROTATE, SINGLE_TAP, DOUBLE_TAP, LONG_PRESS, FLING
    }
}
