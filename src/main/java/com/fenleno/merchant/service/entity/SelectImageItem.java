package com.fenleno.merchant.service.entity;

import java.util.List;

/**
 * A titled group of image urls, e.g. the photos of one property of a service listing.
 */
public class SelectImageItem {
    private String title;
    private List<String> list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
