package com.zalsavel.mangarock.android.service.subscription.model;

import java.io.Serializable;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

/**
 * A coupon's call to action: its button label, keyed by language. Null until read from data.
 */
public class PromotionCTA implements Serializable {

    @SerializedName(value = "label")
    private Map<String, String> label;

    public Map<String, String> getLabel() {
        return label;
    }
}
