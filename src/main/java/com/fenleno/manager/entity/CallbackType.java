package com.fenleno.manager.entity;

/** The kind of order a return is made against. */
public enum CallbackType {
    /** 销售订单退货 */
    CALLBACK_SELL,
    /** 采购订单退货 */
    CALLBACK_PURCHASE
}
