package com.fenleno.jicaolibrary.entity;

/** What the recognition service read from the face side of an ID card. */
public class ORCIdCardFace {
    private boolean success;
    private String name;
    private String sex;
    private String num;
    private String nationality;

    public boolean isSuccess() {
        return success;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getNum() {
        return num;
    }

    public String getNationality() {
        return nationality;
    }
}
