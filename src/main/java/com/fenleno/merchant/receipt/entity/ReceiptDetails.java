/*
 * Holds one receipt's detail values as read-only fields. The class has no setters, so nothing here
 * changes them once they are filled.
 */
package com.fenleno.merchant.receipt.entity;

/**
 * One receipt with its work order and the service time in epoch milliseconds.
 */
public class ReceiptDetails {
    private String workOrderId;
    /**
     * This is in epoch milliseconds; for example, DateManager.stampToTime(serviceTime,
     * "yyyy-MM-dd") turns it into a day text in the device's zone.
     */
    private long serviceTime;
    private String address;
    private String reservationName;
    /**
     * The amount is a double, while the statement classes keep money as text.
     */
    private double totalMoney;
    private String serviceItemName;
    private String status;

    public String getWorkOrderId() {
        return workOrderId;
    }

    public long getServiceTime() {
        return serviceTime;
    }

    public String getAddress() {
        return address;
    }

    public String getReservationName() {
        return reservationName;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public String getServiceItemName() {
        return serviceItemName;
    }

    public String getStatus() {
        return status;
    }
}
