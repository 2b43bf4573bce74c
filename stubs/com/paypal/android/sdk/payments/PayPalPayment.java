// Stand-in for the PayPal Android SDK (PayPalPayment): the amount, currency and description of a payment.
package com.paypal.android.sdk.payments;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;

public final class PayPalPayment implements Parcelable {
    private final BigDecimal amount;
    private final String currencyCode;
    private final String shortDescription;
    private final String paymentIntent;
    private String softDescriptor;
    private String invoiceNumber;

    public PayPalPayment(BigDecimal amount, String currencyCode, String shortDescription, String paymentIntent) {
        this.amount = amount;
        this.currencyCode = currencyCode;
        this.shortDescription = shortDescription;
        this.paymentIntent = paymentIntent;
    }

    private PayPalPayment(Parcel in) {
        String value = in.readString();
        amount = value == null ? null : new BigDecimal(value);
        currencyCode = in.readString();
        shortDescription = in.readString();
        paymentIntent = in.readString();
        softDescriptor = in.readString();
        invoiceNumber = in.readString();
    }

    public PayPalPayment softDescriptor(String softDescriptor) {
        this.softDescriptor = softDescriptor;
        return this;
    }

    public PayPalPayment invoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
        return this;
    }

    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("amount", amount == null ? null : amount.toPlainString());
            json.put("currency_code", currencyCode);
            json.put("short_description", shortDescription);
            json.put("intent", paymentIntent);
            json.putOpt("soft_descriptor", softDescriptor);
            json.putOpt("invoice_number", invoiceNumber);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(amount == null ? null : amount.toPlainString());
        dest.writeString(currencyCode);
        dest.writeString(shortDescription);
        dest.writeString(paymentIntent);
        dest.writeString(softDescriptor);
        dest.writeString(invoiceNumber);
    }

    public static final Creator<PayPalPayment> CREATOR = new Creator<PayPalPayment>() {
        @Override
        public PayPalPayment createFromParcel(Parcel in) {
            return new PayPalPayment(in);
        }

        @Override
        public PayPalPayment[] newArray(int size) {
            return new PayPalPayment[size];
        }
    };
}
