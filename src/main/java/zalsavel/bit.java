/*
 * Holds one SKU details record parsed from JSON. The constructor keeps the raw JSON and reads
 * productId, type, price, title, description and price_currency_code, each left as an empty string
 * when absent. Malformed JSON throws JSONException, and the first argument is stored in sku.
 */
package zalsavel;

import org.json.JSONException;
import org.json.JSONObject;

public final class bit {
    public String price;

    String title;
    String description;
    public String priceCurrencyCode;

    String type;
    String sku;
    String json;
    String productId;

    public bit(String itemType, String jsonSkuDetails) throws JSONException {
        this.sku = itemType;
        this.json = jsonSkuDetails;

        JSONObject o = new JSONObject(this.json);
        this.productId = o.optString("productId");
        this.type = o.optString("type");
        this.price = o.optString("price");
        this.title = o.optString("title");
        this.description = o.optString("description");
        this.priceCurrencyCode = o.optString("price_currency_code");
    }

    @Override
    public final String toString() {
        return "SkuDetails:" + this.json;
    }
}
