/*
 * Write-only purchase change. Every field has only a setter, so the object is built here and read
 * only by whatever serializes it into a request body; unset fields stay null.
 */
package com.fenleno.manager.entity;

import java.util.List;

/** A change to a purchase order: its goods and clearing type. */
public class PurchaseRequest {

    private String id;
    private String agentId;
    private String clearingType;
    private List<GoodsSkuRequest> goodsSkuRequestList;

    public void setId(String id) {
        this.id = id;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public void setClearingType(String clearingType) {
        this.clearingType = clearingType;
    }

    public void setGoodsSkuRequestList(List<GoodsSkuRequest> goodsSkuRequestList) {
        this.goodsSkuRequestList = goodsSkuRequestList;
    }
}
