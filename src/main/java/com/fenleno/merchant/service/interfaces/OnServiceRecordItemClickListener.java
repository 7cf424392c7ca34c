/*
 * List-tap callback carrying index, position and an extra status string.
 */
package com.fenleno.merchant.service.interfaces;

public interface OnServiceRecordItemClickListener {
    void onListItemClickListener(int index, int pos, String status);
}
