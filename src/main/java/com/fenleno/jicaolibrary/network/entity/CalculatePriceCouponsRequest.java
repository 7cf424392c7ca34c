package com.fenleno.jicaolibrary.network.entity;

/**
 * Asks for a work order's price with a coupon applied.
 */
public class CalculatePriceCouponsRequest {
    private String workOderId;
    private String couponId;

    public void setWorkOderId(String workOderId) {
        this.workOderId = workOderId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }
}
