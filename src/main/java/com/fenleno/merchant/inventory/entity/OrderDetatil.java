/*
 * Read-only holder of a shipment order's header (number, company, amount as text, time) and its
 * product rows.
 */
package com.fenleno.merchant.inventory.entity;

import java.util.List;

/**
 * A shipment order with its product rows.
 */
public class OrderDetatil {
    private String shipmentNum;
    private String company;
    /**
     * Held as a long here, while MyOrder keeps its time as text.
     */
    private long shipmentTime;
    private String money;
    private List<AppShipmentDetail> appShipmentDetailResponses;

    public String getShipmentNum() {
        return shipmentNum;
    }

    public String getCompany() {
        return company;
    }

    public long getShipmentTime() {
        return shipmentTime;
    }

    public String getMoney() {
        return money;
    }

    public List<AppShipmentDetail> getAppShipmentDetailResponses() {
        return appShipmentDetailResponses;
    }
}
