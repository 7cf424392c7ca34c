package com.fenleno.jicaolibrary.network.entity;

/**
 * Names the delivery sheet whose state changes.
 */
public class DeliveryIdRequest {
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
