package com.fenleno.merchant.receipt.entity;

import java.util.List;

/**
 * A page of receipts (收款单).
 */
public class Receipt {
    private int total;
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    /** One receipt of a work order: who pays, for what, how much, and whether it is paid. */
    public static class RowsBean {
        private String id;
        private String reservationName;
        private String status;
        private String address;
        private String serviceItemName;
        private double totalMoney;

        public String getId() {
            return id;
        }

        public String getReservationName() {
            return reservationName;
        }

        public String getStatus() {
            return status;
        }

        public String getAddress() {
            return address;
        }

        public String getServiceItemName() {
            return serviceItemName;
        }

        public double getTotalMoney() {
            return totalMoney;
        }
    }
}
