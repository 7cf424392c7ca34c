package com.fenleno.jicaolibrary.network.entity;

import java.io.Serializable;

/**
 * The user's ID card record: status NORMAL, WAIT_AUDIT, REFUSE or EXPIRE; sex MALE or FEMALE;
 * type ID_CARD or TEMPORARY_ID_CARD; the expiry date as epoch milliseconds.
 */
public class IDCardInfo implements Serializable {
    private String status;
    private String name;
    private String idNumber;
    private String positiveImg;
    private String reversedImg;
    private String expiryDate;
    private String area;
    private String sex;
    private String type;

    public String getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getPositiveImg() {
        return positiveImg;
    }

    public String getReversedImg() {
        return reversedImg;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getArea() {
        return area;
    }

    public String getSex() {
        return sex;
    }

    public String getType() {
        return type;
    }
}
