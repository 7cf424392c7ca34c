package com.fenleno.common.redbag;

import java.util.List;

/** Red packets to receive, as the server sends them: a page of rows and their total. */
public class ReceiveRedbagBean {
    private List<RowsBean> rows;
    private int total;

    public List<RowsBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    /** One red packet. */
    public static class RowsBean {
        private String id;
        private String name;
        /** UNDER_WAY while it can be received, OVER once it has run out. */
        private String redPacketStatus;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getRedPacketStatus() {
            return redPacketStatus;
        }
    }
}
