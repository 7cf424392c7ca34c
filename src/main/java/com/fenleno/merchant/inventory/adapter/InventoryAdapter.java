/*
 * Binds each inventory record to a row showing its name, unit, total stocked and current stock,
 * with its SKU attributes laid out in a nested grid.
 */
package com.fenleno.merchant.inventory.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenleno.merchant.R;
import com.fenleno.merchant.inventory.entity.InventoryInfo;

import java.util.List;

public class InventoryAdapter extends BaseQuickAdapter<InventoryInfo,BaseViewHolder> {

    public InventoryAdapter(List<InventoryInfo> list) {
        super(R.layout.it_inventorys, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, InventoryInfo item) {
        RecyclerView sku = helper.getView(R.id.sku);
        // A null or empty SKU list clears the nested adapter so a recycled row doesn't keep the
        // previous item's SKUs; the empty check also keeps the column count below from being zero.
        if (item.getMaps()!=null && !item.getMaps().isEmpty()) {
            GridLayoutManager manager = new GridLayoutManager(mContext, 3);
            // Columns are the SKU count capped at 3: 2 SKUs give 2 columns, and 5 SKUs give 3
            // columns over 2 rows.
            sku.setLayoutManager(item.getMaps()
                    .size() < 3 ? new GridLayoutManager(mContext,
                    item.getMaps().size()) : manager);
            SkuAdapter skuAdapter = new SkuAdapter(item.getMaps());
            sku.setAdapter(skuAdapter);
        } else {
            sku.setAdapter(null);
        }
        // %d needs integer stock values, or String.format throws.
        helper.setText(R.id.name, item.getProductName())
                .setText(R.id.unit, String.format("单位: %s", item.getUnit()))
                .setText(R.id.collectNum, String.format("总进货: %d", item.getStockNum()))
                .setText(R.id.totalNum, String.format("库存: %d", item.getNumber()));
    }
}
