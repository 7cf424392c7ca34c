/*
 * Binds payable records to the same it_sell row layout, relabelling its generic slots for a
 * purchase: purchase time, supplier, purchase amount and amount due. Unpaid records show a pay
 * button. Paid records hide that button and reveal an extra row with the payment time. Button
 * styling and click forwarding for look and callback are applied after the fields on every bind.
 */
package com.fenleno.manager.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenleno.manager.R;
import com.fenleno.manager.entity.DueResult;
import com.fenleno.manager.util.DateManager;

import java.util.List;

/**
 * @description 应付款
 */
public class DueAdapter extends BaseQuickAdapter<DueResult, BaseViewHolder> {
    private DateManager dateManager = DateManager.getInstance();

    public DueAdapter(List<DueResult> data) {
        super(R.layout.it_sell, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DueResult item) {
        helper.setVisible(R.id.cancel, false);
        helper.setText(R.id.num, String.format("应付款编号：%s", item.getDueNumber()));
        // UNCOLLECTED and NON_PAY both count as unpaid; any other status, null included, is shown
        // as paid.
        if ("UNCOLLECTED".equals(item.getStatus())
                || "NON_PAY".equals(item.getStatus())) {
            // The payment-time row is hidden here for unpaid records and shown again for paid
            // ones, so a recycled row never keeps the other state's visibility.
            helper.getView(R.id.e).setVisibility(View.GONE);
            helper.getView(R.id.tv_time).setVisibility(View.GONE);
            helper.setText(R.id.state, "未付款").setVisible(R.id.callback, true)
                    .setText(R.id.callback, "支付")
                    .setText(R.id.a, "采购时间：")
                    .setText(R.id.b, "供货公司：")
                    .setText(R.id.c, "采购金额：")
                    .setText(R.id.d, "应付款金额：")
                    .setText(R.id.tv_create_time, dateManager.stampToTime(item.getPurchaseTime()))
                    .setText(R.id.tv_name, item.getCompany())
                    .setText(R.id.tv_phone, String.format("%.2f元", item.getTotalMoney()))
                    .setText(R.id.tv_address, String.format("%.2f元", item.getMoney()));
        } else {
            helper.getView(R.id.e).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_time).setVisibility(View.VISIBLE);
            helper.setText(R.id.state, "已付款").setVisible(R.id.callback, false)
                    .setText(R.id.a, "采购时间：")
                    .setText(R.id.b, "供货公司：")
                    .setText(R.id.c, "采购金额：")
                    .setText(R.id.d, "应付款金额：")
                    .setText(R.id.e, "支付时间：")
                    .setText(R.id.tv_create_time, dateManager.stampToTime(item.getPurchaseTime()))
                    .setText(R.id.tv_name, item.getCompany())
                    .setText(R.id.tv_phone, String.format("%.2f元", item.getTotalMoney()))
                    .setText(R.id.tv_address, String.format("%.2f元", item.getMoney()))
                    .setText(R.id.tv_time, dateManager.stampToTime(item.getPayeeTime()));
        }
        // The styling is reapplied on each bind so that every row's buttons look the same,
        // whatever the row showed before.
        TextView callback = helper.getView(R.id.callback);
        callback.setBackground(mContext.getDrawable(R.drawable.border_blue));
        callback.setTextColor(Color.parseColor("#ff4986f5"));
        TextView look = helper.getView(R.id.look);
        look.setBackground(mContext.getDrawable(R.drawable.bg_round_blue2));
        look.setTextColor(Color.WHITE);
        helper.addOnClickListener(R.id.look).addOnClickListener(R.id.callback);
    }
}
