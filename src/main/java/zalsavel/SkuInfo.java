package zalsavel;

/**
 * A product's details from the billing service: its price and ISO 4217 currency code.
 */
public final class SkuInfo {
    public String price;
    public String priceCurrencyCode;
}
