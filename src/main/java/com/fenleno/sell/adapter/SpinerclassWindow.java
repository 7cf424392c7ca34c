/*
 * Lets the user pick one of a list of goods classes from a focusable popup list shown under an
 * anchor view. The constructor builds an ArrayAdapter over the caller's list and sends row taps,
 * with their position, to the given listener. showAsDropDown refreshes that adapter each time
 * before the popup appears.
 */
package com.fenleno.sell.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenleno.widget.entity.GoodsclassOne;

import java.util.List;

/**
 * A drop-down list of goods classes under its anchor. It shows the list it was given as that list
 * is when it opens, and reports the tapped row to the listener.
 */
public class SpinerclassWindow<T extends GoodsclassOne> extends PopupWindow {
    private final ArrayAdapter<T> adapter;

    public SpinerclassWindow(Context context, List<T> items, AdapterView.OnItemClickListener listener) {
        super(context);
        adapter = new ArrayAdapter<T>(context, android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                // ArrayAdapter would otherwise show the item's toString(), so the row text is
                // replaced with the item's name.
                row.setText(getItem(position).getName());
                return row;
            }
        };
        ListView listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(listener);
        setContentView(listView);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        setFocusable(true);
        // With a background set, an outside-touchable popup closes when the user taps outside it.
        setOutsideTouchable(true);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // ArrayAdapter works on the caller's list itself, so changes made to that list since the
        // last opening show up here.
        adapter.notifyDataSetChanged();
        super.showAsDropDown(anchor);
    }
}
