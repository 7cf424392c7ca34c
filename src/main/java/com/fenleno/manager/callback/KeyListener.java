package com.fenleno.manager.callback;

/** What a search field reports: a search with its text, or that it was cleared. */
public interface KeyListener {

    void doSearchKey(String key);

    void clear();
}
