package zalsavel;

import java.util.HashMap;
import java.util.Map;

/**
 * The billing inventory: product details and owned purchases, each keyed by SKU.
 */
public final class Response4 {
    public final Map<String, SkuInfo> products = new HashMap<>();
    public final Map<String, PurchaseRequest> purchases = new HashMap<>();
}
