/*
 * One row of the receivable list: number, type and status as strings, the counterpart's name,
 * phone and company, the amount, the create, payee and exit times, and the ids of the purchase,
 * sales and return orders. Only getters exist, so the values come from outside and stay null when
 * absent.
 */
package com.fenleno.manager.entity;

import java.math.BigDecimal;

/** A receivable as the receivable list shows it. */
public class ArResponse {

    private String id;
    private String arNumber;
    private String type;
    private String status;
    private Long createTime;
    private String name;
    private String mobile;
    /**
     * BigDecimal keeps the amount exact; it is null if it was never set.
     */
    private BigDecimal money;
    private Long payeeTime;
    private Long exitTime;
    private String companyName;
    /**
     * These three ids are separate fields, and nothing here enforces that only one of them is set.
     */
    private String purchaseId;
    private String sellId;
    private String exitId;

    public String getId() {
        return id;
    }

    public String getArNumber() {
        return arNumber;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public BigDecimal getMoney() {
        return money;
    }

    public Long getPayeeTime() {
        return payeeTime;
    }

    public Long getExitTime() {
        return exitTime;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getPurchaseId() {
        return purchaseId;
    }

    public String getSellId() {
        return sellId;
    }

    public String getExitId() {
        return exitId;
    }
}
