/*
 * Shows voucher categories as rows with a name and a count. A tap reports the row's current
 * position to the IntemOnClick listener, if one is set. The list is held by reference, so callers
 * must notify the adapter after changing it.
 */
package com.fenleno.merchant.sales.voucher.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenleno.merchant.R;
import com.fenleno.merchant.sales.voucher.entity.Voucher;

import java.util.ArrayList;

/** The voucher categories, one row each (name, count); a tap reports the row's position. */
public class VouchertypeAdapter extends RecyclerView.Adapter<VouchertypeAdapter.ViewHolder> {

    /** Told which row was tapped. */
    public interface IntemOnClick {
        void onClick(int position);
    }

    private final Context context;
    private final ArrayList<Voucher> list;
    /**
     * This may stay null, and clicks then do nothing.
     */
    private IntemOnClick intemOnClick;

    public VouchertypeAdapter(Context context, ArrayList<Voucher> list) {
        this.context = context;
        this.list = list;
    }

    public void setIntemOnClick(IntemOnClick intemOnClick) {
        this.intemOnClick = intemOnClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row comes from item_sales_voucher_type and is not attached to the parent.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sales_voucher_type, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.name.setText(list.get(position).getName());
        // String.valueOf is needed here, because setText(int) would treat the count as a string
        // resource id and fail to find it.
        holder.num.setText(String.valueOf(list.get(position).getNum()));
        holder.itemView.setOnClickListener(v -> {
            if (intemOnClick != null) {
                // The position is read at click time, so it stays correct after moves. It is -1
                // for a row that is being removed.
                intemOnClick.onClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 when the list is null.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView num;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.voucher_type_name);
            num = itemView.findViewById(R.id.voucher_type_num);
        }
    }
}
