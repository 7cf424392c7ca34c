package com.fenleno.merchant.walet.entity;

import java.util.List;

/** The frozen funds: the total frozen, what can be thawed now, and a page of frozen records. */
public class ThawInfo {
    private double allAmount;
    private double unfreezable;
    private DetailsBean details;

    public double getAllAmount() {
        return allAmount;
    }

    public double getUnfreezable() {
        return unfreezable;
    }

    public DetailsBean getDetails() {
        return details;
    }

    /** A page of frozen records. */
    public static class DetailsBean {
        private int total;
        private List<RowsBean> rows;

        public int getTotal() {
            return total;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        /** One frozen sum: its amount, why it is frozen, and since when. */
        public static class RowsBean {
            private double money;
            private String remarks;
            private long createTime;

            public double getMoney() {
                return money;
            }

            public String getRemarks() {
                return remarks;
            }

            public long getCreateTime() {
                return createTime;
            }
        }
    }
}
