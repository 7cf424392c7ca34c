/*
 * Binds receivable records to the shared it_sell row layout, relabelling its generic label slots a
 * to e and their value slots for each record. convert first restores the visibility and button
 * styling that a recycled row may have changed, then picks the fields by record type and status.
 * Sales receivables show sale date, customer and amount. Return or purchase receivables show the
 * supplier and, when there is one, the return date. Taps on look and callback go to the adapter's
 * item-child click listener.
 */
package com.fenleno.manager.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenleno.manager.R;
import com.fenleno.manager.entity.ArResponse;
import com.fenleno.manager.entity.ResultTypeEnum;
import com.fenleno.manager.util.DateManager;

import java.util.List;

/**
 * @description 应收款
 */
public class CollectAdapter extends BaseQuickAdapter<ArResponse, BaseViewHolder> {
    private DateManager dateManager = DateManager.getInstance();

    public CollectAdapter(List<ArResponse> data) {
        super(R.layout.it_sell, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArResponse item) {
        // The cancel button is not used for receivables.
        helper.setVisible(R.id.cancel, false);
        // Rows are reused, so slots that some branches hide are reset here: e and tv_time are
        // hidden, and c, d and their values are shown. Without this, a row that last showed a
        // two-row supplier record would keep rows c and d hidden.
        helper.getView(R.id.e).setVisibility(View.GONE);
        helper.getView(R.id.tv_time).setVisibility(View.GONE);
        helper.getView(R.id.c).setVisibility(View.VISIBLE);
        helper.getView(R.id.tv_phone).setVisibility(View.VISIBLE);
        helper.getView(R.id.d).setVisibility(View.VISIBLE);
        helper.getView(R.id.tv_address).setVisibility(View.VISIBLE);
        helper.setText(R.id.num, String.format("应收款编号：%s", item.getArNumber()));
        TextView callback = helper.getView(R.id.callback);
        callback.setBackground(mContext.getDrawable(R.drawable.border_blue));
        callback.setTextColor(Color.parseColor("#ff4986f5"));
        TextView look = helper.getView(R.id.look);
        look.setBackground(mContext.getDrawable(R.drawable.bg_round_blue2));
        look.setTextColor(Color.WHITE);
        helper.addOnClickListener(R.id.look).addOnClickListener(R.id.callback);
        // The type is compared with the enum constant names, so it must match SELL, EXIT or
        // PURCHASE exactly.
        if (ResultTypeEnum.SELL.name().equals(item.getType())) {
            // Only the status UNCOLLECTED counts as unpaid; any other status is shown as
            // collected, together with its payee time.
            if ("UNCOLLECTED".equals(item.getStatus())) {
                helper.setText(R.id.state, "未收款")
                        .setText(R.id.callback, "收款")
                        .setText(R.id.a, "销售日期：")
                        .setText(R.id.b, "客户姓名：")
                        .setText(R.id.c, "客户电话：")
                        .setText(R.id.d, "应收款：")
                        .setText(R.id.tv_create_time, dateManager.stampToTime(item.getCreateTime()))
                        .setText(R.id.tv_name, item.getName())
                        .setText(R.id.tv_phone, item.getMobile())
                        .setText(R.id.tv_address, String.format("%.2f元", item.getMoney()));
                helper.setVisible(R.id.callback, true).setVisible(R.id.look, true);
            } else {
                helper.setText(R.id.state, "已收款").setVisible(R.id.callback, false)
                        .setText(R.id.a, "销售日期：")
                        .setText(R.id.b, "客户姓名：")
                        .setText(R.id.c, "客户电话：")
                        .setText(R.id.d, "应收款：")
                        .setText(R.id.e, "收款时间：")
                        .setText(R.id.tv_create_time, dateManager.stampToTime(item.getCreateTime()))
                        .setText(R.id.tv_name, item.getName())
                        .setText(R.id.tv_phone, item.getMobile())
                        .setText(R.id.tv_address, String.format("%.2f元", item.getMoney()))
                        .setText(R.id.tv_time, dateManager.stampToTime(item.getPayeeTime()));
                // Collected sales reveal the extra e row for the collection time, which the reset
                // at the start of convert had hidden.
                helper.getView(R.id.e).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_time).setVisibility(View.VISIBLE);
                helper.setVisible(R.id.callback, false).setVisible(R.id.look, true);
            }
        } else if (ResultTypeEnum.EXIT.name().equals(item.getType())
                || ResultTypeEnum.PURCHASE.name().equals(item.getType())) {
            if ("UNCOLLECTED".equals(item.getStatus())) {
                helper.setText(R.id.state, "未收款")
                        .setText(R.id.callback, "收款");
            } else {
                helper.setText(R.id.state, "已收款")
                        .setVisible(R.id.callback, false);
            }
            // Without an exit time the record is laid out in two rows, supplier and amount, with
            // rows c and d hidden. With an exit time, a third row shows the return date from
            // DateManager before the amount. An amount of 1200 appears as 1200.00元.
            if (item.getExitTime() == null) {
                helper.setText(R.id.a, "供货公司：").
                        setText(R.id.b, "应收款：")
                        .setText(R.id.tv_create_time, item.getCompanyName())
                        .setText(R.id.tv_name, String.format("%.2f元", item.getMoney()));
                helper.getView(R.id.c).setVisibility(View.GONE);
                helper.getView(R.id.tv_phone).setVisibility(View.GONE);
                helper.getView(R.id.d).setVisibility(View.GONE);
                helper.getView(R.id.tv_address).setVisibility(View.GONE);
            } else {
                helper.setText(R.id.a, "供货公司：")
                        .setText(R.id.b, "退货单日期：")
                        .setText(R.id.c, "应收款：")
                        .setText(R.id.tv_create_time, item.getCompanyName())
                        .setText(R.id.tv_name, dateManager.stampToTime(item.getExitTime()))
                        .setText(R.id.tv_phone, String.format("%.2f元", item.getMoney()));
            }
            // Whatever the status, return and purchase receivables end with the collect button
            // hidden and only the view button shown.
            helper.setVisible(R.id.callback, false).setVisible(R.id.look, true);
        }
    }
}
