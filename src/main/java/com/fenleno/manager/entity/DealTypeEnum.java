package com.fenleno.manager.entity;

/** Which sales orders a list shows: all/paid, not yet received, received. */
public enum DealTypeEnum {
    DEFAULT,
    PAYED,
    NO_RECEIVABLE,
    RECEIVABLED
}
