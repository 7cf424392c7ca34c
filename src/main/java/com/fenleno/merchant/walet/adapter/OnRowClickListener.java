package com.fenleno.merchant.walet.adapter;

/** Reports a tap on a list row by its position. */
public interface OnRowClickListener {
    void onRowClick(int position);
}
