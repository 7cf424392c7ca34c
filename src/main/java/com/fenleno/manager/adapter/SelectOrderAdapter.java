/*
 * Shows a mixed list of sale orders (SellResponse) and purchase orders (PurchaseResult) in the
 * it_sell layout, each with a 退货 button. The look view is restyled as that button, and its clicks
 * go to the child-click listener. The generic label views a–d and their value fields are filled
 * per item type. An item of any other type gets only the shared button setup.
 */
package com.fenleno.manager.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenleno.manager.R;
import com.fenleno.manager.entity.PurchaseResult;
import com.fenleno.manager.entity.SellResponse;
import com.fenleno.manager.util.DateManager;

import java.util.List;

/**
 * 采购或销售订单适配器
 */
public class SelectOrderAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    private DateManager dateManager = DateManager.getInstance();

    public SelectOrderAdapter(List<Object> data) {
        super(R.layout.it_sell, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Caption, white text and blue background are set on each bind, so every row shows the
        // same button whatever the layout defines.
        TextView look = helper.getView(R.id.look);
        look.setText("退货");
        look.setTextColor(Color.WHITE);
        look.setBackground(mContext.getDrawable(R.drawable.bg_round_blue2));
        helper.setVisible(R.id.cancel, false).setVisible(R.id.callback, false)
                .addOnClickListener(R.id.look);
        if (item instanceof SellResponse) {
            SellResponse sr = (SellResponse) item;
            // A status other than these two sets no state text, so the view keeps whatever text
            // the layout or the recycled row had.
            if ("UNCOLLECTED".equals(sr.getStatus())) {
                helper.setText(R.id.state, "未收款");
            } else if ("RECEIPT".equals(sr.getStatus())) {
                helper.setText(R.id.state, "已收款");
            }
            // State, d and tv_address are made visible again because the purchase branch hides d
            // and tv_address, and the row may be reused for a sale.
            helper.setVisible(R.id.state, true).setVisible(R.id.d, true).setVisible(R.id.tv_address, true)
                    .setText(R.id.num, String.format("销售订单编号：%s", sr.getSellNumber()))
                    .setText(R.id.a, "订单创建日期：")
                    .setText(R.id.tv_create_time, dateManager.stampToTime(sr.getCreateTime()))
                    .setText(R.id.b, "客户姓名：")
                    .setText(R.id.tv_name, sr.getName())
                    .setText(R.id.c, "客户电话：")
                    .setText(R.id.tv_phone, sr.getMobile())
                    .setText(R.id.d, "客户地址：")
                    .setText(R.id.tv_address, sr.getAddress());
        } else if (item instanceof PurchaseResult) {
            PurchaseResult p = (PurchaseResult) item;
            // For purchases, the phone field carries the amount, formatted with two decimals; for
            // example, 80 shows as 80.00元.
            helper.setVisible(R.id.state, false)
                    .setText(R.id.num, String.format("采购订单编号：%s", p.getPurchaseNumber()))
                    .setText(R.id.a, "采购时间：")
                    .setText(R.id.tv_create_time, dateManager.stampToTime(p.getCreateTime()))
                    .setText(R.id.b, "供货公司：")
                    .setText(R.id.tv_name, p.getCompany())
                    .setText(R.id.c, "采购金额：")
                    .setText(R.id.tv_phone, String.format("%.2f元", p.getTotalMoney()));
            // Purchases have no address line, so both views are set to GONE. This takes them out
            // of the layout instead of leaving an empty gap.
            helper.getView(R.id.d).setVisibility(View.GONE);
            helper.getView(R.id.tv_address).setVisibility(View.GONE);
        }
    }
}
