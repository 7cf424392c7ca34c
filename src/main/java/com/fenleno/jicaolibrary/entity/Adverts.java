package com.fenleno.jicaolibrary.entity;

import java.util.List;

/** An ad of an ad position, as the server sends it. */
public class Adverts {
    private String name;
    private String imgUrl;
    /** NORMAL or SNAP. */
    private String adType;
    /** NONE, PAGE_SKIP, APP_SKIP or OUT_SKIP. */
    private String type;
    private String link;
    private List<String> goodsIdList;

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getAdType() {
        return adType;
    }

    public String getType() {
        return type;
    }

    public String getLink() {
        return link;
    }

    public List<String> getGoodsIdList() {
        return goodsIdList;
    }
}
