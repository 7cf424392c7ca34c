/*
 * Draws the popup for a highlighted chart point: refreshContent turns the entry's x into an index
 * in the label list, writes label, name and the y value rounded to a whole number into the
 * marker's one TextView, then lets MarkerView lay it out.
 */
package com.fenleno.widget.chart;

import android.content.Context;
import android.widget.TextView;

import com.fenleno.merchant.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

/** The chart marker: the point's x label and its value under the given name, e.g. "3-9 点击量：12". */
public class MyMarkerView extends MarkerView {
    private final String name;
    private final List<String> labels;
    private final TextView content;

    public MyMarkerView(Context context, String name, List<String> labels) {
        super(context, R.layout.view_chart_marker);
        this.name = name;
        this.labels = labels;
        content = findViewById(R.id.tv_marker_content);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // x is rounded half up, so 2.4 picks label 2 and 2.5 picks label 3.
        int index = Math.round(e.getX());
        // An index outside the list, such as 5 with three labels, gives an empty label and no
        // exception.
        String label = index >= 0 && index < labels.size() ? labels.get(index) : "";
        content.setText(label + " " + name + "：" + Math.round(e.getY()));
        super.refreshContent(e, highlight);
    }
}
