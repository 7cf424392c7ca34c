/*
 * Shows each key and value pair from a delivery sheet's goods as one row. onCreateViewHolder
 * inflates the row layout and binds its two text views through the holder. onBindViewHolder fills
 * them from the list at that position, and getItemCount sizes the list.
 */
package com.fenleno.merchant.delivery.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenleno.jicaolibrary.entity.DeliverySheetDetail;
import com.fenleno.merchant.R;

import java.util.List;

public class DeliveryDetailListAdapter extends RecyclerView.Adapter<DeliveryDetailListAdapter.ViewHolder> {
    private List<DeliverySheetDetail.GoodsListBean.MapsBean> items;
    private Context context;

    public DeliveryDetailListAdapter(List<DeliverySheetDetail.GoodsListBean.MapsBean> items){
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The context comes from the parent at creation time; binding does not use it.
        context = viewGroup.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_delivery_detail, viewGroup, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // A full-width colon is appended after the key, so a key of Size shows as Size： next to
        // its value.
        viewHolder.key.setText(String.format("%s：", items.get(i).getSkuKey()));
        viewHolder.values.setText(items.get(i).getSkuValue());
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never asked to read from it.
        return (null == items) ? 0 : items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_key)
        TextView key;
        @BindView(R.id.tv_value)
        TextView values;
        /**
         * ButterKnife.bind fills key and values from the row view; it must run before the holder
         * is bound.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
