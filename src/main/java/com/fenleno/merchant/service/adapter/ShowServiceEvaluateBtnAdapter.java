/*
 * Shows each text of its list as a chip from item_service_record_btn; nothing in it is clickable.
 * The list starts empty and is swapped through setItems, after which the caller must call
 * notifyDataSetChanged.
 */
package com.fenleno.merchant.service.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenleno.merchant.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The clues an evaluation picked, as chips.
 */
public class ShowServiceEvaluateBtnAdapter extends RecyclerView.Adapter<ShowServiceEvaluateBtnAdapter.ViewHolder> {
    private List<String> items = new ArrayList<>();

    public void setItems(List<String> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_record_btn, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each bind overwrites the text, so a recycled chip shows only its new clue.
        holder.text.setText(items.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so setItems(null) hides all chips instead of failing here.
        return items == null ? 0 : items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.tv_btn);
        }
    }
}
