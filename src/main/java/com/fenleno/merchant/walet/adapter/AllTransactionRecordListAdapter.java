/*
 * Lists every wallet record as one row and reports taps by position. Filling a row lives in the
 * static show method so that RecordAdapter can fill the same item_wallet_record layout in the same
 * way. This adapter only adds plain holders and the click wiring.
 */
package com.fenleno.merchant.walet.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenleno.merchant.R;
import com.fenleno.merchant.walet.entity.RecordDetail;
import com.fenleno.merchant.walet.entity.SourceType;

import java.text.DecimalFormat;
import java.util.List;

/** All wallet records, one row each (source, remarks and amount); a tap reports the position. */
public class AllTransactionRecordListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<RecordDetail.RowsBean> items;
    private OnRowClickListener listener;

    public AllTransactionRecordListAdapter(List<RecordDetail.RowsBean> items) {
        this.items = items;
    }

    public void setOnListItemClickListener(OnRowClickListener listener) {
        this.listener = listener;
    }

    /** Fills a record row: the source's name, the remarks and the amount with two decimals. */
    static void show(View row, RecordDetail.RowsBean item) {
        ((TextView) row.findViewById(R.id.tv_record_source)).setText(SourceType.getStatus(item.getSource()).getName());
        ((TextView) row.findViewById(R.id.tv_record_remarks)).setText(item.getRemarks());
        ((TextView) row.findViewById(R.id.tv_record_money)).setText(new DecimalFormat("0.00").format(item.getMoney()));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wallet_record, parent, false);
        // An empty anonymous subclass is enough because show looks its views up on the row itself.
        // RecyclerView.ViewHolder is abstract, so it cannot be created directly.
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        show(holder.itemView, items.get(position));
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // getAdapterPosition is read at tap time, so the index is the row's current place
                // even after items shift. During a pending layout update it is
                // RecyclerView.NO_POSITION (-1).
                listener.onRowClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
