package com.fenleno.manager.entity;

/** The kind of order a receivable comes from (compared by name). */
public enum ResultTypeEnum {
    SELL,
    EXIT,
    PURCHASE
}
