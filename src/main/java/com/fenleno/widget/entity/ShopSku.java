package com.fenleno.widget.entity;

import java.util.List;

/** The SKU attributes of a goods item as the server sends them. */
public class ShopSku {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /** One attribute (id) and its possible values. */
    public static class ListBean {
        private String id;
        private List<String> val;

        public String getId() {
            return id;
        }

        public List<String> getVal() {
            return val;
        }
    }
}
