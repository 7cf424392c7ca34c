/*
 * Renders each picked goods line from a GoodsSkuRequest, with the price chosen by the kind given
 * at construction, and registers the plus and cut views as child clicks so the hosting code can
 * change quantities.
 */
package com.fenleno.manager.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenleno.manager.R;
import com.fenleno.manager.entity.GoodsInfoEnum;
import com.fenleno.manager.entity.GoodsSkuRequest;

import java.util.List;

/** The picked goods in the selection dialog: name, SKU, price by kind, quantity with plus/minus. */
public class SelectedAdapter extends BaseQuickAdapter<GoodsSkuRequest, BaseViewHolder> {

    private final GoodsInfoEnum type;

    public SelectedAdapter(GoodsInfoEnum type, List<GoodsSkuRequest> data) {
        super(R.layout.it_selected, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsSkuRequest item) {
        // PURCHASE shows the purchase price and any other kind shows the retail price, labelled by
        // the kind's name; for example, 8.5 is shown as ￥8.50.
        double price = type == GoodsInfoEnum.PURCHASE ? item.getPurchasePrice() : item.getRetailPrice();
        helper.addOnClickListener(R.id.plus).addOnClickListener(R.id.cut)
                .setText(R.id.name, item.getName())
                .setText(R.id.info, item.getInfo())
                .setText(R.id.price, String.format("%s: ￥%.2f", type.getName(), price))
                .setText(R.id.num, String.valueOf(item.getGoodsNumber()));
    }
}
