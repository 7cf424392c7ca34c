/*
 * Builds the SKU picker list: each row shows one attribute name from keys, with a line of tappable
 * TextViews beneath it for every Sku in skus whose getPos() equals that row. A tap only reports
 * the row and value to the listener. The adapter never changes a Sku itself, so the owner updates
 * the checked and enabled flags, calls setAdd and then notifies the adapter so the rows are bound
 * again with the new state.
 */
package com.fenleno.manager.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenleno.manager.entity.Sku;

import java.util.List;
import java.util.Map;

/**
 * One row per SKU attribute with its values to tap. Until the first pick ({@link #setAdd(boolean)}
 * true) every value can be tapped; after it only the enabled ones. Checked values are highlighted.
 */
public class SkuAdapter extends RecyclerView.Adapter<SkuAdapter.Holder> {

    /** Told which value of the attribute at a position was tapped. */
    public interface OnSkuSelectListener {
        void onSelect(int pos, String value);
    }

    /**
     * Attribute names, one per row: their count is the row count, and a Sku's pos indexes into
     * this list.
     */
    private final List<String> keys;
    /**
     * Only the map's values are read, and each row scans all of them for its own pos, so values
     * appear in the map's iteration order.
     */
    private final Map<String, Sku> skus;
    private final Context context;
    private OnSkuSelectListener listener;
    /**
     * Starts true, so until setAdd(false) each value is enabled whatever its isEnabled flag says.
     */
    private boolean add = true;

    public SkuAdapter(List<String> keys, Map<String, Sku> skus, Context context) {
        this.keys = keys;
        this.skus = skus;
        this.context = context;
    }

    public void setListener(OnSkuSelectListener listener) {
        this.listener = listener;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are built in code with no layout resource; the vertical orientation puts the title
        // above the values line.
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        LinearLayout row = (LinearLayout) holder.itemView;
        // A recycled row still holds the views of the attribute last bound to it, so those are
        // dropped before the title and values are added again.
        row.removeAllViews();
        TextView title = new TextView(context);
        title.setText(keys.get(position));
        row.addView(title);
        // The default horizontal orientation puts all values of the attribute side by side on one
        // line.
        LinearLayout values = new LinearLayout(context);
        for (Sku sku : skus.values()) {
            if (sku.getPos() != position) {
                continue;
            }
            TextView value = new TextView(context);
            value.setText(sku.getSkuValue());
            value.setPadding(24, 12, 24, 12);
            // Row 0 stays tappable even after setAdd(false). For example, with add false, a value
            // at pos 1 whose isEnabled is false is disabled and light grey, while the same value
            // at pos 0 stays enabled and black.
            boolean enabled = add || sku.isEnabled() || position == 0;
            value.setEnabled(enabled);
            // Checked takes precedence, so a checked value shows white on blue even when it is
            // disabled.
            value.setTextColor(sku.isChecked() ? Color.WHITE : enabled ? Color.BLACK : Color.LTGRAY);
            value.setBackgroundColor(sku.isChecked() ? Color.parseColor("#ff4986f5") : Color.TRANSPARENT);
            value.setOnClickListener(v -> {
                if (listener != null) {
                    // position is the bind-time position captured by the lambda, so the listener
                    // gets the row this view was last bound to.
                    listener.onSelect(position, sku.getSkuValue());
                }
            });
            values.addView(value);
        }
        row.addView(values);
    }

    @Override
    public int getItemCount() {
        return keys.size();
    }

    /** A row of one attribute. */
    static class Holder extends RecyclerView.ViewHolder {
        Holder(LinearLayout itemView) {
            super(itemView);
        }
    }
}
