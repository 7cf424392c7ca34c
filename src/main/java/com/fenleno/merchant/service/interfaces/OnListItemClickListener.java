/*
 * Callback for list taps: index is a caller-defined code, pos the position.
 */
package com.fenleno.merchant.service.interfaces;

public interface OnListItemClickListener {
    void onListItemClickListener(int index, int pos);
}
