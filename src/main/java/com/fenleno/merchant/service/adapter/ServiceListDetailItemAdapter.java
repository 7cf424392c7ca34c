/*
 * Shows a service listing's text properties as rows of title and value, one row per entry of the
 * given list, which is kept by reference. Holders look up their two text views once, and binding
 * only copies the entry's title and value into them.
 */
package com.fenleno.merchant.service.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenleno.jicaolibrary.entity.ServiceListDetail;
import com.fenleno.merchant.R;

import java.util.List;

/**
 * The text properties of a service listing: title and value.
 */
public class ServiceListDetailItemAdapter extends RecyclerView.Adapter<ServiceListDetailItemAdapter.ViewHolder> {
    private final List<ServiceListDetail.PropertiesViceList> items;

    public ServiceListDetailItemAdapter(List<ServiceListDetail.PropertiesViceList> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_key_value, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Both texts are set on every bind, so a recycled row never keeps the previous entry's
        // title or value.
        holder.key.setText(items.get(position).getTitle());
        holder.value.setText(items.get(position).getValue());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView key;
        final TextView value;

        /**
         * item_key_value must hold both tv_key and tv_value for the bind to have views to fill.
         */
        ViewHolder(View itemView) {
            super(itemView);
            key = itemView.findViewById(R.id.tv_key);
            value = itemView.findViewById(R.id.tv_value);
        }
    }
}
