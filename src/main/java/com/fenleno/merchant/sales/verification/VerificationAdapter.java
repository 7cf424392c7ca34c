/*
 * Shows verification records, one row each with the code and time as they arrive. The list is held
 * by reference, so callers must notify the adapter after changing it. Rows have no click handling.
 */
package com.fenleno.merchant.sales.verification;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenleno.merchant.R;

import java.util.ArrayList;

/** The verification records, one row each: code and time. */
public class VerificationAdapter extends RecyclerView.Adapter<VerificationAdapter.ViewHolder> {

    private final Context context;
    /**
     * This is the caller's list, not a copy.
     */
    private final ArrayList<Verification> list;

    public VerificationAdapter(Context context, ArrayList<Verification> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The stored context supplies the inflater, and the row is not attached to the parent,
        // since RecyclerView attaches it.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sales_verification, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Both texts are set on every bind, so recycled rows never show earlier values.
        holder.code.setText(list.get(position).getCode());
        holder.time.setText(list.get(position).getTime());
    }

    @Override
    public int getItemCount() {
        // A null list shows as zero rows.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView code;
        final TextView time;

        ViewHolder(View itemView) {
            super(itemView);
            code = itemView.findViewById(R.id.verification_code);
            time = itemView.findViewById(R.id.verification_time);
        }
    }
}
