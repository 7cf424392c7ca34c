package com.fenleno.merchant.sales.store.entity;

/** One of the store's other qualification images, deletable by its id. */
public class OtherAptitu {

    private String id;
    private String imgUrl;

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
