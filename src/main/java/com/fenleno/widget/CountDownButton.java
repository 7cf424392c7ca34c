/*
 * Shows a countdown on its own text and then runs an action, using a Runnable that reposts itself
 * on the view's queue. start removes any pending tick before running the first one at once, so a
 * restart does not leave a second countdown running.
 */
package com.fenleno.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/** Counts down whole seconds on its own text ("3s", "2s", ...) and then runs the given action. */
public class CountDownButton extends AppCompatTextView {
    private int secondsLeft;
    private Runnable onFinish;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // With start(3, ...), the text shows 3s, 2s, 1s a second apart, and the action runs
            // one second after 1s; start(0, ...) runs it at once.
            if (secondsLeft <= 0) {
                onFinish.run();
                return;
            }
            setText(secondsLeft + "s");
            secondsLeft--;
            postDelayed(this, 1000);
        }
    };

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start(int seconds, Runnable onFinish) {
        this.onFinish = onFinish;
        secondsLeft = seconds;
        removeCallbacks(tick);
        tick.run();
    }

    public void cancel() {
        removeCallbacks(tick);
    }
}
