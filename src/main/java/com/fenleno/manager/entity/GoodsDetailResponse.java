package com.fenleno.manager.entity;

import java.util.List;
import java.util.Map;

/** A goods with its SKUs, its attributes and the SKU of each attribute combination. */
public class GoodsDetailResponse {

    private List<GoodsSkuResponse> goodsSkuResponses;
    private List<SkuConstituteResponse> list;
    private Map<String,SkuInfo> map;

    public List<GoodsSkuResponse> getGoodsSkuResponses() {
        return goodsSkuResponses;
    }

    public List<SkuConstituteResponse> getList() {
        return list;
    }

    public Map<String,SkuInfo> getMap() {
        return map;
    }
}
