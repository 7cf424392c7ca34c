package com.fenleno.common.shop.entity;

import java.util.List;

/** One page of a store's goods as customers see them, and the count of all of them. */
public class ShopGoodsInfo {

    private List<RowsBean> rows;
    private int total;

    public List<RowsBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    /** One goods item: name, image and the customer's price. */
    public static class RowsBean {

        private String id;
        private String name;
        private String imgUrl;
        private String consumerPrice;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getConsumerPrice() {
            return consumerPrice;
        }
    }
}
