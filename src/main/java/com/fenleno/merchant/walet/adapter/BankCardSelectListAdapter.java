/*
 * Offers a list of bank names to choose from, one text row each, and reports the tapped row's
 * index through OnRowClickListener.
 */
package com.fenleno.merchant.walet.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenleno.merchant.R;

import java.util.List;

/** The bank names to pick from; a tap reports the position. */
public class BankCardSelectListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<String> names;
    private OnRowClickListener listener;

    public BankCardSelectListAdapter(List<String> names) {
        this.names = names;
    }

    public void setOnListItemClickListener(OnRowClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_select_text, parent, false)) {
        };
    }

    /**
     * The root of item_select_text is itself the TextView, so casting itemView needs that layout's
     * root to stay a TextView.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(names.get(position));
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The index comes from getAdapterPosition at tap time, so it matches the names
                // list even if rows moved since binding.
                listener.onRowClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return names.size();
    }
}
