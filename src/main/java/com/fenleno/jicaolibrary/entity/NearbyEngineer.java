package com.fenleno.jicaolibrary.entity;

import java.io.Serializable;

/** An engineer near a place, as the server lists them: who and how far away (in metres). */
public class NearbyEngineer implements Serializable {
    private String userName;
    private double distance;

    public String getUserName() {
        return userName;
    }

    public double getDistance() {
        return distance;
    }
}
