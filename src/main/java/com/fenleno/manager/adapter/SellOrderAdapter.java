/*
 * Lists sale orders in the it_sell layout, one row per SellResponse. Each row shows the paid or
 * unpaid state, the order number, the creation time, the customer name, phone and address. Clicks
 * on look, callback and cancel go to the adapter's child-click listener.
 */
package com.fenleno.manager.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenleno.manager.R;
import com.fenleno.manager.entity.SellResponse;
import com.fenleno.manager.util.DateManager;

import java.util.List;

/**
 * 销售订单
 */
public class SellOrderAdapter extends BaseQuickAdapter<SellResponse, BaseViewHolder> {

    private DateManager dateManager = DateManager.getInstance();

    public SellOrderAdapter(List<SellResponse> data) {
        super(R.layout.it_sell, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SellResponse item) {
        // Any status other than RECEIPT, null included, counts as unpaid and shows the cancel
        // view. A paid order hides it, and both branches set it, so recycled rows stay correct.
        if ("RECEIPT".equals(item.getStatus())) {
            helper.setText(R.id.state, "已收款").setVisible(R.id.cancel, false);
        } else {
            helper.setText(R.id.state, "未收款").setVisible(R.id.cancel, true);
        }
        // The label views a–d are left as the layout defines them. Only the value fields are
        // filled.
        helper.setText(R.id.num, String.format("销售订单编号: %s", item.getSellNumber()))
                .addOnClickListener(R.id.look)
                .addOnClickListener(R.id.callback)
                .addOnClickListener(R.id.cancel)
                .setText(R.id.tv_create_time, dateManager.stampToTime(item.getCreateTime()))
                .setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_phone, item.getMobile())
                .setText(R.id.tv_address, item.getAddress());
    }
}
