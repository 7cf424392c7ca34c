package com.fenleno.merchant.sales.store.entity;

/** A business-licence image of the store. */
public class BusinessAptitu {

    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }
}
