/*
 * Read-only holder of one receivable's detail: its number and time, the buyer's name, phone and
 * address, the sales order's number, time, count and amounts, and a return order's number, time,
 * count and money. There are only getters, so every field is filled from outside, for example by a
 * deserializer, and starts as null.
 */
package com.fenleno.manager.entity;

import java.math.BigDecimal;

/** One receivable with its sales or return order. */
public class ArDetail {

    private String arNumber;
    private String sellNumber;
    /**
     * The times, counts and amounts are boxed or BigDecimal, so an absent value comes back as null
     * and must be checked before it is unboxed or used in arithmetic.
     */
    private Long sellTime;
    private String name;
    private String mobile;
    private String address;
    private Long arTime;
    private Integer totalNumber;
    private BigDecimal totalMoney;
    private BigDecimal couponMoney;
    private BigDecimal advanceMoney;
    private BigDecimal payMoney;
    /**
     * The exit fields are independent of the sales fields; nothing here requires them to be set
     * together.
     */
    private String exitNumber;
    private Long exitTime;
    private Integer exitGoodsNumber;
    private BigDecimal exitMoney;

    public String getArNumber() {
        return arNumber;
    }

    public String getSellNumber() {
        return sellNumber;
    }

    public Long getSellTime() {
        return sellTime;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public Long getArTime() {
        return arTime;
    }

    public Integer getTotalNumber() {
        return totalNumber;
    }

    public BigDecimal getTotalMoney() {
        return totalMoney;
    }

    public BigDecimal getCouponMoney() {
        return couponMoney;
    }

    public BigDecimal getAdvanceMoney() {
        return advanceMoney;
    }

    public BigDecimal getPayMoney() {
        return payMoney;
    }

    public String getExitNumber() {
        return exitNumber;
    }

    public Long getExitTime() {
        return exitTime;
    }

    public Integer getExitGoodsNumber() {
        return exitGoodsNumber;
    }

    public BigDecimal getExitMoney() {
        return exitMoney;
    }
}
