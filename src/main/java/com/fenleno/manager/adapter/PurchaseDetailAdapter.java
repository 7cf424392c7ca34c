/*
 * Lists a purchase's goods in the same it_order row layout as the order-detail list. Each row
 * shows the goods name, the unit price with two decimals, the quantity, the SKU key/value pairs
 * and a Glide-loaded picture. No click listener is registered, so the row's delete view reports
 * nothing.
 */
package com.fenleno.manager.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenleno.manager.R;
import com.fenleno.manager.entity.PurchaseGoods;
import com.fenleno.manager.entity.Sku;

import java.util.List;

/**
 * 采购详情商品清单
 */
public class PurchaseDetailAdapter extends BaseQuickAdapter<PurchaseGoods, BaseViewHolder> {

    /**
     * Built once and used for every row: the same default image shows during loading and on error.
     */
    private RequestOptions options;

    public PurchaseDetailAdapter(List<PurchaseGoods> data) {
        super(R.layout.it_order, data);
        options = new RequestOptions()
                .placeholder(R.mipmap.ic_new_default_z)
                .error(R.mipmap.ic_new_default_z);
    }

    @Override
    protected void convert(BaseViewHolder helper, PurchaseGoods item) {
        helper.setText(R.id.name, item.getGoodsName())
                .setText(R.id.info, String.format("单价: %.2f元\n数量: %s", item.getPrice(), item.getGoodsNumber()));
        TextView sku = helper.getView(R.id.sku);
        // Reset first because recycled rows would otherwise keep the previous item's SKU text
        // under the appended pairs.
        sku.setText("");

        // A null or empty SKU list skips the loop and leaves the line blank. Two pairs give, for
        // example, "颜色: 红;  尺码: L;  ".
        if (item.getMaps() != null && item.getMaps().size() > 0) {
            for (Sku s : item.getMaps()) {
                sku.append(String.format("%s: %s;  ", s.getSkuKey(), s.getSkuValue()));
            }
        }
        Glide.with(mContext).load(item.getWheelsImge()).apply(options).into((ImageView) helper.getView(R.id.img));
    }
}
