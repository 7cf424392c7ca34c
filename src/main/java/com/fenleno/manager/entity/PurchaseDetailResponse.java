/*
 * Read-only purchase order detail that IDetailImpl and ICallbackEditImpl parse from JSON with
 * Gson. It carries header data, the PurchaseGoods lines, three status strings and one boxed
 * timestamp per step of the order.
 */
package com.fenleno.manager.entity;

import java.math.BigDecimal;
import java.util.List;

/** A purchase order with its goods and the times of its steps. */
public class PurchaseDetailResponse {

    private String purchaseNumber;
    private String company;
    private String agentId;
    private Long createTime;
    /**
     * The totals are taken as sent and are not recomputed from purchaseGoods here, so they can
     * differ from the sum of the lines.
     */
    private Integer totalNumber;
    private BigDecimal totalMoney;
    /**
     * Lines of the order; null when the JSON has no list.
     */
    private List<PurchaseGoods> purchaseGoods;
    private String clearingType;
    private String status;
    private String payStatus;
    /**
     * Each step time is a boxed Long that stays null when the JSON has no value for it, so a
     * screen can test for null to see whether the step happened before formatting the time.
     */
    private Long cancelTime;
    private Long payTime;
    private Long removalTime;
    private Long loseTime;
    private Long receiveTime;
    private Long returnTime;
    private String returnReason;

    public String getPurchaseNumber() {
        return purchaseNumber;
    }

    public String getCompany() {
        return company;
    }

    public String getAgentId() {
        return agentId;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public Integer getTotalNumber() {
        return totalNumber;
    }

    public BigDecimal getTotalMoney() {
        return totalMoney;
    }

    public List<PurchaseGoods> getPurchaseGoods() {
        return purchaseGoods;
    }

    public String getClearingType() {
        return clearingType;
    }

    public String getStatus() {
        return status;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public Long getCancelTime() {
        return cancelTime;
    }

    public Long getPayTime() {
        return payTime;
    }

    public Long getRemovalTime() {
        return removalTime;
    }

    public Long getLoseTime() {
        return loseTime;
    }

    public Long getReceiveTime() {
        return receiveTime;
    }

    public Long getReturnTime() {
        return returnTime;
    }

    public String getReturnReason() {
        return returnReason;
    }
}
