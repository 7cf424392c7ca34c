/*
 * One row of the payable list: id, number and status, the purchase time and id, the company, the
 * total and current amounts, and the payee time. All fields are filled from outside and may be
 * null.
 */
package com.fenleno.manager.entity;

import java.math.BigDecimal;

/** A payable as the payable list shows it. */
public class DueResult {

    private String id;
    private String dueNumber;
    private String status;
    private Long purchaseTime;
    private String company;
    private BigDecimal totalMoney;
    /**
     * The totalMoney and money fields are separate, and no relation between them is enforced here.
     */
    private BigDecimal money;
    private Long payeeTime;
    private String purchaseId;

    public String getId() {
        return id;
    }

    public String getDueNumber() {
        return dueNumber;
    }

    public String getStatus() {
        return status;
    }

    public Long getPurchaseTime() {
        return purchaseTime;
    }

    public String getCompany() {
        return company;
    }

    public BigDecimal getTotalMoney() {
        return totalMoney;
    }

    public BigDecimal getMoney() {
        return money;
    }

    public Long getPayeeTime() {
        return payeeTime;
    }

    public String getPurchaseId() {
        return purchaseId;
    }
}
