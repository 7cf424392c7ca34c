/*
 * Shows the top-up amounts and keeps one of them marked as chosen. selected holds that index. A
 * tap stores the tapped row's index, then rebinds all rows so that only that row has
 * setSelected(true). It then reports type 0 with the index.
 */
package com.fenleno.merchant.walet.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenleno.merchant.R;

import java.util.List;

/** The top-up amounts as a grid of choices; the picked one is marked and reported with type 0. */
public class PayNumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<String> items;
    private ItemOnClickListener listener;
    /**
     * -1 matches no position, so no amount is marked until the first tap.
     */
    private int selected = -1;

    /** Reports a pick: type 0 is a selection of the amount at position. */
    public interface ItemOnClickListener {
        void ItemOnClickListener(int type, int position);
    }

    public PayNumAdapter(List<String> items) {
        this.items = items;
    }

    public void setItemOnClickListener(ItemOnClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_pay_num, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView text = (TextView) holder.itemView;
        text.setText(items.get(position));
        text.setSelected(position == selected);
        text.setOnClickListener(v -> {
            // E.g. with amounts at positions 0..5 and 2 selected, tapping 4 sets selected to 4,
            // and the full rebind clears the mark on row 2 and sets it on row 4.
            selected = holder.getAdapterPosition();
            notifyDataSetChanged();
            if (listener != null) {
                listener.ItemOnClickListener(0, selected);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
