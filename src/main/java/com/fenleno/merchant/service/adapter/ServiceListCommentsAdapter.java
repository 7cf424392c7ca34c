/*
 * Shows a list of prepared comment strings, one TextView each, and reports the tapped index to an
 * optional listener. setItems only replaces the list reference, so the caller must call
 * notifyDataSetChanged afterwards, as ServiceListAdapter does.
 */
package com.fenleno.merchant.service.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenleno.common.interfaces.OnListItemClickListener;
import com.fenleno.merchant.R;

import java.util.List;

public class ServiceListCommentsAdapter extends RecyclerView.Adapter<ServiceListCommentsAdapter.ViewHolder> {

    private Context context;

    /**
     * Null until setItems is first called; getItemCount treats null as zero rows.
     */
    private List<String> items;

    private OnListItemClickListener onItemClickListener;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_service_detail_list_comment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvComment.setText(items.get(position));
        // The index sent is the position at bind time; the listener field is read only when a tap
        // happens, so a listener set after binding still receives taps.
        holder.tvComment.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onListItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvComment;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvComment = itemView.findViewById(R.id.tv_comment);
        }
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

    public void setOnItemClickListener(OnListItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
