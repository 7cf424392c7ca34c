/*
 * Holds one page of goods as rows, together with total, which counts all goods rather than this
 * page. Each row carries names, classification, brand, three prices, a status and image lists.
 * Only the rows are Serializable.
 */
package com.fenleno.merchant.sales.store.entity;

import java.io.Serializable;
import java.util.List;

/** One page of the store's own goods and the count of all of them. */
public class GoodsInfo {

    private List<RowsBean> rows;
    /**
     * total is independent of rows.size() and is kept as the overall count.
     */
    private int total;

    public List<RowsBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    /** One goods item: names, classification, brand, the three prices, status and images. */
    public static class RowsBean implements Serializable {

        private String id;
        private String name;
        private String type;
        private String unit;
        private String firstClassifyName;
        private String secondClassifyName;
        private String brandName;
        private String goodsDescribe;
        /**
         * imgUrl is a single image URL, separate from the two image lists below.
         */
        private String imgUrl;
        private String goodsStatus;
        /**
         * The engineer, merchant and consumer prices are all kept as text, so they must be parsed
         * before any comparison or sum.
         */
        private String engineerPrice;
        private String merchantPrice;
        private String consumerPrice;
        /**
         * describeImgs is a List<String> of URLs, the form that CommodityImageAdapter takes.
         */
        private List<String> describeImgs;
        /**
         * wheelsImgs is a second URL list, kept apart from describeImgs.
         */
        private List<String> wheelsImgs;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getUnit() {
            return unit;
        }

        public String getFirstClassifyName() {
            return firstClassifyName;
        }

        public String getSecondClassifyName() {
            return secondClassifyName;
        }

        public String getBrandName() {
            return brandName;
        }

        public String getGoodsDescribe() {
            return goodsDescribe;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getGoodsStatus() {
            return goodsStatus;
        }

        public String getEngineerPrice() {
            return engineerPrice;
        }

        public String getMerchantPrice() {
            return merchantPrice;
        }

        public String getConsumerPrice() {
            return consumerPrice;
        }

        public List<String> getDescribeImgs() {
            return describeImgs;
        }

        public List<String> getWheelsImgs() {
            return wheelsImgs;
        }
    }
}
