/*
 * Plain data holder filled by Gson reflection; each public field binds to the JSON key named in
 * its SerializedName.
 */
package zalsavel;

import com.google.gson.annotations.SerializedName;

public final class PaymentTransaction
{
    @SerializedName(value = "approved")
    public boolean approved;

    @SerializedName(value = "slot")
    public TypedRating slot;

    @SerializedName(value = "transactionId")
    public String transactionId;
}
