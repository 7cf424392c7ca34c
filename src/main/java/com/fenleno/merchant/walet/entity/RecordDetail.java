package com.fenleno.merchant.walet.entity;

import java.util.List;

/** A page of wallet records. */
public class RecordDetail {
    private int total;
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    /** One record: the amount, where it came from (a {@link SourceType} value) and a remark. */
    public static class RowsBean {
        private double money;
        private String source;
        private String remarks;

        public double getMoney() {
            return money;
        }

        public String getSource() {
            return source;
        }

        public String getRemarks() {
            return remarks;
        }
    }
}
