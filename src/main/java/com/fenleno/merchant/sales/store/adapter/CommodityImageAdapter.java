/*
 * Shows a goods item's image URLs in a list, loading each into its row's ImageView with Picasso. A
 * null image list gives zero rows. The list is held by reference, so callers must notify the
 * adapter after changing it.
 */
package com.fenleno.merchant.sales.store.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenleno.merchant.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/** The detail images of a goods item, one below the other. */
public class CommodityImageAdapter extends RecyclerView.Adapter<CommodityImageAdapter.ViewHolder> {

    private final Context context;
    private final List<String> images;

    public CommodityImageAdapter(Context context, List<String> images) {
        this.context = context;
        this.images = images;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each row is inflated from item_sales_commodity_image without attaching it, since
        // RecyclerView adds rows itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sales_commodity_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Picasso loads the URL at this position into the holder's view. Calling into() again on a
        // recycled view replaces its earlier request.
        Picasso.with(context).load(images.get(position)).into(holder.image);
    }

    @Override
    public int getItemCount() {
        // Returns 0 when images is null.
        return images == null ? 0 : images.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.commodity_image);
        }
    }
}
