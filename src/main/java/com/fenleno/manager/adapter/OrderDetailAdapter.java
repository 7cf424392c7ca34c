/*
 * Binds each GoodsSku of an order to an it_order row. The row shows the name, the unit price with
 * two decimals, the quantity, a line of key/value SKU pairs and a picture loaded by Glide. Taps on
 * the row's delete view go to the adapter's child-click listener.
 */
package com.fenleno.manager.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenleno.manager.R;
import com.fenleno.manager.entity.GoodsSku;
import com.fenleno.manager.entity.Sku;

import java.util.List;

/**
 * 订单商品清单
 */
public class OrderDetailAdapter extends BaseQuickAdapter<GoodsSku, BaseViewHolder> {

    /**
     * Built once and used for every row: the same default image shows while the picture loads and
     * again if loading fails.
     */
    private RequestOptions options;

    public OrderDetailAdapter(List<GoodsSku> data) {
        super(R.layout.it_order, data);
        options = new RequestOptions()
                .placeholder(R.mipmap.ic_new_default_z)
                .error(R.mipmap.ic_new_default_z);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsSku item) {
        // The delete listener is registered on each bind. The format gives, for example, price
        // 12.5 and quantity 3 as "单价: 12.50元" and "数量: 3" on two lines.
        helper.addOnClickListener(R.id.delete).setText(R.id.name, item.getName())
                .setText(R.id.info, String.format("单价: %.2f元\n数量: %s", item.getGoodsPrice(), item.getGoodsNumber()));
        TextView sku = helper.getView(R.id.sku);
        // Cleared first because rows are recycled, and append would otherwise add to the previous
        // item's SKU text.
        sku.setText("");
        for (Sku s : item.getMaps()) {
            sku.append(String.format("%s: %s;  ", s.getSkuKey(), s.getSkuValue()));
        }
        Glide.with(mContext).load(item.getWheelsImge()).apply(options).into((ImageView) helper.getView(R.id.img));

    }
}
