package com.fenleno.common.shop.entity;

import java.util.List;

/** A page of a shop's goods. */
public class ShopGoodsInfo {
    private List<RowsBean> rows;
    private int total;

    public List<RowsBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    /** One goods of the shop. */
    public static class RowsBean {
        private String id;
        private String name;
        private String consumerPrice;
        private String img;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getConsumerPrice() {
            return consumerPrice;
        }

        public String getImg() {
            return img;
        }
    }
}
