/*
 * Lists frozen sums, each row showing its amount, its remarks and the day it was frozen. Rows use
 * plain holders and look their text views up on every bind.
 */
package com.fenleno.merchant.walet.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenleno.merchant.R;
import com.fenleno.merchant.walet.entity.ThawInfo;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/** The frozen sums: amount, reason and the day they were frozen. */
public class ThawAdaptera extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<ThawInfo.DetailsBean.RowsBean> items;

    public ThawAdaptera(List<ThawInfo.DetailsBean.RowsBean> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_thaw, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ThawInfo.DetailsBean.RowsBean item = items.get(position);
        // The amount uses the pattern 0.00, which always shows two decimals and at least one
        // integer digit, e.g. 7 as 7.00 and 0.5 as 0.50. The time is formatted as yyyy-MM-dd only,
        // in the device's default time zone. DateFormat.format needs getCreateTime to be a Date or
        // a Number of epoch milliseconds.
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.tv_thaw_money)).setText(new DecimalFormat("0.00").format(item.getMoney()));
        ((TextView) row.findViewById(R.id.tv_thaw_remarks)).setText(item.getRemarks());
        ((TextView) row.findViewById(R.id.tv_thaw_time)).setText(
                new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(item.getCreateTime()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
