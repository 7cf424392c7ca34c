/*
 * Builds a vertical menu by inflating one row per added item and binding it through a view holder,
 * whose click calls open. open turns the item's action into an Intent. An Intent is used as it is,
 * and a Class becomes an explicit Intent for that activity. Any other value is cast to a String
 * class name resolved against this view's Context package. The view's Context then starts the
 * Intent.
 */
package com.fenleno.widget;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.fenleno.jicaolibrary.R;
import com.fenleno.jicaolibrary.listener.OnItemClickListener;
import com.fenleno.jicaolibrary.viewholder.MenuViewHolder;
import com.fenleno.widget.entity.MenuItem;

/** A vertical menu; a tap on a row opens its item's action. */
public class ListMenuView extends LinearLayout {

    public ListMenuView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Adds a row under the ones already there. */
    public void addMenu(MenuItem item) {
        View row = LayoutInflater.from(getContext()).inflate(R.layout.item_list_menu, this, false);
        // The holder is not kept; the click lambda set in bind holds everything the row needs
        // later.
        new RowHolder(row).bind(item, this::open);
        addView(row);
    }

    /** Starts the item's Intent, Activity class or Activity class name. */
    private void open(MenuItem item) {
        Object action = item.getAction();
        Intent intent;
        if (action instanceof Intent) {
            intent = (Intent) action;
        } else if (action instanceof Class) {
            intent = new Intent(getContext(), (Class<?>) action);
        } else {
            intent = new Intent().setClassName(getContext(), (String) action);
        }
        getContext().startActivity(intent);
    }

    private static class RowHolder extends MenuViewHolder<MenuItem> {

        RowHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(MenuItem item, OnItemClickListener<MenuItem> listener) {
            tvName.setText(item.getName());
            // An icon or description value of 0 means none: the icon is hidden, and the
            // description keeps whatever the layout gives it.
            if (item.getIcon() != 0) {
                ivLogo.setImageResource(item.getIcon());
            } else {
                ivLogo.setVisibility(GONE);
            }
            if (item.getDesc() != 0) {
                tvDesc.setText(item.getDesc());
            }
            itemView.findViewById(R.id.tv_menu_arrow).setVisibility(item.isShowArrow() ? VISIBLE : GONE);
            itemView.setOnClickListener(v -> listener.onItemClick(item));
        }
    }
}
