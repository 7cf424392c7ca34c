/*
 * Renders purchase-order rows. Each PurchaseResult's status string is matched against a fixed list
 * of statuses, which gives the state label. The matched status then decides which of the three
 * action views (look, pay, cancel) are visible and what caption each carries. The same view can
 * mean different actions by status: pay reads 删除, 支付 or 收货. The info text holds the order time,
 * supplier and amount, and the returned state adds the return reason. Clicks on all three views go
 * to the adapter's child-click listener.
 */
package com.fenleno.manager.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenleno.manager.R;
import com.fenleno.manager.entity.PurchaseOrderStatus;
import com.fenleno.manager.entity.PurchaseResult;
import com.fenleno.manager.util.DateManager;

import java.util.List;

/**
 * 采购订单
 */
public class PurchaseAdapter extends BaseQuickAdapter<PurchaseResult, BaseViewHolder> {

    /**
     * Shared formatter that turns the order's createTime stamp into display text.
     */
    private DateManager dateManager = DateManager.getInstance();
    /**
     * Written by the status lookup in convert for the row being bound, then read by the switch and
     * the return-reason check in the same call.
     */
    private PurchaseOrderStatus orderStatus;
    /**
     * Lookup table for the status match; the loop compares each entry's value with the item's
     * status string and takes the first equal one.
     */
    private PurchaseOrderStatus[] statuses = {PurchaseOrderStatus.CANCEL, PurchaseOrderStatus.WAIT_PAY_MONEY,
            PurchaseOrderStatus.DONE, PurchaseOrderStatus.REFUND, PurchaseOrderStatus.LOSE,
            PurchaseOrderStatus.RETURNED, PurchaseOrderStatus.WAIT_RECEIV, PurchaseOrderStatus.WAIT_STOCK
    };

    public PurchaseAdapter(List<PurchaseResult> data) {
        super(R.layout.it_purchase, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PurchaseResult item) {
        // All three listeners are registered on every bind; whether the views show is decided per
        // status below.
        helper.addOnClickListener(R.id.look).addOnClickListener(R.id.pay).addOnClickListener(R.id.cancel);
        // For example, an item whose status equals DONE's value sets the state text to DONE's
        // label, stores DONE and leaves the loop.
        for (PurchaseOrderStatus s : statuses) {
            if (s.getValue().equals(item.getStatus())) {
                orderStatus = s;
                helper.setText(R.id.state, s.getLabel());
                break;
            }
        }
        // Each case sets the visibility of all three views, so a recycled row never keeps buttons
        // from the status it showed before.
        switch (orderStatus) {
            case CANCEL:
                helper.setVisible(R.id.look, true).setVisible(R.id.pay, true)
                        .setVisible(R.id.cancel, false);
                helper.setText(R.id.pay, "删除").setText(R.id.look, "查看");
                break;
            case WAIT_PAY_MONEY:
                // An installment order awaiting payment offers look and pay but no cancel. Other
                // clearing types also get the 取消 cancel view.
                if ("INSTALLMENT".equals(item.getClearingType())) {
                    helper.setVisible(R.id.look, true).setVisible(R.id.pay, true).setVisible(R.id.cancel, false)
                            .setText(R.id.look, "查看").setText(R.id.pay, "支付");
                } else {
                    helper.setVisible(R.id.look, true).setVisible(R.id.pay, true).setVisible(R.id.cancel, true)
                            .setText(R.id.look, "查看").setText(R.id.cancel, "取消").setText(R.id.pay, "支付");
                }
                break;
            case WAIT_STOCK:
                helper.setVisible(R.id.look, true).setText(R.id.look, "查看")
                        .setVisible(R.id.cancel, false);
                // Once stock is pending, pay shows only for an installment order whose payStatus
                // is still WAIT_PAY.
                if ("INSTALLMENT".equals(item.getClearingType())
                        && "WAIT_PAY".equals(item.getPayStatus())) {
                    helper.setVisible(R.id.pay, true).setText(R.id.pay, "支付");
                } else {
                    helper.setVisible(R.id.pay, false);
                }
                break;
            case WAIT_RECEIV:
                helper.setVisible(R.id.look, true).setVisible(R.id.pay, true).setVisible(R.id.cancel, false)
                        .setText(R.id.look, "查看").setText(R.id.pay, "收货");
                // An unpaid order awaiting receipt also shows the cancel view, here captioned 支付,
                // next to the 收货 caption on pay.
                if ("WAIT_PAY".equals(item.getPayStatus())) {
                    helper.setVisible(R.id.cancel, true).setText(R.id.cancel, "支付");
                }
                break;
            // A returned order shows all three views, and look is captioned 编辑 instead of 查看.
            case RETURNED:
                helper.setVisible(R.id.look, true).setVisible(R.id.pay, true)
                        .setVisible(R.id.cancel, true);
                helper.setText(R.id.cancel, "取消").setText(R.id.pay, "删除").setText(R.id.look, "编辑");
                break;
            case REFUND:
            case DONE:
                helper.setVisible(R.id.look, true).setText(R.id.look, "查看")
                        .setVisible(R.id.pay, false).setVisible(R.id.cancel, false);
                break;
            // A failed order, like a cancelled one, offers only view and delete.
            case LOSE:
                //失败
                helper.setVisible(R.id.look, true).setVisible(R.id.pay, true)
                        .setVisible(R.id.cancel, false);
                helper.setText(R.id.pay, "删除").setText(R.id.look, "查看");
                break;
            default:
                break;
        }
        helper.setText(R.id.num, String.format("采购订单编号: %s", item.getPurchaseNumber()));
        // The four-line text is chosen by the matched status's label reading 已退回. Every other
        // status gets three lines, with the amount given to two decimals; for example, 1234.5
        // shows as 1234.50元.
        if ("已退回".equals(orderStatus.getLabel())) {
            helper.setText(R.id.info, String.format("采购时间: %s\n供货公司: %s\n采购金额: %.2f元\n退回原因: %s",
                    dateManager.stampToTime(item.getCreateTime()), item.getCompany(),
                    item.getTotalMoney(), item.getReturnReason()));
        } else {
            helper.setText(R.id.info, String.format("采购时间: %s\n供货公司: %s\n采购金额: %.2f元",
                    dateManager.stampToTime(item.getCreateTime()), item.getCompany(),
                    item.getTotalMoney()));
        }
    }
}
