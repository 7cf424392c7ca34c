/*
 * Holds one statement in full, with its period and confirm times, balances, status, return reason
 * and stock lines. Its values are read-only, since the class has only getters. The stock lines are
 * what DetailsAdapter displays.
 */
package com.fenleno.merchant.sales.finance.entity;

import java.util.List;

/** One statement in full: company, period and times (epoch ms), balances, status and its stock lines. */
public class Details {

    private String company;
    /**
     * startTime, endTime and confirmTime are strings of epoch milliseconds and must be parsed
     * before formatting.
     */
    private String startTime;
    private String endTime;
    private String confirmTime;
    /**
     * Both balances are kept as text, so any arithmetic needs parsing first.
     */
    private String currentTotalBalance;
    private String totalBalance;
    /**
     * stockDetailNumber is a separate count and is not derived from the size of
     * stockDetailResponse.
     */
    private int stockDetailNumber;
    private String status;
    private String returnReason;
    /**
     * The list may be null. DetailsAdapter shows a null list as zero rows.
     */
    private List<StockDetailResponseBean> stockDetailResponse;

    public String getCompany() {
        return company;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getConfirmTime() {
        return confirmTime;
    }

    public String getCurrentTotalBalance() {
        return currentTotalBalance;
    }

    public String getTotalBalance() {
        return totalBalance;
    }

    public int getStockDetailNumber() {
        return stockDetailNumber;
    }

    public String getStatus() {
        return status;
    }

    public String getReturnReason() {
        return returnReason;
    }

    public List<StockDetailResponseBean> getStockDetailResponse() {
        return stockDetailResponse;
    }

    /** One stock line of the statement; billName is the image of its bill. */
    public static class StockDetailResponseBean {

        private String goodsName;
        private String money;
        /**
         * If billName is null or empty, DetailsAdapter hides the bill view for that line.
         */
        private String billName;

        public String getGoodsName() {
            return goodsName;
        }

        public String getMoney() {
            return money;
        }

        public String getBillName() {
            return billName;
        }
    }
}
