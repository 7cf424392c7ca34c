/*
 * Shows a list of images in a RecyclerView, one row per list entry, loading each entry's image URL
 * with Picasso into the row's single image view. The list comes from the constructor, and rows are
 * inflated in onCreateViewHolder. That method also keeps the parent's context, which
 * onBindViewHolder hands to Picasso.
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
import com.fenleno.merchant.sales.store.entity.BusinessAptitu;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class BusinessAdapter extends RecyclerView.Adapter<BusinessAdapter.ViewHolder> {

    private List<BusinessAptitu> businessAptitus = new ArrayList<>();
    private Context context;
    /**
     * Keeps the caller's list itself, not a copy, so changes to it show after the adapter is
     * notified; null is allowed and counts as empty.
     */
    public BusinessAdapter(List<BusinessAptitu> businessAptitus){
        this.businessAptitus = businessAptitus;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The context is taken here because the constructor gets none. RecyclerView creates a
        // holder before binding it, so the context is set by then.
        this.context = viewGroup.getContext();
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.business_item,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // A null URL skips loading and clears the image a recycled holder showed before.
        if (businessAptitus.get(i).getImgUrl() != null){
            Picasso.with(context)
                    .load(businessAptitus.get(i).getImgUrl())
                    .into(viewHolder.business);
        } else {
            Picasso.with(context).cancelRequest(viewHolder.business);
            viewHolder.business.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        return businessAptitus == null? 0 :businessAptitus.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.business)
        ImageView business;
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
