/*
 * Shows one SKU attribute per grid cell: its key followed by a colon, and its value, as used by
 * the inventory and shipment detail rows.
 */
package com.fenleno.merchant.inventory.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenleno.merchant.R;
import com.fenleno.merchant.inventory.entity.Sku;

import java.util.List;

public class SkuAdapter extends BaseQuickAdapter<Sku, BaseViewHolder> {

    public SkuAdapter(List<Sku> data) {
        super(R.layout.item_order_sku, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Sku item) {
        // %s prints a null key or value as the text null.
        helper.setText(R.id.sku, String.format("%s:", item.getSkuKey()))
                .setText(R.id.name, String.format("%s", item.getSkuValue()));
    }
}
