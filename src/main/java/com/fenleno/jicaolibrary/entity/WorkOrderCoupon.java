package com.fenleno.jicaolibrary.entity;

import java.io.Serializable;

/**
 * A coupon the customer may use on a work order: a cash coupon (deduction once fullMoney is reached) or a discount coupon (discount in tenths, 0 = free).
 */
public class WorkOrderCoupon implements Serializable {
    private String id;
    private SmallType smallTypeEnum;
    private double fullMoney;
    private double deduction;
    private double discount;

    public String getId() {
        return id;
    }

    public SmallType getSmallTypeEnum() {
        return smallTypeEnum;
    }

    public double getFullMoney() {
        return fullMoney;
    }

    public double getDeduction() {
        return deduction;
    }

    public double getDiscount() {
        return discount;
    }

    /** The kind of coupon. */
    public enum SmallType {
        CASH_COUPON, DISCOUNT_COUPON
    }
}
