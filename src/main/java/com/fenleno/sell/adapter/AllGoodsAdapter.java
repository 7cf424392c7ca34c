/*
 * Binds goods of any Goods subtype into grid cells, so one adapter serves lists of different goods
 * classes. Each Holder finds its views once, and binding copies a goods' picture, name and price
 * into them. The list is held by reference, so its owner changes it and then notifies the adapter.
 */
package com.fenleno.sell.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenleno.sell.R;
import com.fenleno.sell.entity.Goods;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/** Grid cells of the shopping area: picture, name and price. */
public class AllGoodsAdapter<T extends Goods> extends RecyclerView.Adapter<AllGoodsAdapter.Holder> {
    private final Context context;
    private final List<T> goods;

    public AllGoodsAdapter(Context context, List<T> goods) {
        this.context = context;
        this.goods = goods;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_all_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Only Goods' own getters are used, which is why the element type can be any subtype.
        Goods item = goods.get(position);
        ImageLoader.getInstance().displayImage(item.getImg(), holder.image);
        holder.name.setText(item.getName());
        // The price is printed as its getter returns it, after the full-width yuan sign.
        holder.price.setText("\uffe5" + item.getPrice());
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
