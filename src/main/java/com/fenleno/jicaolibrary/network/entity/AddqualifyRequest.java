package com.fenleno.jicaolibrary.network.entity;

import java.util.List;

/**
 * Images of the shop's other qualifications to add.
 */
public class AddqualifyRequest {
    private List<String> urls;

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }
}
