/*
 * Shows customer address rows with name, mobile and address. Taps on a row's call or orders button
 * go to one listener as an action type and a row position. The adapter keeps the list it is given,
 * so the owner changes that list and then notifies the adapter.
 */
package com.fenleno.merchant.customer.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenleno.merchant.R;
import com.fenleno.merchant.customer.entity.Customer;

import java.util.List;

/**
 * A customer's addresses; each row offers a call (type 0) and his sales orders (type 1).
 */
public class CustomerAdapter extends RecyclerView.Adapter<CustomerAdapter.ViewHolder> {
    private final List<Customer.RowsBean> items;
    private final Context context;
    /**
     * Optional, and may be set before or after binding, since report reads it only when a tap
     * happens.
     */
    private OnClickItemListener onClickItemListener;

    /** Told of a tapped action (0 call, 1 sales orders) of a row. */
    public interface OnClickItemListener {
        void onClickItemListener(int type, int position);
    }

    public CustomerAdapter(List<Customer.RowsBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_customer, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.name.setText(items.get(position).getName());
        holder.mobile.setText(items.get(position).getMobile());
        holder.address.setText(items.get(position).getAddress());
        // The position is fixed when the row is bound, so after the list changes the owner must
        // notify the adapter for taps to report the right index.
        holder.call.setOnClickListener(v -> report(0, position));
        holder.orders.setOnClickListener(v -> report(1, position));
    }

    /**
     * Drops the tap when no listener is set.
     */
    private void report(int type, int position) {
        if (onClickItemListener != null) {
            onClickItemListener.onClickItemListener(type, position);
        }
    }

    @Override
    public int getItemCount() {
        // Follows the live size of the shared list.
        return items.size();
    }

    /**
     * Holds the five views of item_customer so binding needs no lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView mobile;
        final TextView address;
        final TextView call;
        final TextView orders;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
            mobile = itemView.findViewById(R.id.tv_mobile);
            address = itemView.findViewById(R.id.tv_address);
            call = itemView.findViewById(R.id.tv_call);
            orders = itemView.findViewById(R.id.tv_orders);
        }
    }
}
