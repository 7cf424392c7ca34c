/*
 * Adds no behaviour of its own: the second-level list is the same popup, built by passing its
 * items and tap listener straight to the parent constructor.
 */
package com.fenleno.sell.adapter;

import android.content.Context;
import android.widget.AdapterView;

import com.fenleno.widget.entity.GoodsclassOne;

import java.util.List;

/** The drop-down list of second-level goods classes. */
public class SpinersecondWindow<T extends GoodsclassOne> extends SpinerclassWindow<T> {

    public SpinersecondWindow(Context context, List<T> items, AdapterView.OnItemClickListener listener) {
        super(context, items, listener);
    }
}
