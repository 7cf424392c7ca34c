package com.fenleno.common.shop.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenleno.common.R;
import com.fenleno.common.shop.entity.ShopGoodsInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/** Grid cells of a shop's goods: picture, name and price; a tap reports its position. */
public class ShopGoodsAdapter extends RecyclerView.Adapter<ShopGoodsAdapter.Holder> {
    private final List<ShopGoodsInfo.RowsBean> goods;
    private OnItemClickListeners listener;

    /** Told which cell was tapped. */
    public interface OnItemClickListeners {
        void onItemClick(int position);
    }

    public ShopGoodsAdapter(List<ShopGoodsInfo.RowsBean> goods) {
        this.goods = goods;
    }

    public void setOnItemClickListeners(OnItemClickListeners listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ShopGoodsInfo.RowsBean item = goods.get(position);
        ImageLoader.getInstance().displayImage(item.getImg(), holder.image);
        holder.name.setText(item.getName());
        holder.price.setText("\uffe5" + item.getConsumerPrice());
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;
        final TextView price;

        Holder(View view) {
            super(view);
            image = view.findViewById(R.id.iv_goods);
            name = view.findViewById(R.id.tv_goods_name);
            price = view.findViewById(R.id.tv_goods_price);
        }
    }
}
