/*
 * Binds each inbound order to a row of four lines: order number, company, shipment time and total
 * amount. Each line is built as an HTML span, with the label from a string resource in blue and
 * the value in dark gray. A tap on the row's button goes to the adapter's child-click listener and
 * is not handled here.
 */
package com.fenleno.merchant.inventory.adapter;

import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenleno.merchant.R;
import com.fenleno.merchant.inventory.entity.MyOrder;
import com.fenleno.merchant.inventory.manager.DateManager;

import java.util.List;

/**
 * 描述:   入库列表适配器
 */

public class ProductAdapter extends BaseQuickAdapter<MyOrder,BaseViewHolder> {

    public ProductAdapter(List<MyOrder> list) {
        super(R.layout.item_order, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrder item) {
        // The shipment time goes through Long.valueOf, so a string value must be numeric or
        // binding the row throws. It is then formatted as year-month-day with 24-hour time. The
        // amount is shown as returned with a yuan suffix, and no rounding is applied here.
        helper.setText(R.id.num, Html.fromHtml("<font color=\"#0E46A1\">"+mContext.getString(R.string.order_num) +
                "</font><font color=\"#333333\"> " +
                item.getShipmentNum() +
                " </font>"))
                .setText(R.id.company,Html.fromHtml("<font color=\"#0E46A1\">"+mContext.getString(R.string.order_company) +
                        "</font><font color=\"#333333\"> " +
                        item.getCompany() +
                        " </font>"))
                .setText(R.id.time,Html.fromHtml("<font color=\"#0E46A1\">"+mContext.getString(R.string.order_time) +
                        "</font><font color=\"#333333\"> " +
                        DateManager.getInstance().stampToTime(Long.valueOf(item.getShipmentTime()),"yyyy-MM-dd HH:mm:ss") +
                        " </font>"))
                .setText(R.id.total,Html.fromHtml("<font color=\"#0E46A1\">"+mContext.getString(R.string.order_total) +
                        "</font><font color=\"#333333\"> " +
                        item.getMoney()+" 元"+
                        "</font>"));
        helper.addOnClickListener(R.id.button);
    }
}
