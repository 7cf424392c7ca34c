package com.fenleno.jicaolibrary.network.entity;

import java.util.List;

/**
 * A changed goods item of the shop (or only its status).
 */
public class UpdataGoodsinfo {
    private String id;
    private String name;
    private String type;
    private String unit;
    private String consumerPrice;
    private String engineerPrice;
    private String merchantPrice;
    private String firstClassify;
    private String secondClassify;
    private String brandId;
    private String goodsDescribe;
    private String goodsStatus;
    private List<String> wheelsImgs;
    private List<String> describeImgs;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setConsumerPrice(String consumerPrice) {
        this.consumerPrice = consumerPrice;
    }

    public void setEngineerPrice(String engineerPrice) {
        this.engineerPrice = engineerPrice;
    }

    public void setMerchantPrice(String merchantPrice) {
        this.merchantPrice = merchantPrice;
    }

    public void setFirstClassify(String firstClassify) {
        this.firstClassify = firstClassify;
    }

    public void setSecondClassify(String secondClassify) {
        this.secondClassify = secondClassify;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setGoodsDescribe(String goodsDescribe) {
        this.goodsDescribe = goodsDescribe;
    }

    public void setGoodsStatus(String goodsStatus) {
        this.goodsStatus = goodsStatus;
    }

    public void setWheelsImgs(List<String> wheelsImgs) {
        this.wheelsImgs = wheelsImgs;
    }

    public void setDescribeImgs(List<String> describeImgs) {
        this.describeImgs = describeImgs;
    }
}
