/*
 * Read-only sales order that IAddCallbackDetailImpl and ICallbackEditImpl parse from JSON text
 * with Gson. It holds the buyer's contact data, the goods lines, the status, two stamps and the
 * money figures.
 */
package com.fenleno.manager.entity;

import java.math.BigDecimal;
import java.util.List;

/** A sales order with its goods, as the order detail returns it. */
public class OrderResult {

    private String sellNumber;
    private String name;
    private String mobile;
    private String address;
    /**
     * Goods lines of the order; null when the JSON carries no such list.
     */
    private List<GoodsSku> sellGoodsSkus;
    private String status;
    /**
     * Both stamps are boxed Long, so an absent value reads as null rather than 0.
     */
    private Long createTime;
    private Long payeeTime;
    private Integer totalNumber;
    /**
     * Money fields are BigDecimal, so amounts keep exact decimals; any of them may be null when
     * absent from the JSON, so check before doing arithmetic.
     */
    private BigDecimal totalMoney;
    private BigDecimal couponMoney;
    private BigDecimal advanceMoney;
    private BigDecimal payMoney;

    public String getSellNumber() {
        return sellNumber;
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

    public List<GoodsSku> getSellGoodsSkus() {
        return sellGoodsSkus;
    }

    public String getStatus() {
        return status;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public Long getPayeeTime() {
        return payeeTime;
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
}
