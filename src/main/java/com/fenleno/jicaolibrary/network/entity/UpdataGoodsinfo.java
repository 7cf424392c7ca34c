package com.fenleno.jicaolibrary.network.entity;

/**
 * A changed goods item of the shop (or only its status): a new item's fields and its id.
 */
public class UpdataGoodsinfo extends AddGoodsRequest {
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
