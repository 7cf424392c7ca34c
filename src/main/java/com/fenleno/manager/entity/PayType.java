/*
 * Payment methods; dialog index 0 maps to BALANCE and index 1 to WX_PAY.
 */
package com.fenleno.manager.entity;

/**
 * 支付方式枚举
 */
public enum PayType {

    BALANCE,

    WX_PAY
}
