/*
 * Backs a horizontal strip of pictures: each item is a url loaded with Picasso into the row's
 * image, and a tap reports that item's index to the listener. The list starts empty and is
 * replaced through setItems. setItems does not refresh the view, so the caller must then call
 * notifyDataSetChanged, as QingdanImageAdapter does.
 */
package com.fenleno.merchant.service.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenleno.common.interfaces.OnListItemClickListener;
import com.fenleno.merchant.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * A strip of pictures by url; a tap reports the picture's position.
 */
public class ServiceListImagesAdapter extends RecyclerView.Adapter<ServiceListImagesAdapter.ViewHolder> {
    private List<String> items = new ArrayList<>();
    private OnListItemClickListener onItemClickListener;

    public void setItems(List<String> items) {
        this.items = items;
    }

    public void setOnItemClickListener(OnListItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // An empty or null url cancels any load still pending for this recycled image and clears
        // it, so a row reused from another picture does not end up showing that picture.
        if (!TextUtils.isEmpty(items.get(position))) {
            Picasso.with(holder.image.getContext()).load(items.get(position)).into(holder.image);
        } else {
            Picasso.with(holder.image.getContext()).cancelRequest(holder.image);
            holder.image.setImageDrawable(null);
        }
        holder.image.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onListItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list set through setItems counts as no pictures instead of failing.
        return items == null ? 0 : items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_image);
        }
    }
}
