/*
 * Gson model of Stripe coupon terms: duration kind, month count, name, percentage discount and a
 * free-form metadata map.
 */
package com.zalsavel.mangarock.android.service.subscription.model;

import java.io.Serializable;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

public class StripeCoupon implements Serializable {

    @SerializedName(value = "duration")
    private Duration duration;

    /**
     * Primitive fields default to 0 when their key is absent from the JSON.
     */
    @SerializedName(value = "duration_in_months")
    private int durationInMonths;

    @SerializedName(value = "name")
    private String name;

    @SerializedName(value = "percent_off")
    private float percentOff;

    @SerializedName(value = "metadata")
    private Map<String, String> metaData;

    public Duration getDuration() {
        return duration;
    }

    public void setDuration(Duration duration) {
        this.duration = duration;
    }

    /**
     * ONCE always reports 1 month, whatever count was stored. Otherwise the stored count is
     * returned, so REPEATING with 3 gives 3, and a null duration gives the raw value, which is 0
     * if never set.
     */
    public int getDurationInMonths() {
        return duration == Duration.ONCE ? 1 : durationInMonths;
    }

    public void setDurationInMonths(int durationInMonths) {
        this.durationInMonths = durationInMonths;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getPercentOff() {
        return percentOff;
    }

    public void setPercentOff(float percentOff) {
        this.percentOff = percentOff;
    }

    public Map<String, String> getMetaData() {
        return metaData;
    }

    public void setMetaData(Map<String, String> metaData) {
        this.metaData = metaData;
    }

    /**
     * Returns the "addons_updated_at" metadata entry, or null when the map is absent or lacks that
     * key.
     */
    public String getUpdatedAt() {
        return metaData == null ? null : metaData.get("addons_updated_at");
    }
}
