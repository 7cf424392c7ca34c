/*
 * Shows one tappable text button per stepping entry in a RecyclerView and reports each tap through
 * an OnListItemClickListener. The caller supplies the list with setItems and the callback with
 * setOnListItemClickListener, and the adapter reads both lazily at bind and tap time.
 */
package com.fenleno.merchant.service.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenleno.jicaolibrary.entity.ResourceAll;
import com.fenleno.merchant.R;
import com.fenleno.merchant.service.interfaces.OnListItemClickListener;

import java.util.List;

public class ServiceRecordListBtnAdapter extends RecyclerView.Adapter<ServiceRecordListBtnAdapter.ViewHolder> {

    private Context context;
    private List<ResourceAll.Steppings> items;
    private OnListItemClickListener onListItemClickListener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is taken from the parent on each create and is only used here to inflate the
        // item layout.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_service_record_btn, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvBtn.setText(items.get(position).getName());
        holder.tvBtn.setOnClickListener(v -> {
            // With no listener set, taps are ignored. With a listener, an entry whose step is "2"
            // at position 3 reports (1, 3), and a null or empty step reports (0, 3).
            if (onListItemClickListener != null) {
                //有步骤时回调1，否则回调0
                if (items.get(position).getStep() != null && !"".equals(items.get(position).getStep())) {
                    onListItemClickListener.onListItemClickListener(1, position);
                } else {
                    onListItemClickListener.onListItemClickListener(0, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached to a RecyclerView before
        // setItems is called.
        return items == null ? 0 : items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvBtn;

        public ViewHolder(View itemView) {
            super(itemView);
            // The item layout must contain tv_btn, or tvBtn stays null and onBindViewHolder throws
            // when it sets the text.
            tvBtn = itemView.findViewById(R.id.tv_btn);
        }
    }

    public void setOnListItemClickListener(OnListItemClickListener onListItemClickListener) {
        this.onListItemClickListener = onListItemClickListener;
    }

    /**
     * Only the reference is stored and no notify call is made, so the caller must refresh the
     * adapter for the new rows to show.
     */
    public void setItems(List<ResourceAll.Steppings> items) {
        this.items = items;
    }
}
