/*
 * Shows other qualification images in a RecyclerView, each row with the entry's picture and a
 * delete icon. Tapping the icon reports the row's position to the ItemOnClick set through
 * setItemOnClick. The adapter itself removes nothing, so removing the entry and notifying is left
 * to that listener.
 */
package com.fenleno.merchant.sales.store.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenleno.merchant.R;
import com.fenleno.merchant.sales.store.entity.OtherAptitu;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class OtherAptituAdapter extends RecyclerView.Adapter<OtherAptituAdapter.ViewHolder> {
    private List<OtherAptitu> aptitus = new ArrayList<>();
    private Context context;
    private ItemOnClick itemOnClick;

    public OtherAptituAdapter(List<OtherAptitu> aptitus) {
        this.aptitus = aptitus;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The context for Picasso is taken from the parent here, since the constructor receives
        // none.
        this.context = viewGroup.getContext();
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.other_aptitude_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int i) {
        // A null URL skips loading and clears the image left by a previous bind.
        if (aptitus.get(i).getImgUrl() != null) {
            Picasso.with(context)
                    .load(aptitus.get(i).getImgUrl())
                    .into(viewHolder.business);
        } else {
            Picasso.with(context).cancelRequest(viewHolder.business);
            viewHolder.business.setImageDrawable(null);
        }
        // The position is the one captured at bind, so it stays correct only while rows are
        // rebound after each list change. With no listener set, the tap does nothing.
        viewHolder.imgDelete.setOnClickListener(v -> {
            if (itemOnClick != null)
                itemOnClick.ItemOnDelClick(i);
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return aptitus == null ? 0 : aptitus.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.business)
        ImageView business;
        @BindView(R.id.img_delete)
        ImageView imgDelete;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * The listener can be set or replaced at any time; each tap reads the field when it happens.
     */
    public void setItemOnClick(ItemOnClick itemOnClick) {
        this.itemOnClick = itemOnClick;
    }

    public interface ItemOnClick {
        void ItemOnDelClick(int position);
    }
}
