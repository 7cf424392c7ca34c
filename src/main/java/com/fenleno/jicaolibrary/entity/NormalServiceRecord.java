package com.fenleno.jicaolibrary.entity;

import java.io.Serializable;

/**
 * A service work order as the order lists show it: what, for whom, when and where, and its status
 * code (a STATUS step of the JOINS_WORK_ORDER resource).
 */
public class NormalServiceRecord implements Serializable {
    private String id;
    private String status;
    private String serviceCategoryId;
    private String serviceItemId;
    private String serviceCategoryName;
    private String reservationName;
    private String mobile;
    private String address;
    private double latitude;
    private double longitude;
    private long serviceTime;

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getServiceCategoryId() {
        return serviceCategoryId;
    }

    public String getServiceItemId() {
        return serviceItemId;
    }

    public String getServiceCategoryName() {
        return serviceCategoryName;
    }

    public String getReservationName() {
        return reservationName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public long getServiceTime() {
        return serviceTime;
    }
}
