/*
 * Lists the values Extra.network can take; Gson reads and writes each constant as its
 * SerializedName string, and value holds that same string.
 */
package com.zalsavel.mangarock.android.lib.json.rock_transaction;

import com.google.gson.annotations.SerializedName;

public enum NetworkType {
    @SerializedName("tapjoy")
    TAPJOY("tapjoy"),
    @SerializedName("ironsource")
    IRONSOURCE("ironsource"),
    @SerializedName("facebook")
    FACEBOOK("facebook"),
    @SerializedName("nativex")
    NATIVEX("nativex"),
    @SerializedName("adscend")
    ADSCEND("adscend");
    
    @SerializedName("value")
    public String value;

    private NetworkType(String value) {
        this.value = value;
    }
}
