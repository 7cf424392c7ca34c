package com.fenleno.common.redbag;

/** Red packets to receive, as the server sends them. */
public class ReceiveRedbagBean {

    /** One red packet. */
    public static class RowsBean {
        private String name;
        /** UNDER_WAY while it can be received, OVER once it has run out. */
        private String redPacketStatus;

        public String getName() {
            return name;
        }

        public String getRedPacketStatus() {
            return redPacketStatus;
        }
    }
}
