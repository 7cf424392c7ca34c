/*
 * Shows the goods picked for a return in the it_callback_edit layout, from a list that may mix
 * GoodsSku and PurchaseGoods objects. convert checks each item's runtime type and reads name,
 * price and quantity through that type's own getters. It then joins the item's SKU pairs into one
 * line and loads its image with Glide. Taps on the delete button are forwarded to the adapter's
 * item-child click listener.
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
import com.fenleno.manager.entity.PurchaseGoods;
import com.fenleno.manager.entity.Sku;

import java.util.List;

public class CallbackEditAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    /**
     * Glide shows this default image while the real one loads and when it fails to load.
     */
    private RequestOptions options = new RequestOptions()
            .placeholder(R.mipmap.ic_new_default_z)
            .error(R.mipmap.ic_new_default_z);

    public CallbackEditAdapter(List<Object> data) {
        super(R.layout.it_callback_edit, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        helper.addOnClickListener(R.id.delete);
        TextView sku = helper.getView(R.id.sku);
        // Rows are recycled, so the SKU line is cleared before appending; otherwise a reused row
        // would keep the previous item's pairs.
        sku.setText("");
        if (item instanceof GoodsSku) {
            GoodsSku goods = (GoodsSku) item;
            helper.setText(R.id.name, goods.getName())
                    .setText(R.id.info, String.format("单价: %.2f\n数量: %s",
                            goods.getGoodsPrice(), goods.getGoodsNumber()));
            for (Sku map : goods.getMaps()) {
                // Each pair is appended as "key: value;  ", so size M and colour red become "size:
                // M;  colour: red;  ".
                sku.append(String.format("%s: %s;  ", map.getSkuKey(), map.getSkuValue()));
            }
            Glide.with(mContext).load(goods.getWheelsImge()).apply(options).into((ImageView) helper.getView(R.id.img));
        } else if (item instanceof PurchaseGoods) {
            PurchaseGoods goods = (PurchaseGoods) item;
            helper.setText(R.id.name, goods.getGoodsName())
                    .setText(R.id.info, String.format("单价: %.2f\n数量: %s",
                            goods.getPrice(), goods.getGoodsNumber()));
            for (Sku map : goods.getMaps()) {
                sku.append(String.format("%s: %s;  ", map.getSkuKey(), map.getSkuValue()));
            }
            Glide.with(mContext).load(goods.getWheelsImge()).apply(options).into((ImageView) helper.getView(R.id.img));
        }
    }
}
