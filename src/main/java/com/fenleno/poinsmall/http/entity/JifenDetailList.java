package com.fenleno.poinsmall.http.entity;

import java.util.List;

/** A page of the user's points records. */
public class JifenDetailList {
    private List<Rows> rows;

    public List<Rows> getRows() {
        return rows;
    }

    /** One change of the points balance. */
    public static class Rows {
        private int points;
        private String type;
        private String remark;
        private long createTime;

        public int getPoints() {
            return points;
        }

        /** "INCOME" for points earned, anything else for points spent. */
        public String getType() {
            return type;
        }

        public String getRemark() {
            return remark;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
