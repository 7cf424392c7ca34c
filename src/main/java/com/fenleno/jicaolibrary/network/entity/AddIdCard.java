/*
 * Request body that addidCard posts to the identity-card endpoint. It carries the card's text
 * fields and the two photo references, each stored by its setter without checks. The record the
 * server keeps is read back separately through getidinfo as an IDCardInfo.
 */
package com.fenleno.jicaolibrary.network.entity;

/**
 * The merchant's identity card for real-name certification.
 */
public class AddIdCard {
    private String name;
    private String sex;
    private String type;
    private String area;
    private String idNumber;
    /**
     * A long here, while IDCardInfo holds the expiry date it reads back as a string of epoch
     * milliseconds.
     */
    private long expiryDate;
    private String nation;
    private String clientType;
    private String positiveImg;
    private String reversedImg;

    public void setName(String name) {
        this.name = name;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setExpiryDate(long expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setPositiveImg(String positiveImg) {
        this.positiveImg = positiveImg;
    }

    public void setReversedImg(String reversedImg) {
        this.reversedImg = reversedImg;
    }
}
