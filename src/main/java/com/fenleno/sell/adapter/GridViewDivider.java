package com.fenleno.sell.adapter;

/** The sell module's name for the points mall's grid spacing. */
public class GridViewDivider extends com.fenleno.poinsmall.adapter.GridViewDivider {

    public GridViewDivider(int spacing, int spanCount, boolean includeEdge) {
        super(spacing, spanCount, includeEdge);
    }
}
