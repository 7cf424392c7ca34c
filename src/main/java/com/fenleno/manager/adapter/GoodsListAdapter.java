/*
 * Binds product list entries to the it_goods layout with name, price and image, and forwards taps
 * on the whole row and on the add button as item-child clicks. The GoodsInfoEnum passed to the
 * constructor stays fixed for the adapter's life. It decides which price is shown and the label in
 * front of it.
 */
package com.fenleno.manager.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenleno.manager.R;
import com.fenleno.manager.entity.GoodsInfoEnum;
import com.fenleno.manager.entity.GoodsListResponse;

import java.util.List;

public class GoodsListAdapter extends BaseQuickAdapter<GoodsListResponse, BaseViewHolder> {
    private GoodsInfoEnum type;
    private RequestOptions options = new RequestOptions()
            .placeholder(R.mipmap.ic_new_default_z)
            .error(R.mipmap.ic_new_default_z);

    public GoodsListAdapter(GoodsInfoEnum type, List<GoodsListResponse> data) {
        super(R.layout.it_goods, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListResponse item) {
        helper.addOnClickListener(R.id.root).addOnClickListener(R.id.add)
                .setText(R.id.name, item.getName());
        // Purchase lists show the purchase price; every other type shows the regular price.
        if (type == GoodsInfoEnum.PURCHASE) {
            helper.setText(R.id.price, String.format("%s: ￥%s", type.getName(), item.getPurchasePrice()));
        } else {
            helper.setText(R.id.price, String.format("%s: ￥%s", type.getName(), item.getPrice()));
        }
        Glide.with(mContext).load(item.getWheelsImge()).apply(options).into((ImageView) helper.getView(R.id.img));
    }
}
