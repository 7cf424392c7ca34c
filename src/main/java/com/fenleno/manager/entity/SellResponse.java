/*
 * Read-only row of the sales list, with id, number, status, creation stamp and customer contact.
 * It has no setters, so only deserialization fills it.
 */
package com.fenleno.manager.entity;

/** A sales order as the sales list shows it. */
public class SellResponse {

    private String id;
    private String sellNumber;
    private String status;
    /**
     * Boxed Long; null when the row has no creation time.
     */
    private Long createTime;
    private String name;
    private String mobile;
    private String address;

    public String getId() {
        return id;
    }

    public String getSellNumber() {
        return sellNumber;
    }

    public String getStatus() {
        return status;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }
}
