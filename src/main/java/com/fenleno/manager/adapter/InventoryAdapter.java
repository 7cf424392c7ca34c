/*
 * Binds stock records to the it_inventory layout. One text block holds supplier, total purchased,
 * remaining stock and last purchase time; a label holds the SKU pairs; the image is the first URL
 * in the record's list. Taps on the row root are forwarded as item-child clicks.
 */
package com.fenleno.manager.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenleno.manager.R;
import com.fenleno.manager.entity.InventoryResult;
import com.fenleno.manager.entity.Sku;
import com.fenleno.manager.util.DateManager;

import java.util.List;

public class InventoryAdapter extends BaseQuickAdapter<InventoryResult, BaseViewHolder> {
    private RequestOptions options = new RequestOptions()
            .placeholder(R.mipmap.ic_new_default_z)
            .error(R.mipmap.ic_new_default_z);
    private DateManager dateManager = DateManager.getInstance();

    public InventoryAdapter(List<InventoryResult> data) {
        super(R.layout.it_inventory, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InventoryResult item) {
        helper.setText(R.id.name, item.getName()).addOnClickListener(R.id.root)
                .setText(R.id.info, String.format("供货公司: %s\n总采购: %s套\n现有库存: %s套\n上次采购时间: %s",
                        item.getCompany(), item.getTotalNumber(), item.getResidueNumber(),
                        dateManager.stampToTime(item.getPurchaseTime())));
        TextView label = helper.getView(R.id.label);
        // Cleared before appending, because rows are reused.
        label.setText("");
        // Keys and values are trimmed and stripped of line breaks so that the pairs stay on one
        // line; "Red\nBlue " becomes "RedBlue".
        for (Sku map : item.getMaps()) {
            label.append(String.format("%s: %s;  ",
                    map.getSkuKey().trim().replace("\n",""),
                    map.getSkuValue().trim().replace("\n","")));
        }

        // When there are no URLs, the default image is loaded explicitly so that a recycled row
        // does not keep the previous record's picture.
        if (item.getUrlList() != null && item.getUrlList().size() > 0) {
            Glide.with(mContext).load(item.getUrlList().get(0)).apply(options)
                    .into((ImageView) helper.getView(R.id.img));
        } else {
            Glide.with(mContext).load(R.mipmap.ic_new_default_z)
                    .into((ImageView) helper.getView(R.id.img));
        }
    }
}
