/*
 * Read-only detail of one payable: its number, the purchase order's id, number and time, the
 * supplier company, the total count and money, and two further amounts. Only getters exist, so the
 * values come from outside and any of them may be null.
 */
package com.fenleno.manager.entity;

import java.math.BigDecimal;

/** One payable with its purchase order. */
public class DueDetail {

    private String dueNumber;
    private String purchaseId;
    private String purchaseNumber;
    private Long purchaseTime;
    private String company;
    /**
     * Boxed, so a missing count is null and must be checked before unboxing.
     */
    private Integer totalNumber;
    private BigDecimal totalMoney;
    private BigDecimal yetMoney;
    private BigDecimal payMoney;

    public String getDueNumber() {
        return dueNumber;
    }

    public String getPurchaseId() {
        return purchaseId;
    }

    public String getPurchaseNumber() {
        return purchaseNumber;
    }

    public Long getPurchaseTime() {
        return purchaseTime;
    }

    public String getCompany() {
        return company;
    }

    public Integer getTotalNumber() {
        return totalNumber;
    }

    public BigDecimal getTotalMoney() {
        return totalMoney;
    }

    public BigDecimal getYetMoney() {
        return yetMoney;
    }

    public BigDecimal getPayMoney() {
        return payMoney;
    }
}
