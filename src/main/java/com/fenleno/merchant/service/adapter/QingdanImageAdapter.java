/*
 * Shows a vertical list of picture groups, each a title above a horizontal strip run by its own
 * ServiceListImagesAdapter. Binding a group hands its url list to that inner adapter and rewires
 * the inner tap listener. A tap on a picture therefore reaches the outer listener as the group's
 * position together with the picture's index inside the group.
 */
package com.fenleno.merchant.service.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenleno.merchant.R;
import com.fenleno.merchant.service.entity.SelectImageItem;

import java.util.List;

/**
 * Titled groups of pictures; a tap reports the group and the picture in it.
 */
public class QingdanImageAdapter extends RecyclerView.Adapter<QingdanImageAdapter.ViewHolder> {
    private final Context context;
    private final List<SelectImageItem> items;
    private OnClickItemListener onClickItemListener;

    /** Reports a tapped picture: its group (position) and its place in the group (currentItem). */
    public interface OnClickItemListener {
        void OnClickItemListener(int position, int currentItem);
    }

    public QingdanImageAdapter(Context context, List<SelectImageItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_image_group, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.title.setText(items.get(position).getTitle());
        // Each holder keeps one inner adapter across rebinds and setItems does not refresh it, so
        // the next line must run for the new group's pictures to show.
        holder.images.setItems(items.get(position).getList());
        holder.images.notifyDataSetChanged();
        // Replacing the inner listener on each bind makes a recycled holder report the group it
        // now shows, e.g. a tap on the third picture of group 2 reports (2, 2).
        holder.images.setOnItemClickListener(currentItem -> {
            if (onClickItemListener != null) {
                onClickItemListener.OnClickItemListener(position, currentItem);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        /**
         * Created once per holder and reused for whichever group the holder is bound to.
         */
        final ServiceListImagesAdapter images = new ServiceListImagesAdapter();

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            RecyclerView list = itemView.findViewById(R.id.image_recycler_view);
            // Uses the adapter's own context field, which is why ViewHolder is an inner,
            // non-static class.
            list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            list.setAdapter(images);
        }
    }
}
