/*
 * One row of the return list: id, return number, total money, status, the linked purchase or sales
 * number, create time, company, reason and customer contact. Only getters exist, so all values
 * come from outside and may be null.
 */
package com.fenleno.manager.entity;

import java.math.BigDecimal;

/** A return order as the return list shows it. */
public class CallbakResult {

    private String id;
    private String exitNumber;
    private BigDecimal totalMoney;
    private String status;
    /**
     * Both the purchase and sales numbers are kept, and which one is set is not checked here.
     */
    private String purchaseNumber;
    private String sellNumber;
    private Long createTime;
    private String company;
    private String returnReason;
    private String name;
    private String mobile;
    private String address;

    public String getId() {
        return id;
    }

    public String getExitNumber() {
        return exitNumber;
    }

    public BigDecimal getTotalMoney() {
        return totalMoney;
    }

    public String getStatus() {
        return status;
    }

    public String getPurchaseNumber() {
        return purchaseNumber;
    }

    public String getSellNumber() {
        return sellNumber;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public String getCompany() {
        return company;
    }

    public String getReturnReason() {
        return returnReason;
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
}
