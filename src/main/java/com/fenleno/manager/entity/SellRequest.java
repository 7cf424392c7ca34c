/*
 * New retail sale built through setters. It holds customer contact, map position, goods lines,
 * discount, advance payment and pay status. Only mobile, couponMoney and advanceMoney can be read
 * back from it.
 */
package com.fenleno.manager.entity;

import java.math.BigDecimal;
import java.util.List;

/** A new retail sales order. */
public class SellRequest {

    private String name;
    private String mobile;
    private String address;
    /**
     * Primitive doubles, so an unset position reads as 0, 0 rather than as absent.
     */
    private double longitude;
    private double latitude;
    private List<GoodsSkuRequest> goodsList;
    /**
     * Both amounts stay null until set; their getters let callers check them before use.
     */
    private BigDecimal couponMoney;
    private BigDecimal advanceMoney;
    private String payStatus;

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setGoodsList(List<GoodsSkuRequest> goodsList) {
        this.goodsList = goodsList;
    }

    public BigDecimal getCouponMoney() {
        return couponMoney;
    }

    public void setCouponMoney(BigDecimal couponMoney) {
        this.couponMoney = couponMoney;
    }

    public BigDecimal getAdvanceMoney() {
        return advanceMoney;
    }

    public void setAdvanceMoney(BigDecimal advanceMoney) {
        this.advanceMoney = advanceMoney;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }
}
