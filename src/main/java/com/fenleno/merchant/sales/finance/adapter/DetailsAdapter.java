/*
 * Shows each stock line of a statement as goods name, money and an optional bill view. The list is
 * held by reference, so callers must notify the adapter after changing it. A row tap goes to the
 * listener if one is set.
 */
package com.fenleno.merchant.sales.finance.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenleno.merchant.R;
import com.fenleno.merchant.sales.finance.entity.Details;

import java.util.List;

/** The stock lines of a statement (goods, money, bill); a tap reports the row's position. */
public class DetailsAdapter extends RecyclerView.Adapter<DetailsAdapter.ViewHolder> {

    /** Told which row was tapped. */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * A null list counts as empty in getItemCount.
     */
    private final List<Details.StockDetailResponseBean> list;
    private OnItemClickListener listener;

    public DetailsAdapter(List<Details.StockDetailResponseBean> list) {
        this.list = list;
    }

    /**
     * The listener can be set or replaced at any time, because each click reads the field only
     * when it happens.
     */
    public void setOnItemClickListeners(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sales_statement_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Details.StockDetailResponseBean row = list.get(position);
        holder.goods.setText(row.getGoodsName());
        holder.money.setText(row.getMoney());
        // The bill view is hidden when billName is null or empty and shown otherwise. Setting it
        // on every bind is needed because recycled holders keep the last state.
        holder.bill.setVisibility(row.getBillName() == null || row.getBillName().isEmpty() ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // getAdapterPosition is read at click time, so it is correct after items move. For
                // a row that is being removed it is RecyclerView.NO_POSITION (-1).
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list, so the list can be null before data arrives.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView goods;
        final TextView money;
        final TextView bill;

        ViewHolder(View itemView) {
            super(itemView);
            goods = itemView.findViewById(R.id.detail_goods);
            money = itemView.findViewById(R.id.detail_money);
            bill = itemView.findViewById(R.id.detail_bill);
        }
    }
}
