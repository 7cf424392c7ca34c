/*
 * Draws a bar one page wide whose left edge follows the position plus the scroll offset, so it
 * slides between pages as the pager moves. setViewPager does not register this view as a listener,
 * so the page-change callbacks must be passed on to it. The idle state starts a delayed fade-out,
 * while scrolling or any other state shows the bar fully again.
 */
package com.fenleno.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A line under the current page's share of the width, following the pager as it scrolls. It takes
 * the page changes as a listener (e.g. passed on by a {@link TabPageIndicator}). With fades on, the
 * line fades out once the pager rests.
 */
public class UnderlinePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager pager;
    private int position;
    private float offset;
    private boolean fades = true;

    public UnderlinePageIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF2B7BE5);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        invalidate();
    }

    /**
     * setViewPager must be called first; the position is also stored here so the bar jumps without
     * waiting for a callback.
     */
    public void setCurrentItem(int item) {
        pager.setCurrentItem(item);
        position = item;
        offset = 0;
        invalidate();
    }

    public void setFades(boolean fades) {
        this.fades = fades;
        setAlpha(1f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no pager, no adapter or no pages, nothing is drawn, which also avoids dividing by
        // zero.
        int count = pager == null || pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        if (count == 0) {
            return;
        }
        float pageWidth = getWidth() / (float) count;
        // With 4 pages on a 400-pixel view, position 1 and offset 0.5 put the bar from 150 to 250.
        float left = (position + offset) * pageWidth;
        canvas.drawRect(left, 0, left + pageWidth, getHeight(), paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.offset = positionOffset;
        setAlpha(1f);
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        this.offset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (fades && state == ViewPager.SCROLL_STATE_IDLE) {
            animate().alpha(0f).setStartDelay(300).setDuration(300);
        } else {
            animate().cancel();
            setAlpha(1f);
        }
    }
}
