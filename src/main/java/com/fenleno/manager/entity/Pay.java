/*
 * Mutable pay request filled field by field through the setters; id and payType stay null until
 * they are set.
 */
package com.fenleno.manager.entity;

/** Which order to pay and how. */
public class Pay {

    private String id;
    private String payType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}
