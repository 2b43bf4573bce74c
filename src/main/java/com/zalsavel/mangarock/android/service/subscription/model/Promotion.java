/*
 * Pairs two alternative prompts for a promotion, read from the JSON keys "generic" and
 * "sync_focused"; either one is null when its key is missing.
 */
package com.zalsavel.mangarock.android.service.subscription.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class Promotion implements Serializable {

    @SerializedName(value = "generic")
    private Prompt generic;

    @SerializedName(value = "sync_focused")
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
