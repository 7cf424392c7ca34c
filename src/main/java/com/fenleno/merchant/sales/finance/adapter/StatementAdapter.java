/*
 * Lists statements as rows with their period, balance and status. Times arrive as
 * epoch-millisecond strings and status as codes, and two private helpers turn them into display
 * text. The tap listener receives the row's current adapter position.
 */
package com.fenleno.merchant.sales.finance.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenleno.merchant.R;
import com.fenleno.merchant.sales.finance.entity.StatementBean;

import java.text.SimpleDateFormat;
import java.util.List;

/** The statements, one row each (period, balance, status); a tap reports the row's position. */
public class StatementAdapter extends RecyclerView.Adapter<StatementAdapter.ViewHolder> {

    /** Told which row was tapped. */
    public interface OnClickItemListener {
        void onClickItem(int position);
    }

    private final Context context;
    private final List<StatementBean.RowsBean> list;
    private OnClickItemListener listener;

    public StatementAdapter(Context context, List<StatementBean.RowsBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnClickItemListener(OnClickItemListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The stored context, not the parent's, supplies the inflater. Passing false to
        // attachToRoot leaves attaching the row to RecyclerView.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sales_statement, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        StatementBean.RowsBean row = list.get(position);
        // Each end is formatted by day and joined with "至". If both times are null or empty, the
        // row shows only "至".
        holder.period.setText(day(row.getStartTime()) + "至" + day(row.getEndTime()));
        // The balance string is shown as is with "元" added, so "120.50" becomes "120.50元".
        holder.balance.setText(row.getCurrentTotalBalance() + "元");
        holder.status.setText(statusText(row.getStatus()));
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is taken when the tap happens, not when the row was bound. It can
                // be -1 if the row is being removed.
                listener.onClickItem(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /** An epoch-ms string as yyyy-MM-dd; blank when missing. */
    private static String day(String millis) {
        // Long.valueOf parses the text, and SimpleDateFormat.format accepts a Number as
        // milliseconds in the device's default zone. A text that is not a number throws
        // NumberFormatException.
        return millis == null || millis.isEmpty() ? "" : new SimpleDateFormat("yyyy-MM-dd").format(Long.valueOf(millis));
    }

    /**
     * Maps the four known status codes to their Chinese labels. An unknown code is shown as it
     * came, and null gives an empty string.
     */
    private static String statusText(String status) {
        if ("UNCONFIRMED".equals(status)) {
            return "待确认";
        } else if ("RETURNED".equals(status)) {
            return "已退回";
        } else if ("ACTIVECONFIRM".equals(status)) {
            return "已主动确认";
        } else if ("AUTOCONFIRM".equals(status)) {
            return "已自动确认";
        }
        return status == null ? "" : status;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView period;
        final TextView balance;
        final TextView status;

        ViewHolder(View itemView) {
            super(itemView);
            period = itemView.findViewById(R.id.statement_period);
            balance = itemView.findViewById(R.id.statement_balance);
            status = itemView.findViewById(R.id.statement_status);
        }
    }
}
