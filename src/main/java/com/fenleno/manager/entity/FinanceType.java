package com.fenleno.manager.entity;

/** Receivables or payables: the value sent, the screen title and the menu label. */
public enum FinanceType {
    RECEIVABLES("RECEIVABLES", "应收款详情", "我的应收款"),
    DUE("DUE", "应付款详情", "我的应付款");

    private final String value;
    private final String title;
    private final String key;

    FinanceType(String value, String title, String key) {
        this.value = value;
        this.title = title;
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public String getTitle() {
        return title;
    }

    public String getKey() {
        return key;
    }
}
