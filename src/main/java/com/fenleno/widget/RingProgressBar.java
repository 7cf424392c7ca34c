/*
 * Draws a circular progress ring: a full grey track, then a coloured arc of the set sweep over it,
 * with a centred label. The setters only store values and invalidate, so all drawing happens in
 * onDraw from the current fields.
 */
package com.fenleno.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/** A ring that fills clockwise from the top by the given angle, with a label in its centre. */
public class RingProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int strokeWidth = 10;
    private int textSize = 30;
    private int sweepAngle;
    private String label = "";

    public RingProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextSize(int px) {
        textSize = px;
        invalidate();
    }

    public void setStrokeWidth(int px) {
        strokeWidth = px;
        invalidate();
    }

    /** Fills sweepAngle degrees of 360 and shows the label. */
    public void update(int sweepAngle, String label) {
        this.sweepAngle = sweepAngle;
        this.label = label;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The oval is inset by half the stroke so the stroke, which is centred on the path, stays
        // inside the view; with a stroke of 10 on a 100-pixel view, it spans 5 to 95.
        float half = strokeWidth / 2f;
        oval.set(half, half, getWidth() - half, getHeight() - half);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(0xFF2B7BE5);
        // A start angle of -90 is twelve o'clock, and a positive sweep runs clockwise, so a sweep
        // of 90 fills the top-right quarter.
        canvas.drawArc(oval, -90, sweepAngle, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(0xFF333333);
        // Moves the baseline so the middle of the text sits on the view's centre; ascent is
        // negative, so half of descent plus ascent is the offset.
        float y = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2;
        canvas.drawText(label, getWidth() / 2f, y, paint);
    }
}
