package com.fenleno.jicaolibrary.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/** A list row that shows one item of type T. */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindHolder(T item, int position);
}
