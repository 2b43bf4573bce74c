/*
 * Two constants, each serialized by Gson as its lowercase SerializedName string, which value also
 * holds.
 */
package com.zalsavel.mangarock.android.lib.json.rock_transaction;

import com.google.gson.annotations.SerializedName;

public enum Type {
    @SerializedName("debit")
    DEBIT("debit"),
    @SerializedName("credit")
    CREDIT("credit");
    
    @SerializedName("value")
    public String value;

    private Type(String value) {
        this.value = value;
    }

    /**
     * Switches on the hash first, then checks equals, because different strings can share a hash;
     * "credit" matches the case that sets index 1 and returns CREDIT. Unknown or differently cased
     * text returns null, and a null argument throws NullPointerException from hashCode.
     */
    public static Type getType(String t) {
        int index = -1;
        switch (t.hashCode()) {
            case -1352291591:
                if (t.equals("credit")) {
                    index = 1;
                }
                break;
            case 95458540:
                if (t.equals("debit")) {
                    index = 0;
                }
                break;
            default:
                break;
        }
        switch (index) {
            case 0:
                return DEBIT;
            case 1:
                return CREDIT;
            default:
                return null;
        }
    }
}
