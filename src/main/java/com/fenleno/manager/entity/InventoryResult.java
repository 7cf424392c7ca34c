/*
 * Read-only holder of one SKU's stock record. It has no setters or constructor, so its fields are
 * only filled reflectively, as Gson does elsewhere in this module.
 */
package com.fenleno.manager.entity;

import java.util.List;

/** The stock of one goods SKU. */
public class InventoryResult {

    private String id;
    private String goodsSkuId;
    private String name;
    private String company;
    /**
     * Boxed counts and the purchase stamp stay null when the value is missing, so callers must
     * check them before unboxing.
     */
    private Integer totalNumber;
    private Integer residueNumber;
    private Long purchaseTime;
    private List<Sku> maps;
    private List<String> urlList;

    public String getId() {
        return id;
    }

    public String getGoodsSkuId() {
        return goodsSkuId;
    }

    public String getName() {
        return name;
    }

    public String getCompany() {
        return company;
    }

    public Integer getTotalNumber() {
        return totalNumber;
    }

    public Integer getResidueNumber() {
        return residueNumber;
    }

    public Long getPurchaseTime() {
        return purchaseTime;
    }

    public List<Sku> getMaps() {
        return maps;
    }

    public List<String> getUrlList() {
        return urlList;
    }
}
