package com.fenleno.jicaolibrary.entity;

/** Posted when a thaw application was made; refresh tells the thaw list to reload. */
public class ApplyThawEvent {
    private final boolean refresh;

    public ApplyThawEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
