// Stand-in for MPAndroidChart (not on Maven Central): a line chart drawn from its entries.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;

/**
 * Draws the data set as a line (filled below when asked) over the x labels, or the no-data text.
 * A tap highlights the nearest entry and shows the marker there.
 */
public class LineChart extends Chart {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector taps;
    private String noDataText = "";
    private LineData data;
    private MarkerView marker;
    private OnChartGestureListener gestureListener;
    private Highlight highlight;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        taps = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                highlightAt(e.getX());
                // Only single taps reach the listener in this stub; MPAndroidChart also reports
                // the gesture start, drags, zooms, flings, long presses and double taps.
                if (gestureListener != null) {
                    gestureListener.onChartSingleTapped(e);
                    gestureListener.onChartGestureEnd(e, ChartTouchListener.ChartGesture.SINGLE_TAP);
                }
                return true;
            }
        });
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    /**
     * The description is dropped and never drawn in this stub, whereas MPAndroidChart keeps it and
     * draws its text when it is enabled.
     */
    public void setDescription(Description description) {
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        gestureListener = listener;
    }

    public void setData(LineData data) {
        this.data = data;
        highlight = null;
    }

    public LineData getData() {
        return data;
    }

    /** Highlights the given values; null clears the highlight. */
    public void highlightValues(Highlight[] highs) {
        // Only the first highlight is kept here, unlike MPAndroidChart, which keeps the whole
        // array.
        highlight = highs == null || highs.length == 0 ? null : highs[0];
        invalidate();
    }

    private java.util.List<Entry> entries() {
        LineDataSet set = data == null ? null : data.getDataSet();
        return set == null ? java.util.Collections.emptyList() : set.getEntries();
    }

    private void highlightAt(float x) {
        java.util.List<Entry> entries = entries();
        if (entries.isEmpty()) {
            return;
        }
        int index = Math.round((x - left()) / step(entries.size()));
        Entry entry = entries.get(Math.max(0, Math.min(index, entries.size() - 1)));
        highlightValues(new Highlight[]{new Highlight(entry.getX(), entry.getY())});
    }

    /** Where the first point is drawn: inside the padding, with room for half a label. */
    private float left() {
        return getPaddingLeft() + xAxis.getTextSize() * 2 * getResources().getDisplayMetrics().density;
    }

    /** The distance between two points. */
    private float step(int count) {
        return (getWidth() - getPaddingRight() - left() * 2 + getPaddingLeft()) / Math.max(count - 1, 1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return taps.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        java.util.List<Entry> entries = entries();
        float textSize = xAxis.getTextSize() * getResources().getDisplayMetrics().density;
        paint.setTextSize(textSize);
        if (entries.isEmpty()) {
            paint.setColor(Color.GRAY);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        // This stub draws no grid lines, no y axis labels and no legend, though MPAndroidChart
        // draws them when they are enabled.
        LineDataSet set = data.getDataSet();
        float max = axisLeft.getAxisMinimum() + 1;
        for (Entry entry : entries) {
            max = Math.max(max, entry.getY());
        }
        float bottom = getHeight() - textSize * 2;
        float left = left();
        float step = step(entries.size());
        paint.setTextAlign(Paint.Align.CENTER);
        Path line = new Path();
        for (int i = 0; i < entries.size(); i++) {
            float x = left + i * step;
            float y = bottom - (entries.get(i).getY() - axisLeft.getAxisMinimum()) / max * (bottom - textSize);
            if (i == 0) {
                line.moveTo(x, y);
            } else {
                line.lineTo(x, y);
            }
            paint.setColor(Color.DKGRAY);
            paint.setStyle(Paint.Style.FILL);
            // X labels always go along the bottom here, whatever the axis position or enabled
            // flag, unlike MPAndroidChart, which honours both.
            canvas.drawText(xAxis.getFormattedLabel(i), x, getHeight() - textSize / 2, paint);
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(line);
            fill.lineTo(left + (entries.size() - 1) * step, bottom);
            fill.lineTo(left, bottom);
            fill.close();
            paint.setColor(set.getFillColor());
            paint.setAlpha(80);
            canvas.drawPath(fill, paint);
            paint.setAlpha(255);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getColor());
        paint.setStrokeWidth(set.getLineWidth() * getResources().getDisplayMetrics().density);
        canvas.drawPath(line, paint);
        paint.setStyle(Paint.Style.FILL);
        if (highlight != null && marker != null) {
            int index = Math.round(highlight.getX());
            marker.refreshContent(entries.get(index), highlight);
            marker.draw(canvas, left + index * step, bottom / 2);
        }
    }
}
