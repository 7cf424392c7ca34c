package com.fenleno.jicaolibrary.listener;

/** Told which item of a list was tapped. */
public interface OnItemClickListener<T> {
    void onItemClick(T item);
}
