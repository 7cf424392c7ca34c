package com.fenleno.merchant.inventory.entity;

/**
 * One shipment order (货单) of the list; the time is a millisecond stamp in text.
 */
public class MyOrder {
    private String id;
    private String shipmentNum;
    private String company;
    private String shipmentTime;
    private String money;

    public String getId() {
        return id;
    }

    public String getShipmentNum() {
        return shipmentNum;
    }

    public String getCompany() {
        return company;
    }

    public String getShipmentTime() {
        return shipmentTime;
    }

    public String getMoney() {
        return money;
    }
}
