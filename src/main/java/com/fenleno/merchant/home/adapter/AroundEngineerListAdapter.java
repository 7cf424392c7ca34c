/*
 * Renders each NearbyEngineer as a card with the engineer's name and distance, and forwards taps
 * to one listener as a type code with the row's position. Type 1 is sent for a tap anywhere on the
 * card and type 2 for a tap on the search text. The list is the caller's own object held by
 * reference, so the caller changes it and then calls a notify method.
 */
package com.fenleno.merchant.home.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenleno.common.interfaces.OnListItemTypeClickListener;
import com.fenleno.jicaolibrary.entity.NearbyEngineer;
import com.fenleno.library.util.StringUtil;
import com.fenleno.merchant.R;

import java.util.List;

public class AroundEngineerListAdapter extends RecyclerView.Adapter<AroundEngineerListAdapter.ViewHolder> {

    /**
     * Shared by reference with the caller; this class never changes it.
     */
    private List<NearbyEngineer> items;
    private Context context;
    private OnListItemTypeClickListener onListItemTypeClickListener;

    public AroundEngineerListAdapter(List<NearbyEngineer> nearbyEngineers) {
        this.items = nearbyEngineers;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is taken from the parent so the inflater uses the hosting screen's theme.
        context = parent.getContext();
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_around_engineer, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.engineerName.setText(items.get(position).getUserName());
        // The distance is turned into a double, formatted by StringUtil.formatDistance and
        // prefixed with "距离您" ("distance from you").
        holder.distance.setText(String.format("距离您" + StringUtil.formatDistance(Double.valueOf(items.get(position).getDistance()))));

        // Listeners are set again on every bind, so a recycled holder always reports the position
        // of the row it now shows.
        holder.root.setOnClickListener(v -> {
            // Taps are ignored until setOnListItemTypeClickListener has been called.
            if(onListItemTypeClickListener != null){
                onListItemTypeClickListener.onListItemClickListener(1,position);
            }
        });
        holder.searchAround.setOnClickListener(v -> {
            if(onListItemTypeClickListener != null){
                onListItemTypeClickListener.onListItemClickListener(2,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is shown as zero rows instead of throwing.
        return items == null ? 0 : items.size();
    }

    /**
     * Looks up the four views once per holder so binding a row needs no further searches.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        CardView root;

        TextView engineerName;

        TextView distance;

        TextView searchAround;

        public ViewHolder(View view) {
            super(view);
            root = view.findViewById(R.id.card_view_root);
            engineerName = view.findViewById(R.id.tv_engineer_name);
            distance = view.findViewById(R.id.tv_distance);
            searchAround = view.findViewById(R.id.tv_search_around);
        }
    }

    public void setOnListItemTypeClickListener(OnListItemTypeClickListener onListItemTypeClickListener) {
        this.onListItemTypeClickListener = onListItemTypeClickListener;
    }
}
