/*
 * Gson-mapped model of a coupon offer: its identifiers, three sizes of prompt, a promotion, the
 * Stripe discount terms, a call-to-action and a validity period. Each field is filled from the
 * JSON key named in its annotation, and a key absent from the payload leaves its field null.
 * Because the class is Serializable, Java serialization of an instance also needs every nested
 * object it holds to be serializable.
 */
package com.zalsavel.mangarock.android.service.subscription.model;

import com.zalsavel.mangarock.android.service.base.DateJSONAdapter;

import java.io.Serializable;
import java.util.Date;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

public class Coupon implements Serializable {

    @SerializedName(value = "coupon_id")
    private String id;

    @SerializedName(value = "coupon_token")
    private String token;

    /**
     * The big, medium and small prompts map to separate keys and are independent, so any one of
     * them may be null while the others are set.
     */
    @SerializedName(value = "big_prompt")
    private Prompt bigPrompt;

    @SerializedName(value = "medium_prompt")
    private Prompt mediumPrompt;

    @SerializedName(value = "small_prompt")
    private Prompt smallPrompt;

    @SerializedName(value = "promotion")
    private Promotion promotion;

    /**
     * Holds the discount terms; StripeCoupon derives the month count from its duration kind.
     */
    @SerializedName(value = "stripe_coupon")
    private StripeCoupon stripeCoupon;

    @SerializedName(value = "cta")
    private PromotionCTA cta;

    /**
     * Both period dates are parsed by DateJSONAdapter instead of Gson's default date handling, so
     * the accepted format is whatever that adapter reads and writes.
     */
    @SerializedName(value = "period_start")
    @JsonAdapter(DateJSONAdapter.class)
    private Date periodStart;

    @SerializedName(value = "period_end")
    @JsonAdapter(DateJSONAdapter.class)
    private Date periodEnd;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Prompt getBigPrompt() {
        return bigPrompt;
    }

    public void setBigPrompt(Prompt bigPrompt) {
        this.bigPrompt = bigPrompt;
    }

    public Prompt getMediumPrompt() {
        return mediumPrompt;
    }

    public void setMediumPrompt(Prompt mediumPrompt) {
        this.mediumPrompt = mediumPrompt;
    }

    public Prompt getSmallPrompt() {
        return smallPrompt;
    }

    public void setSmallPrompt(Prompt smallPrompt) {
        this.smallPrompt = smallPrompt;
    }

    public Promotion getPromotion() {
        return promotion;
    }

    public void setPromotion(Promotion promotion) {
        this.promotion = promotion;
    }

    public StripeCoupon getStripeCoupon() {
        return stripeCoupon;
    }

    public void setStripeCoupon(StripeCoupon stripeCoupon) {
        this.stripeCoupon = stripeCoupon;
    }

    public PromotionCTA getCta() {
        return cta;
    }

    public void setCta(PromotionCTA cta) {
        this.cta = cta;
    }

    public Date getPeriodStart() {
        return periodStart;
    }

    public void setPeriodStart(Date periodStart) {
        this.periodStart = periodStart;
    }

    public Date getPeriodEnd() {
        return periodEnd;
    }

    public void setPeriodEnd(Date periodEnd) {
        this.periodEnd = periodEnd;
    }
}
