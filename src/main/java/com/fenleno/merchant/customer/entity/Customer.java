package com.fenleno.merchant.customer.entity;

import java.util.List;

/**
 * The sales addresses of a customer (by mobile).
 */
public class Customer {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * One address the customer bought for: who, where, and his mobile.
     */
    public static class RowsBean {
        private String name;
        private String mobile;
        private String address;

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
}
