/*
 * Binds each return-order record to a row of the it_callback layout, filling in the order number,
 * the refund amount, a status label and a multi-line detail block. convert runs once per bound
 * row. Taps on the look button are only registered here; they reach whatever item-child click
 * listener the host sets on the adapter. Timestamps in the detail block are rendered through the
 * DateManager field.
 */
package com.fenleno.manager.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenleno.manager.R;
import com.fenleno.manager.entity.CallbakResult;
import com.fenleno.manager.util.DateManager;

import java.util.List;

/**
 * @description 退货订单
 */
public class CallbackAdapter extends BaseQuickAdapter<CallbakResult, BaseViewHolder> {
    /**
     * Used by convert to turn the record's creation timestamp into text for the detail block.
     */
    private DateManager dateManager = DateManager.getInstance();

    public CallbackAdapter(List<CallbakResult> data) {
        super(R.layout.it_callback, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CallbakResult item) {
        helper.addOnClickListener(R.id.look);
        // The amount is formatted to two decimals, so a total of 99.5 shows as "退货金额：￥99.50元".
        helper.setText(R.id.num, String.format("退货订单编号：%s", item.getExitNumber()))
                .setText(R.id.money, String.format("退货金额：￥%.2f元", item.getTotalMoney()));
        // The status picks both the state label and the detail block. A status other than
        // RETURNED, DONE or WAIT_AUDIT shows neither.
        helper.setText(R.id.state, "").setText(R.id.info, "");
        if ("RETURNED".equals(item.getStatus())) {
            helper.setText(R.id.state, "已退回");
            // A non-null purchase number marks a return against a purchase, so the block lists the
            // supplier. Otherwise the record is shown as a sales return, with the customer's name,
            // phone and address. Only returned records add the return reason.
            if (item.getPurchaseNumber() != null) {
                helper.setText(R.id.info, String.format("订单创建日期：%s\n采购订单编号：%s\n供货公司名称：%s\n退回原因：%s",
                        dateManager.stampToTime(item.getCreateTime()), item.getPurchaseNumber(),
                        item.getCompany(), item.getReturnReason()));
            } else {
                helper.setText(R.id.info, String.format("订单创建日期：%s\n销售订单编号：%s\n客户姓名：%s\n客户电话：%s\n客户地址：%s",
                        dateManager.stampToTime(item.getCreateTime()), item.getSellNumber(),
                        item.getName(), item.getMobile(), item.getAddress()));
            }
        } else if ("DONE".equals(item.getStatus())
                || "WAIT_AUDIT".equals(item.getStatus())) {
            // DONE and WAIT_AUDIT share the same detail layout and differ only in the state label.
            if ("DONE".equals(item.getStatus())) {
                helper.setText(R.id.state, "已完成");
            } else if ("WAIT_AUDIT".equals(item.getStatus())) {
                helper.setText(R.id.state, "待审核");
            }
            if (item.getPurchaseNumber() != null) {
                helper.setText(R.id.info, String.format("订单创建日期：%s\n采购订单编号：%s\n供货公司名称：%s",
                        dateManager.stampToTime(item.getCreateTime()), item.getPurchaseNumber(),
                        item.getCompany()));
            } else {
                helper.setText(R.id.info, String.format("订单创建日期：%s\n销售订单编号：%s\n客户姓名：%s\n客户电话：%s\n客户地址：%s",
                        dateManager.stampToTime(item.getCreateTime()), item.getSellNumber(),
                        item.getName(), item.getMobile(), item.getAddress()));
            }
        }
    }
}
