/*
 * Shows a list of StoreClick records in a RecyclerView, one row per record with a month-day date
 * and that day's click count. The adapter keeps the list reference handed to its constructor, so
 * the caller can change that list and then notify the adapter to refresh the rows.
 */
package com.fenleno.merchant.shop.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenleno.merchant.R;
import com.fenleno.merchant.shop.entity.StoreClick;

import java.util.List;

public class ClicksRateListAdapter extends RecyclerView.Adapter<ClicksRateListAdapter.ViewHolder> {

    private List<StoreClick> items;

    public ClicksRateListAdapter(List<StoreClick> items) {
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_clicks_rate, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The date label is the months value, a hyphen, then the days value, so 3 and 15 give
        // "3-15". No zero padding is added.
        holder.date.setText(items.get(position).getMonths() + "-" + items.get(position).getDays());
        holder.clicksRate.setText(String.valueOf(items.get(position).getClickCount()));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing, so the adapter can be set before any
        // data is assigned.
        return items == null ? 0 : items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView date;
        TextView clicksRate;

        public ViewHolder(View view) {
            super(view);
            date = (TextView) view.findViewById(R.id.tv_date);
            clicksRate = (TextView) view.findViewById(R.id.tv_clicks_rate);
        }
    }
}
