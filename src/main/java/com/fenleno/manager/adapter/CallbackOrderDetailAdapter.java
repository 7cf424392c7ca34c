/*
 * Binds each goods line of a return order's detail to the it_order layout: name, unit price and
 * quantity, the SKU pairs joined into one line, and the product image. Glide loads the image, with
 * a default image while loading and on failure. No click listeners are registered, so the rows are
 * display only.
 */
package com.fenleno.manager.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenleno.manager.R;
import com.fenleno.manager.entity.CallbackDetail;
import com.fenleno.manager.entity.Sku;

import java.util.List;

public class CallbackOrderDetailAdapter extends BaseQuickAdapter<CallbackDetail.GoodsSkusBean, BaseViewHolder> {
    private RequestOptions options = new RequestOptions()
            .placeholder(R.mipmap.ic_new_default_z)
            .error(R.mipmap.ic_new_default_z);

    public CallbackOrderDetailAdapter(List<CallbackDetail.GoodsSkusBean> data) {
        super(R.layout.it_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CallbackDetail.GoodsSkusBean item) {
        helper.setText(R.id.name, item.getName())
                .setText(R.id.info, String.format("单价:%.2f元\n数量: %s", item.getGoodsPrice(),
                        item.getGoodsNumber()));
        TextView sku = helper.getView(R.id.sku);
        // Cleared first because a recycled row would otherwise keep the previous line's SKU text
        // ahead of the new pairs.
        sku.setText("");
        for (Sku map : item.getMaps()) {
            sku.append(String.format("%s: %s;  ", map.getSkuKey(), map.getSkuValue()));
        }
        Glide.with(mContext).load(item.getWheelsImge()).apply(options).into((ImageView) helper.getView(R.id.img));
    }
}
