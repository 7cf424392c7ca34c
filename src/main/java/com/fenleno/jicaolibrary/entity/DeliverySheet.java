/*
 * Holds one delivery sheet as read-only data: who delivers, the customer's contact and address, a
 * map point, the creation time and a state from the nested Status enum, which pairs each state
 * with its display text.
 */
package com.fenleno.jicaolibrary.entity;


/**
 * A delivery sheet (配送单): the goods a distributor takes to a customer, and its status.
 */
public class DeliverySheet {
    private String id;
    private String distributorName;
    private String contactsName;
    private String contactsMobile;
    private String address;
    private String addressDesc;
    private double latitude;
    private double longitude;
    private long createTime;
    /**
     * Getting the text to show takes getName() on this value; name() gives the constant's
     * identifier instead.
     */
    private Status deliverySattus;

    public String getId() {
        return id;
    }

    public String getDistributorName() {
        return distributorName;
    }

    public String getContactsName() {
        return contactsName;
    }

    public String getContactsMobile() {
        return contactsMobile;
    }

    public String getAddress() {
        return address;
    }

    public String getAddressDesc() {
        return addressDesc;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public long getCreateTime() {
        return createTime;
    }

    public Status getDeliverySattus() {
        return deliverySattus;
    }

    /** Where a delivery sheet stands, with its display name. */
    public enum Status {
        WAIT_ACCEPTED("待接单"), TO_BE_DELIVERED("待配送"), DISTRIBUTION("配送中"), TO_BE_RECEIVED("待收货"),
        WAIT_PAY("待支付"), COMPLETE("已完成");

        private final String name;

        /**
         * Each constant fixes its display text here, and the final field keeps that text from
         * changing at run time.
         */
        Status(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
