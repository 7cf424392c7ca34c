/*
 * Shows a list of NotPass records in a RecyclerView, one inflated row per record, filling four
 * text views with its number, state, time and message. Each row has two buttons whose clicks go to
 * a single listener set from outside, along with a button code and the row's adapter position, so
 * the caller decides what each button does.
 */
package com.fenleno.merchant.sales.voucher.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenleno.merchant.R;
import com.fenleno.merchant.sales.voucher.entity.NotPass;
import com.fenleno.merchant.service.interfaces.OnListItemClickListener;

import java.util.ArrayList;

public class NotPassAdapter extends RecyclerView.Adapter<NotPassAdapter.ViewHolder> {


    /**
     * The constructor replaces this list and keeps the caller's reference, so changes the caller
     * makes to it show after a notify call.
     */
    private  ArrayList<NotPass> arrayList=new ArrayList<>();

    private Context context;

    private OnListItemClickListener onListItemClickListener;


    /**
     * The list may be null; getItemCount then reports zero rows.
     */
    public NotPassAdapter(Context context, ArrayList<NotPass> arrayList) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @NonNull
    @Override
    public NotPassAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false leaves attaching to the RecyclerView, while parent still supplies the
        // layout parameters for the row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notpass_list_item, parent, false);
        return new NotPassAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NotPassAdapter.ViewHolder holder, int position) {

        holder.num.setText(arrayList.get(position).getNum());
        holder.state.setText(arrayList.get(position).getState());
        holder.time.setText(arrayList.get(position).getTime());
        holder.msg.setText(arrayList.get(position).getMsg());
        if ("filter".equals("未使用")) {
            holder.pass.setVisibility(View.GONE);
            holder.look.setVisibility(View.VISIBLE);
        }

        // The pass button reports 0 and the look button reports 1. The second argument is the
        // row position. Clicks before a listener is set are ignored.
        holder.pass.setOnClickListener(view -> {
            if (onListItemClickListener != null) {
                // The position is read when the button is clicked rather than taken from the bound
                // position, so it stays right after rows move; it can be RecyclerView.NO_POSITION
                // if the row was just removed.
                onListItemClickListener.onListItemClickListener(0, holder.getAdapterPosition());
            }
        });

        holder.look.setOnClickListener(view -> {
            if (onListItemClickListener != null) {
                onListItemClickListener.onListItemClickListener(1, holder.getAdapterPosition());
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return arrayList == null ? 0 : arrayList.size();
    }

    /**
     * Can be set or replaced at any time, because the click handlers read the field only when a
     * click happens.
     */
    public void setOnListItemClickListener(OnListItemClickListener onListItemClickListener) {
        this.onListItemClickListener = onListItemClickListener;
    }

    /**
     * Fields are package-private so the generated binding class can assign them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.state)
        TextView state;
        @BindView(R.id.msg)
        TextView msg;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.pass)
        Button pass;
        @BindView(R.id.look)
        Button look;
        @BindView(R.id.num)
        TextView num;

        ViewHolder(View view) {
            super(view);
            // Fills the annotated fields from the row view through the generated binding class.
            ButterKnife.bind(this,view);
        }
    }
}
