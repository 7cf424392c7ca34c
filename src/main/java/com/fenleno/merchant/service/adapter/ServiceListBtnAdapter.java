/*
 * Shows a row of labelled buttons for a list of Steppings, choosing a left icon for each one and
 * sending taps to one OnServiceRecordItemClickListener. Items with a non-empty code report type 1
 * with the item's step. Items without a code report type 0 with their label text, so the receiver
 * tells the two kinds apart by the first argument.
 */
package com.fenleno.merchant.service.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenleno.jicaolibrary.entity.ResourceAll;
import com.fenleno.merchant.R;
import com.fenleno.merchant.service.interfaces.OnServiceRecordItemClickListener;

import java.util.List;

public class ServiceListBtnAdapter extends RecyclerView.Adapter<ServiceListBtnAdapter.ViewHolder> {

    private Context context;
    /**
     * Kept by reference; a null list yields zero rows through getItemCount.
     */
    private List<ResourceAll.Steppings> items;

    private OnServiceRecordItemClickListener onListItemClickListener;

    public ServiceListBtnAdapter(List<ResourceAll.Steppings> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_server_list_btn, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.name.setText(items.get(position).getName());

        // 0 means no icon. The first matching test wins, and the label tests for 消息, 联系 and 他在哪
        // run before any code test; USER_CONFIRM, USER_REFUSE, USER_PAY and the 服务清单 label all
        // share the list icon.
        int icon = 0;
        if ("消息".equals(items.get(position).getName())) {
            icon = R.mipmap.ic_message;
        } else if ("联系".equals(items.get(position).getName())) {
            icon = R.mipmap.ic_phone;
        } else if ("他在哪".equals(items.get(position).getName())) {
            icon = R.mipmap.ic_is_where;
        } else if ("服务清单".equals(items.get(position).getName())
                || "USER_CONFIRM".equals(items.get(position).getCode())
                || "USER_REFUSE".equals(items.get(position).getCode())) {
            icon = R.mipmap.ic_service_list;
        } else if ("USER_EVALUATE".equals(items.get(position).getCode())) {
            icon = R.mipmap.ic_evaluation_service;
        } else if ("USER_PAY".equals(items.get(position).getCode())) {
            icon = R.mipmap.ic_service_list;
        }
        if (icon != 0) {
            // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
            // drawable's intrinsic size first.
            Drawable drawable = context.getResources().getDrawable(icon);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            holder.name.setCompoundDrawables(drawable, null, null, null);
        } else {
            // Clearing is needed because a recycled holder may still show the previous item's
            // icon.
            holder.name.setCompoundDrawables(null, null, null, null);
        }

        // A null code and an empty code are treated alike and both fall through to the type-0
        // handler.
        if (items.get(position).getCode() != null && !"".equals(items.get(position).getCode())) {
            holder.rlRoot.setOnClickListener(view -> {
                if (onListItemClickListener != null) {
                    onListItemClickListener.onListItemClickListener(
                            1,
                            position, items.get(position).getStep());
                }
            });
        } else {
            // The label is read back from the TextView when the tap happens, which is the name set
            // for this bind.
            holder.rlRoot.setOnClickListener(view -> {
                if (onListItemClickListener != null) {
                    onListItemClickListener.onListItemClickListener(
                            0,
                            position, holder.name.getText().toString());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rlRoot;
        TextView name;
        TextView flag;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rlRoot = itemView.findViewById(R.id.rl_root);
            name = itemView.findViewById(R.id.tv_name);
            flag = itemView.findViewById(R.id.tv_flag);
        }
    }

    public void setOnListItemClickListener(OnServiceRecordItemClickListener onListItemClickListener) {
        this.onListItemClickListener = onListItemClickListener;
    }

}
