/*
 * Shows one row per ClickShop with its name and click count; rows take no taps. The list comes
 * from the caller and is held by reference, so the caller updates it and notifies this adapter.
 */
package com.fenleno.merchant.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenleno.merchant.R;
import com.fenleno.merchant.sales.store.entity.ClickShop;

import java.util.ArrayList;
import java.util.List;

public class GoodsAttentionListAdapter extends RecyclerView.Adapter<GoodsAttentionListAdapter.ViewHolder> {

    /**
     * The empty list is replaced at once by the constructor argument; if that argument is null,
     * getItemCount still returns 0.
     */
    private List<ClickShop> items = new ArrayList<>();
    private Context context;

    public GoodsAttentionListAdapter(List<ClickShop> items) {
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context comes from the parent so the rows inflate with the host screen's theme.
        context = parent.getContext();
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_goods_attention, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.goodsName.setText(items.get(position).getName());
        // String.valueOf turns the click count into text before it is shown.
        holder.totalAttentionDegree.setText(String.valueOf(items.get(position).getClick()));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Finds both text views once per holder so binding only sets text.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView goodsName;
        TextView totalAttentionDegree;


        public ViewHolder(View view) {
            super(view);
            goodsName = view.findViewById(R.id.tv_goods_name);
            totalAttentionDegree = view.findViewById(R.id.tv_total_attention_degree);
        }
    }

}
