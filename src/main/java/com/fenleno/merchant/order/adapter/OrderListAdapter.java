/*
 * Binds each MenuItem to an it_list row: it sets the name, loads the icon with Glide into the icon
 * view, and registers the root view for clicks. MineOrderActivity's child-click listener receives
 * those clicks. The row divider is hidden on the final entry.
 */
package com.fenleno.merchant.order.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenleno.merchant.R;
import com.fenleno.widget.entity.MenuItem;

import java.util.List;

public class OrderListAdapter extends BaseQuickAdapter<MenuItem, BaseViewHolder> {

    String TAG = getClass().getSimpleName();
    /**
     * Kept as the same list passed to super, so convert can look at the current last element when
     * it binds a row.
     */
    List<MenuItem> data;

    public OrderListAdapter(List<MenuItem> data) {
        super(R.layout.it_list, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuItem item) {
        helper.setText(R.id.name, item.getName());

        // Without this registration, the activity's setOnItemChildClickListener handler is never
        // called for this row.
        helper.addOnClickListener(R.id.root);

        Glide.with(mContext).load(item.getIcon()).into((ImageView) helper.getView(R.id.icon));

        // The last row is found by comparing names, so any row whose name equals the final entry's
        // name also loses its divider; for example, with names [A, B, A], both A rows are bound
        // without one.
        if (data.get(data.size() - 1).getName().equals(item.getName())) {
            helper.setVisible(R.id.divide, false);
        }
    }
}
