/*
 * Binds each shipment detail line to a row with name, unit, quantity, unit price and total, plus a
 * grid of its SKU attributes and a divider under every row except the last.
 */
package com.fenleno.merchant.inventory.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenleno.merchant.R;
import com.fenleno.merchant.inventory.entity.AppShipmentDetail;

import java.util.List;

public class ProductDetailAdapter extends BaseQuickAdapter<AppShipmentDetail, BaseViewHolder> {

    /**
     * This is the list given to the constructor, used to find the last row; it tracks the
     * adapter's rows only while that same list object is in use.
     */
    List<AppShipmentDetail> data;

    public ProductDetailAdapter(List<AppShipmentDetail> data) {
        super(R.layout.item_order_detail, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, AppShipmentDetail item) {
        // Only null is checked here, so an empty list takes this branch and relies on Math.max
        // below.
        if (item.getMaps() != null) {
            RecyclerView sku = helper.getView(R.id.sku);
            GridLayoutManager manager = new GridLayoutManager(mContext, 4);
            // Columns are the SKU count capped at 4 and floored at 1: 0 SKUs give 1 column, 3 give
            // 3, and 6 give 4.
            sku.setLayoutManager(item.getMaps().size() < 4 ? new GridLayoutManager(mContext, Math.max(1, item
                    .getMaps().size())) : manager);
            SkuAdapter skuAdapter = new SkuAdapter(item.getMaps());
            sku.setAdapter(skuAdapter);
        } else {
            ((RecyclerView) helper.getView(R.id.sku)).setAdapter(null);
        }
        // %d needs an integer quantity and %.2f needs decimal-capable price and total values,
        // rounded to two places, so 3.456 shows as 3.46.
        helper.setText(R.id.name, item.getProductName())
                .setText(R.id.unit, String.format("单位: %s", item.getUnit()))
                .setText(R.id.num, String.format("数量: %d", item.getNumber()))
                .setText(R.id.price, String.format("单价: %.2f", item.getPrice()))
                .setText(R.id.totalPrice, String.format("总价: %.2f", item.getTotalMoney()));
        // The divider is hidden only for the last item; recycled holders need it shown again
        helper.setVisible(R.id.view, !(data.size() == 1||data.get(data.size() - 1) == item));
    }
}
