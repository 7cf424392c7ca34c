package com.fenleno.merchant.sales.verification;

/** A verified voucher: its code and when it was verified. */
public class Verification {

    private String code;
    private String time;

    public String getCode() {
        return code;
    }

    public String getTime() {
        return time;
    }
}
