/*
 * Read-only row of the purchase list. It has no setters, so only deserialization fills it, and any
 * field missing from the JSON stays null.
 */
package com.fenleno.manager.entity;

import java.math.BigDecimal;

/** A purchase order as the purchase list shows it. */
public class PurchaseResult {

    private String id;
    private String status;
    private String clearingType;
    private String payStatus;
    private String purchaseNumber;
    /**
     * Boxed Long; null when the list entry carries no creation time.
     */
    private Long createTime;
    private String company;
    /**
     * BigDecimal keeps the order total exact; it may be null.
     */
    private BigDecimal totalMoney;
    private String returnReason;

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getClearingType() {
        return clearingType;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public String getPurchaseNumber() {
        return purchaseNumber;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public String getCompany() {
        return company;
    }

    public BigDecimal getTotalMoney() {
        return totalMoney;
    }

    public String getReturnReason() {
        return returnReason;
    }
}
