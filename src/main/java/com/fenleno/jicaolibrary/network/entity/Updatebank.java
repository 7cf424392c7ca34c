package com.fenleno.jicaolibrary.network.entity;

/**
 * A changed bank card of the wallet.
 */
public class Updatebank {
    private long id;
    private String mobile;
    private String name;
    private String idCard;
    private String number;
    private String openingBank;
    private String openingName;

    public void setId(long id) {
        this.id = id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOpeningBank(String openingBank) {
        this.openingBank = openingBank;
    }

    public void setOpeningName(String openingName) {
        this.openingName = openingName;
    }
}
