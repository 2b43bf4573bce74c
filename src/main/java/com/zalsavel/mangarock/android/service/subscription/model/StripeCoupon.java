package com.zalsavel.mangarock.android.service.subscription.model;

import java.io.Serializable;
import java.util.Map;

import zalsavel.agT;

/**
 * A Serializable coupon description holding duration, discount and metadata.
 */
public class StripeCoupon implements Serializable {

    @agT(ॱ = "duration")
    private Duration duration;

    @agT(ॱ = "duration_in_months")
    private int durationInMonths;

    @agT(ॱ = "name")
    private String name;

    @agT(ॱ = "percent_off")
    private float percentOff;

    @agT(ॱ = "metadata")
    private Map<String, String> metaData;

    public Duration getDuration() {
        return duration;
    }

    public void setDuration(Duration duration) {
        this.duration = duration;
    }

    /**
     * ONCE always reports 1, whatever is stored. REPEATING or a null duration returns the stored
     * value, which is 0 if it was never set.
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
     * Returns null when metadata is absent or has no "addons_updated_at" key.
     */
    public String getUpdatedAt() {
        return metaData == null ? null : metaData.get("addons_updated_at");
    }
}
