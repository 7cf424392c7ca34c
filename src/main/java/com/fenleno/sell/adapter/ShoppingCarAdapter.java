/*
 * Shows cart lines from a list it shares with its owner. Each tick of a check box is written
 * straight into that line's selected flag before the listener runs, so the owner can recount from
 * the same objects. Rows are inflated with the parent's context, so the adapter holds no context
 * of its own.
 */
package com.fenleno.sell.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenleno.sell.R;
import com.fenleno.sell.entity.ShopCar;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/** Cart lines with a check box each; a change of the checks is reported to the listener. */
public class ShoppingCarAdapter extends RecyclerView.Adapter<ShoppingCarAdapter.Holder> {
    private final List<ShopCar> lines;
    private final Runnable onSelectionChanged;

    public ShoppingCarAdapter(List<ShopCar> lines, Runnable onSelectionChanged) {
        this.lines = lines;
        this.onSelectionChanged = onSelectionChanged;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shopping_car, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ShopCar line = lines.get(position);
        ImageLoader.getInstance().displayImage(line.getImg(), holder.image);
        holder.name.setText(line.getGoodsName());
        holder.price.setText("\uffe5" + line.getPrice());
        holder.number.setText("x" + line.getNumber());
        // A recycled holder still carries the listener of the line it showed before; without
        // removing it, restoring this line's check would mark that other line and fire the
        // listener during binding.
        holder.check.setOnCheckedChangeListener(null);
        holder.check.setChecked(line.isSelected());
        // The lambda captures the line bound here, so a tick changes the line the row currently
        // shows.
        holder.check.setOnCheckedChangeListener((button, checked) -> {
            line.setSelected(checked);
            onSelectionChanged.run();
        });
    }

    @Override
    public int getItemCount() {
        return lines.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final CheckBox check;
        final ImageView image;
        final TextView name;
        final TextView price;
        final TextView number;

        Holder(View view) {
            super(view);
            check = view.findViewById(R.id.cb_select);
            image = view.findViewById(R.id.iv_goods);
            name = view.findViewById(R.id.tv_goods_name);
            price = view.findViewById(R.id.tv_goods_price);
            number = view.findViewById(R.id.tv_goods_number);
        }
    }
}
