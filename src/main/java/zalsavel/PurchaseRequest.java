package zalsavel;

/**
 * One in-app purchase as the billing service reports it.
 */
public final class PurchaseRequest {
    public String sku;
    public String developerPayload;
    public String token;

    @Override
    public String toString() {
        return "PurchaseInfo(sku:" + sku + ")";
    }
}
