/*
 * Carries one order to the engineer selection. The caller sets its id, position and service ids
 * through setters, and the class is Serializable so the whole object can be handed on at once.
 */
package com.fenleno.jicaolibrary.entity;

import java.io.Serializable;

/**
 * The work order handed to the engineer selection: which order, where, and what service.
 */
public class WorkOrder implements Serializable {
    private String id;
    private double latitude;
    private double longitude;
    /**
     * The service ids have setters but no getters, so they leave the object only when the whole
     * object is serialized.
     */
    private String serviceCategoryId;
    private String serviceItemId;

    public void setId(String id) {
        this.id = id;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setServiceCategoryId(String serviceCategoryId) {
        this.serviceCategoryId = serviceCategoryId;
    }

    public void setServiceItemId(String serviceItemId) {
        this.serviceItemId = serviceItemId;
    }

    public String getId() {
        return id;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
