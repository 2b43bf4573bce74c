package com.zalsavel.mangarock.android.service.subscription.model;

import java.io.Serializable;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

/**
 * A promotion prompt's texts, each keyed by language, and where in the app it may show. Every
 * field is null until read from data.
 */
public class Prompt implements Serializable {

    @SerializedName(value = "header")
    private Map<String, String> header;

    @SerializedName(value = "headline")
    private Map<String, String> headline;

    @SerializedName(value = "sub_text")
    private Map<String, String> subText;

    @SerializedName(value = "summary")
    private Map<String, String> summary;

    @SerializedName(value = "location")
    private PromptLocation location;

    public Map<String, String> getHeader() {
        return header;
    }

    public Map<String, String> getHeadline() {
        return headline;
    }

    public Map<String, String> getSubText() {
        return subText;
    }

    public Map<String, String> getSummary() {
        return summary;
    }

    public PromptLocation getLocation() {
        return location;
    }
}
