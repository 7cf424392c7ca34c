package com.fenleno.jicaolibrary.network.entity;

import java.util.Map;

/**
 * One ID-card photo (base64) for text recognition, with its options such as the side.
 */
public class ORCIdCardRequest {
    private String image;
    private Map<String, String> configure;

    public void setImage(String image) {
        this.image = image;
    }

    public void setConfigure(Map<String, String> configure) {
        this.configure = configure;
    }
}
