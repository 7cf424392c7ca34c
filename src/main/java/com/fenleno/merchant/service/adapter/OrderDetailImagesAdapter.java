/*
 * Feeds an AdapterView such as a grid with one picture per url of the given list, loading each
 * with Picasso. Taps on a picture go to the listener as that picture's index. The list is held by
 * reference, so the caller's later changes show after notifyDataSetChanged.
 */
package com.fenleno.merchant.service.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.fenleno.common.interfaces.OnListItemClickListener;
import com.fenleno.merchant.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * A grid of pictures by url; a tap reports the picture's position.
 */
public class OrderDetailImagesAdapter extends BaseAdapter {
    private final List<String> items;
    private OnListItemClickListener onItemClickListener;

    public OrderDetailImagesAdapter(List<String> items) {
        this.items = items;
    }

    public void setOnItemClickListener(OnListItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is. Picasso cancels any load still pending for its ImageView
        // before starting the new one, so a late earlier picture does not overwrite this one.
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_image, parent, false);
        ImageView image = view.findViewById(R.id.iv_image);
        Picasso.with(parent.getContext()).load(items.get(position)).into(image);
        // The listener is set anew on each call, so a reused row reports the position it now
        // shows, not the one it was built for.
        image.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onListItemClickListener(position);
            }
        });
        return view;
    }
}
