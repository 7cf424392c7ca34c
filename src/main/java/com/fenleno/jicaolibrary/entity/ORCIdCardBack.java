package com.fenleno.jicaolibrary.entity;

/** What the recognition service read from the back side of an ID card: the end date (yyyyMMdd). */
public class ORCIdCardBack {
    private boolean success;
    private String end_date;

    public boolean isSuccess() {
        return success;
    }

    public String getEnd_date() {
        return end_date;
    }
}
