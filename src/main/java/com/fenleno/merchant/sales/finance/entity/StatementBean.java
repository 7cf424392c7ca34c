package com.fenleno.merchant.sales.finance.entity;

import java.util.List;

/** One page of the store's statements and the count of all of them. */
public class StatementBean {

    private List<RowsBean> rows;
    private int total;

    public List<RowsBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    /** One statement in the list: its period, balance and status. */
    public static class RowsBean {

        private String id;
        private String startTime;
        private String endTime;
        private String currentTotalBalance;
        private String status;

        public String getId() {
            return id;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getCurrentTotalBalance() {
            return currentTotalBalance;
        }

        public String getStatus() {
            return status;
        }
    }
}
