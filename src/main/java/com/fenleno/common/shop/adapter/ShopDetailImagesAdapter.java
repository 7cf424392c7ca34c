/*
 * Feeds a list of image URLs to a RecyclerView, one code-built ImageView per row, loaded through
 * Universal Image Loader.
 */
package com.fenleno.common.shop.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/** The description pictures of a goods, full width, one under another. */
public class ShopDetailImagesAdapter extends RecyclerView.Adapter<ShopDetailImagesAdapter.Holder> {
    private final List<String> images;

    public ShopDetailImagesAdapter(List<String> images) {
        this.images = images;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView view = new ImageView(parent.getContext());
        // Full width; with adjustViewBounds the height follows the picture's aspect ratio.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setAdjustViewBounds(true);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The holder's item view is the ImageView itself, so it is cast back and filled by URL.
        ImageLoader.getInstance().displayImage(images.get(position), (ImageView) holder.itemView);
    }

    @Override
    public int getItemCount() {
        // Reads the caller's list directly, since the constructor stores it without copying.
        return images.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(ImageView view) {
            super(view);
        }
    }
}
