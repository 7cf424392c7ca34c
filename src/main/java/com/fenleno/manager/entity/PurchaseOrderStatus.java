/*
 * Purchase-order states, each pairing a display label with a value string equal to the constant's
 * name. The setters change the single shared enum instance, so an edit made anywhere is seen by
 * every user of that constant for the rest of the process.
 */
package com.fenleno.manager.entity;

public enum PurchaseOrderStatus {
    /**
     * 待付款
     */
    WAIT_PAY_MONEY("待付款", "WAIT_PAY_MONEY"),

    /**
     * 待出库
     */
    WAIT_STOCK("待出库", "WAIT_STOCK"),

    /**
     * 待收货
     */
    WAIT_RECEIV("待收货", "WAIT_RECEIV"),

    /**
     * 已退回
     */
    RETURNED("已退回", "RETURNED"),

    /**
     * 退款中
     */
    REFUND("退款中", "REFUND"),

    /**
     * 已完成
     */
    DONE("已完成", "DONE"),

    /**
     * 已失效
     */
    LOSE("已失效", "LOSE"),

    /**
     * 已取消
     */
    CANCEL("已取消", "CANCEL");

    private String Value;

    private String label;

    PurchaseOrderStatus(String label, String value) {
        this.label = label;
        this.Value = value;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return Value;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setValue(String value) {
        Value = value;
    }
}
