package com.fenleno.jicaolibrary.entity;

import android.view.View;

/** The title row of a home-page group; with a listener the row offers "more". */
public class HomeGroupTitle {
    private final String text;
    private final View.OnClickListener listener;

    public HomeGroupTitle(String text, View.OnClickListener listener) {
        this.text = text;
        this.listener = listener;
    }

    public String getText() {
        return text;
    }

    public View.OnClickListener getListener() {
        return listener;
    }
}
