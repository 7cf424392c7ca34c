/*
 * Read-only detail of a return order. It holds the returned goods lines, the status, the purchase,
 * sales and return numbers, the create time, the company and customer contact, the reason, and
 * three pairs of totals: overall, purchase and sales counts and money. Only getters exist, so the
 * values are filled from outside and any of them may be null, including the goods list.
 */
package com.fenleno.manager.entity;

import java.math.BigDecimal;
import java.util.List;

/** A return order with its goods and the sales or purchase order it returns. */
public class CallbackDetail {

    /**
     * May be null or empty; callers must check before iterating.
     */
    private List<GoodsSkusBean> goodsSkus;
    private String status;
    private String purchaseNumber;
    private String sellNumber;
    private String exitNumber;
    private Long createTime;
    private String company;
    private String name;
    private String mobile;
    private String address;
    private String returnReason;
    /**
     * The total, purchase total and sales total are kept apart, with no rule here that links them;
     * each is boxed and may be null.
     */
    private Integer totalNumber;
    private Integer totalPurchaseNumber;
    private Integer totalSellNumber;
    private BigDecimal totalMoney;
    private BigDecimal totalPurchaseMoney;
    private BigDecimal totalSellMoney;

    public List<GoodsSkusBean> getGoodsSkus() {
        return goodsSkus;
    }

    public String getStatus() {
        return status;
    }

    public String getPurchaseNumber() {
        return purchaseNumber;
    }

    public String getSellNumber() {
        return sellNumber;
    }

    public String getExitNumber() {
        return exitNumber;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public String getCompany() {
        return company;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getReturnReason() {
        return returnReason;
    }

    public Integer getTotalNumber() {
        return totalNumber;
    }

    public Integer getTotalPurchaseNumber() {
        return totalPurchaseNumber;
    }

    public Integer getTotalSellNumber() {
        return totalSellNumber;
    }

    public BigDecimal getTotalMoney() {
        return totalMoney;
    }

    public BigDecimal getTotalPurchaseMoney() {
        return totalPurchaseMoney;
    }

    public BigDecimal getTotalSellMoney() {
        return totalSellMoney;
    }

    /** One returned goods SKU. */
    public static class GoodsSkusBean {

        /**
         * One returned line: the goods name, unit price, quantity, its attribute values as Sku
         * entries, and an image string.
         */
        private String name;
        private BigDecimal goodsPrice;
        /**
         * A primitive, so it reads 0 rather than null when the source gives no quantity.
         */
        private int goodsNumber;
        /**
         * The attribute values of this line; the list can be null when none were supplied.
         */
        private List<Sku> maps;
        private String wheelsImge;

        public String getName() {
            return name;
        }

        public BigDecimal getGoodsPrice() {
            return goodsPrice;
        }

        public int getGoodsNumber() {
            return goodsNumber;
        }

        public List<Sku> getMaps() {
            return maps;
        }

        public String getWheelsImge() {
            return wheelsImge;
        }
    }
}
