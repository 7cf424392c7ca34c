package com.fenleno.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.fenleno.widget.entity.GoodsclassOne;

import java.util.ArrayList;
import java.util.List;

/** A list of goods classifications to choose one from; the choice goes to {@link #onClickitem(int)}. */
public abstract class ShopclassDialogView extends Dialog {

    private ArrayAdapter<String> adapter;

    public ShopclassDialogView(Context context) {
        super(context);
    }

    /** Told the position of the chosen item. */
    public abstract void onClickitem(int position);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("商品分类");
        ListView list = new ListView(getContext());
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> onClickitem(position));
        setContentView(list);
    }

    /** Shows these items (call after create). */
    public void updateList(List<GoodsclassOne> items) {
        adapter.clear();
        for (GoodsclassOne item : items) {
            adapter.add(item.getName());
        }
    }
}
