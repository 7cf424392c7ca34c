/*
 * Gives a read-only view of one delivery sheet's contact, address and state, together with its
 * goods. Each goods entry holds a list of spec pairs, so one line such as 颜色：白色 is built from a
 * MapsBean's skuKey and skuValue.
 */
package com.fenleno.jicaolibrary.entity;

import java.util.List;

/**
 * A delivery sheet with its goods.
 */
public class DeliverySheetDetail {
    private String contactsName;
    private String contactsMobile;
    private String address;
    /**
     * A sheet and its detail share DeliverySheet.Status, so both report states from the same set
     * of constants.
     */
    private DeliverySheet.Status deliverySattus;
    private List<GoodsListBean> goodsList;

    public String getContactsName() {
        return contactsName;
    }

    public String getContactsMobile() {
        return contactsMobile;
    }

    public String getAddress() {
        return address;
    }

    public DeliverySheet.Status getDeliverySattus() {
        return deliverySattus;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    /**
     * One goods of the sheet: its specs.
     */
    public static class GoodsListBean {
        private List<MapsBean> maps;

        public List<MapsBean> getMaps() {
            return maps;
        }

        /**
         * One spec of the goods, e.g. 颜色：白色.
         */
        public static class MapsBean {
            /**
             * skuKey names the spec and skuValue holds the chosen value, as in the class comment's
             * example.
             */
            private String skuKey;
            private String skuValue;

            public String getSkuKey() {
                return skuKey;
            }

            public String getSkuValue() {
                return skuValue;
            }
        }
    }
}
