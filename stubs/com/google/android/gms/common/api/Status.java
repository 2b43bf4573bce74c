// Stand-in for Google Play services (com.google.android.gms.common.api.Status): a status code and message,
// which some of the app's code reads as the fields ॱॱ (code) and ʽ (message).
package com.google.android.gms.common.api;

public final class Status {
    public final int ॱॱ;
    public final String ʽ;

    public Status(int statusCode, String statusMessage) {
        this.ॱॱ = statusCode;
        this.ʽ = statusMessage;
    }
}
