package com.fenleno.merchant.walet.entity;

/** Where a wallet record's money came from or went to, with the name shown for it. */
public enum SourceType {
    RECHARGE("RECHARGE", "余额充值"),
    PLEDGE("PLEDGE", "缴纳押金"),
    DEPOSIT("DEPOSIT", "余额提现"),
    INCOME("INCOME", "订单收入"),
    REFUND("REFUND", "退款"),
    THAW("THAW", "解冻"),
    /** Any source not known here. */
    UNKNOWN("", "其他");

    private final String value;
    private final String name;

    SourceType(String value, String name) {
        this.value = value;
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    /** The type with the given value; {@link #UNKNOWN} for null or an unknown value. */
    public static SourceType getStatus(String value) {
        for (SourceType type : values()) {
            if (type.value.equals(value)) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
