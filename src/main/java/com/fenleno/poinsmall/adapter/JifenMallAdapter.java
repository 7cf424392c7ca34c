/*
 * Binds the points mall's goods into RecyclerView cells: each Holder looks up its three views once
 * when it is created, and binding only copies one goods' picture, name and points into them. The
 * goods list is held by reference, so its owner changes it and then notifies the adapter.
 */
package com.fenleno.poinsmall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenleno.poinsmall.R;
import com.fenleno.poinsmall.http.entity.JifenGoods;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/** Grid cells of the points mall: picture, name and price in points. */
public class JifenMallAdapter extends RecyclerView.Adapter<JifenMallAdapter.Holder> {
    private final Context context;
    private final List<JifenGoods> goods;

    public JifenMallAdapter(Context context, List<JifenGoods> goods) {
        this.context = context;
        this.goods = goods;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_jifen_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        JifenGoods item = goods.get(position);
        // Universal Image Loader loads the picture from its address asynchronously into the cell's
        // image view; its global ImageLoader must be initialised before this runs.
        ImageLoader.getInstance().displayImage(item.getImg(), holder.image);
        holder.name.setText(item.getName());
        // The unit follows the number, so 500 points read "500积分".
        holder.points.setText(item.getPoints() + "积分");
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;
        final TextView points;

        Holder(View view) {
            super(view);
            image = view.findViewById(R.id.iv_goods);
            name = view.findViewById(R.id.tv_goods_name);
            points = view.findViewById(R.id.tv_goods_points);
        }
    }
}
