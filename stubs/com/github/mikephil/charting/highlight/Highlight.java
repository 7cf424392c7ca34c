// Stand-in for MPAndroidChart (not on Maven Central): a highlighted value.
package com.github.mikephil.charting.highlight;

/** The x and y of a highlighted entry. */
public class Highlight {
    private final float x;
    private final float y;

    public Highlight(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
