package com.fenleno.common.common;

import com.fenleno.jicaolibrary.base.BaseActivity;

/** The save step of a text editor screen: gets the editor and the text the user entered. */
public abstract class TextSettingCallback {

    /** The editor screen, set before {@link #doSaveTask} runs. */
    protected BaseActivity activity;

    public void execute(BaseActivity activity, String text) {
        this.activity = activity;
        doSaveTask(text);
    }

    protected abstract void doSaveTask(String text);
}
