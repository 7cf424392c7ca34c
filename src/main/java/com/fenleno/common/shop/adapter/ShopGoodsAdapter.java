/*
 * Binds a list of goods rows into grid cells inflated from item_shop_goods and reports taps
 * through a listener set after construction. Each bind sets the image, name and price. The click
 * handler reads the holder's adapter position when the tap happens rather than the position it was
 * bound at.
 */
package com.fenleno.common.shop.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenleno.common.R;
import com.fenleno.common.shop.entity.ShopGoodsInfo;
import com.squareup.picasso.Picasso;

import java.util.List;

/** A store's goods as grid cells (image, name, price); a tap reports the cell's position. */
public class ShopGoodsAdapter extends RecyclerView.Adapter<ShopGoodsAdapter.ViewHolder> {

    /** Told which cell was tapped. */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final List<ShopGoodsInfo.RowsBean> list;
    /**
     * May stay null; taps are then ignored.
     */
    private OnItemClickListener listener;

    public ShopGoodsAdapter(List<ShopGoodsInfo.RowsBean> list) {
        this.list = list;
    }

    public void setOnItemClickListeners(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ShopGoodsInfo.RowsBean row = list.get(position);
        // With no URL, the pending Picasso load for this view is cancelled and the image cleared,
        // so a recycled cell does not show a picture from another row.
        if (row.getImgUrl() != null && !row.getImgUrl().isEmpty()) {
            Picasso.with(holder.itemView.getContext()).load(row.getImgUrl()).into(holder.image);
        } else {
            Picasso.with(holder.itemView.getContext()).cancelRequest(holder.image);
            holder.image.setImageDrawable(null);
        }
        holder.name.setText(row.getName());
        // The price string is shown as sent after the yuan sign, so "25.00" becomes "¥25.00".
        holder.price.setText("¥" + row.getConsumerPrice());
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // getAdapterPosition gives the row's place at tap time, which can differ from the
                // bound position after the list changes.
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;
        final TextView price;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.shop_goods_image);
            name = itemView.findViewById(R.id.shop_goods_name);
            price = itemView.findViewById(R.id.shop_goods_price);
        }
    }
}
