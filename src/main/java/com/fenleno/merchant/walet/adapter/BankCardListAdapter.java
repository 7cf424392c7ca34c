/*
 * Lists bank cards, showing the bank name, the holder's name and the number masked by
 * BCNumUtil.formatMiddle. Each row has three tap targets: the row itself, the edit view and the
 * delete view. All three funnel into report, which passes the action code and the row's current
 * adapter position to one listener.
 */
package com.fenleno.merchant.walet.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenleno.common.util.BCNumUtil;
import com.fenleno.merchant.R;
import com.fenleno.merchant.service.interfaces.OnListItemClickListener;
import com.fenleno.merchant.walet.entity.Bank;

import java.util.List;

/**
 * The bank cards, each with its bank, holder and masked number. Reports the action with the
 * position: 0 the card was tapped (select), 1 edit, 2 delete.
 */
public class BankCardListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<Bank.RowsBean> items;
    private OnListItemClickListener listener;

    public BankCardListAdapter(List<Bank.RowsBean> items) {
        this.items = items;
    }

    public void setOnListItemClickListener(OnListItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bank_card, parent, false);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Bank.RowsBean card = items.get(position);
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.tv_bank_name)).setText(card.getName());
        ((TextView) row.findViewById(R.id.tv_card_holder)).setText(card.getOpeningName());
        ((TextView) row.findViewById(R.id.tv_bank_card_num)).setText(BCNumUtil.formatMiddle(card.getNumber()));
        // Edit and delete sit inside the row and take their own taps, so the row reports 0 only
        // for taps elsewhere on it.
        row.setOnClickListener(v -> report(0, holder));
        row.findViewById(R.id.tv_edit).setOnClickListener(v -> report(1, holder));
        row.findViewById(R.id.tv_delete).setOnClickListener(v -> report(2, holder));
    }

    private void report(int action, RecyclerView.ViewHolder holder) {
        if (listener != null) {
            // The position is read when tapped, not when bound. After an item is removed the other
            // rows still report their true index, e.g. deleting row 0 makes the old row 1 report
            // 0.
            listener.onListItemClickListener(action, holder.getAdapterPosition());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
