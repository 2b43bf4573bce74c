package com.zalsavel.mangarock.android.service.subscription.model;

import java.io.Serializable;

import zalsavel.agT;

/**
 * Either prompt is null until it is set or read from data.
 */
public class Promotion implements Serializable {

    @agT(ॱ = "generic")
    private Prompt generic;

    @agT(ॱ = "sync_focused")
    private Prompt syncFocused;

    public Prompt getGeneric() {
        return generic;
    }

    public void setGeneric(Prompt generic) {
        this.generic = generic;
    }

    public Prompt getSyncFocused() {
        return syncFocused;
    }

    public void setSyncFocused(Prompt syncFocused) {
        this.syncFocused = syncFocused;
    }
}
