/*
 * Adapts a caller-owned list of pictures to a RecyclerView grid. After the last picture it adds an
 * add cell while an add listener is set and the list holds fewer than max entries. Binding chooses
 * the add cell or a picture cell by comparing the position with the list size. A picture's delete
 * button removes the picture from the shared list, redraws everything and then reports its old
 * position.
 */
package com.fenleno.widget.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenleno.jicaolibrary.R;
import com.fenleno.widget.entity.UploadImage;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of pictures to upload, each with a delete button, followed by an "add" cell while an add
 * listener is set and fewer than the maximum are there. It works on the caller's list.
 */
public class UploadImgAdapter extends RecyclerView.Adapter<UploadImgAdapter.Holder> {

    public interface OnItemClickListener {
        void onClick(UploadImgAdapter adapter, int position);
    }

    public interface OnAddClickListener {
        void onClick(UploadImgAdapter adapter);
    }

    /** Told after the picture at position was removed from the list. */
    public interface OnDeleteClickListener {
        void onClick(UploadImgAdapter adapter, int position);
    }

    private final Context context;
    private final List<UploadImage> list;
    private final int max;
    private OnItemClickListener itemClickListener;
    private OnAddClickListener addClickListener;
    private OnDeleteClickListener deleteListener;

    public UploadImgAdapter(Context context, List<UploadImage> list) {
        // Without a given max, up to nine pictures are allowed before the add cell disappears.
        this(context, list, 9);
    }

    public UploadImgAdapter(Context context, List<UploadImage> list, int max) {
        this.context = context;
        this.list = list;
        this.max = max;
    }

    public void setOnItemClickLitener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnAddItemClickLitener(OnAddClickListener listener) {
        addClickListener = listener;
        // Setting or clearing the add listener changes the item count, so the whole list is
        // redrawn.
        notifyDataSetChanged();
    }

    public void setOnDeleteListener(OnDeleteClickListener listener) {
        deleteListener = listener;
    }

    /** The pictures, as a list that can go into a Bundle. */
    public ArrayList<UploadImage> getDataList() {
        // Returns the caller's own list when it is an ArrayList, so changes made through it reach
        // this adapter; any other list is copied.
        return list instanceof ArrayList ? (ArrayList<UploadImage>) list : new ArrayList<>(list);
    }

    private boolean showsAdd() {
        return addClickListener != null && list.size() < max;
    }

    @Override
    public int getItemCount() {
        // With max 9, 3 pictures give 4 items, the last being the add cell, and 9 pictures give 9
        // items.
        return list.size() + (showsAdd() ? 1 : 0);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_upload_img, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Only the add cell can have position list.size(), because every picture cell's position
        // is below it.
        if (position == list.size()) {
            holder.image.setImageResource(android.R.drawable.ic_input_add);
            holder.delete.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(v -> addClickListener.onClick(this));
            return;
        }
        UploadImage image = list.get(position);
        // An empty or null local path falls back to the server path; otherwise the local path
        // becomes a file URI.
        String uri = TextUtils.isEmpty(image.getLocalPath()) ? image.getServerPath() : "file://" + image.getLocalPath();
        // Images are loaded only once the shared ImageLoader has been initialised; otherwise the
        // cell's image is left unchanged.
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().displayImage(uri, holder.image);
        }
        holder.delete.setVisibility(View.VISIBLE);
        holder.delete.setOnClickListener(v -> {
            // The position is read at tap time because earlier deletes shift rows after binding;
            // NO_POSITION means the row is being removed or rebound.
            int at = holder.getAdapterPosition();
            if (at == RecyclerView.NO_POSITION) {
                return;
            }
            list.remove(at);
            notifyDataSetChanged();
            if (deleteListener != null) {
                deleteListener.onClick(this, at);
            }
        });
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onClick(this, holder.getAdapterPosition());
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final ImageView delete;

        Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_upload_img);
            delete = itemView.findViewById(R.id.iv_upload_delete);
        }
    }
}
