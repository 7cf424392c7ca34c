package com.fenleno.merchant.customer.entity;


/**
 * A customer of the merchant placed on the map by his address.
 */
public class CustomerInfo {
    private String mobile;
    private Location location;

    public String getMobile() {
        return mobile;
    }

    public Location getLocation() {
        return location;
    }

    /**
     * Where: x is the longitude, y the latitude.
     */
    public static class Location {
        private double x;
        private double y;

        public double getX() {
            return x;
        }

        public double getY() {
            return y;
        }
    }
}
