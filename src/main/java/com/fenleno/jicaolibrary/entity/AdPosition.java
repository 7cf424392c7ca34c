package com.fenleno.jicaolibrary.entity;

/** An ad position (a place in the app where ads show), as the server sends it. */
public class AdPosition {
    private String id;

    public String getId() {
        return id;
    }
}
