package zalsavel;

public final class PaymentTransaction
{
    @JsonName(value = "approved")
    public boolean approved;

    @JsonName(value = "slot")
    public TypedRating slot;

    @JsonName(value = "transactionId")
    public String transactionId;
}
