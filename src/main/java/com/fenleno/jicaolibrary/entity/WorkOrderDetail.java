package com.fenleno.jicaolibrary.entity;

import java.io.Serializable;

/**
 * A work order as its detail request gives it: its status and where the service takes place.
 */
public class WorkOrderDetail implements Serializable {
    private String status;
    private double longitude;
    private double latitude;

    public String getStatus() {
        return status;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }
}
