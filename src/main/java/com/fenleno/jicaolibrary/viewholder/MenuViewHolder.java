/*
 * Base holder for menu-style rows. It binds a required name view and two optional views, then
 * leaves filling them from an item of type T, plus click wiring, to subclasses.
 */
package com.fenleno.jicaolibrary.viewholder;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenleno.jicaolibrary.R2;
import com.fenleno.jicaolibrary.listener.OnItemClickListener;

public abstract class MenuViewHolder<T> extends RecyclerView.ViewHolder {


    @BindView(R2.id.tv_name)
    protected TextView tvName;
    @Nullable
    @BindView(R2.id.tv_desc)
    protected TextView tvDesc;
    @Nullable
    @BindView(R2.id.iv_logo)
    protected ImageView ivLogo;

    public MenuViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * The listener shares T with the item, so clicks report the same item type that was bound.
     */
    public abstract void bind(T item, OnItemClickListener<T> listener);
}
