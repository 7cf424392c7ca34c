/*
 * Keeps normal linear layout but catches an IndexOutOfBoundsException from the layout pass, which
 * can happen when the adapter's data no longer matches what the RecyclerView was told. The
 * exception is logged as a warning instead of propagating.
 */
package com.fenleno.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

/** A LinearLayoutManager that logs, instead of crashing on, an adapter changed behind its back. */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.w("WrapContentLinearLayoutManager", e);
        }
    }
}
