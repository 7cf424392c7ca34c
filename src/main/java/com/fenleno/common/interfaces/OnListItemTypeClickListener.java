package com.fenleno.common.interfaces;

/**
 * Reports a tap on a part of a list row: which part (a type code the adapter defines) and the row's
 * position.
 */
public interface OnListItemTypeClickListener {
    void onListItemClickListener(int type, int position);
}
