package com.fenleno.voucher.entity;

/** The tabs of the tabbed screens, each shown by its title. */
public enum VoucherFilter {
    STORE("店铺"),
    COMMODITY("商品"),
    NOT_GIVING("未赠送"),
    UNUSED("未使用"),
    WAIT_PAY("待支付"),
    WANCHENG("已完成");

    private final String title;

    VoucherFilter(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return title;
    }
}
