package com.fenleno.common.interfaces;

/**
 * Reports a tap on a row of a list by its position.
 */
public interface OnListItemClickListener {
    void onListItemClickListener(int position);
}
