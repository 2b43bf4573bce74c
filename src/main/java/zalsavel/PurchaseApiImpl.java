package zalsavel;

import com.parse.ParseCloud;
import com.parse.ParseException;

import java.util.Map;

/**
 * Purchase verification and the premium flag through the cloud functions of the Parse server.
 */
public final class PurchaseApiImpl {
    private static PurchaseApiImpl instance;

    private PurchaseApiImpl() {
    }

    public static synchronized PurchaseApiImpl getInstance() {
        if (instance == null) {
            instance = new PurchaseApiImpl();
        }
        return instance;
    }

    /** The server's verdict on a store purchase token; "verified" when it is valid. */
    public String verifyAndroidPurchase(Map<String, ?> params) throws ParseException {
        return ParseCloud.callFunction("verifyPurchase", params);
    }

    /** The server's verdict on a PayPal receipt; "Ok" when it is valid. */
    public String verifyPaypal(Map<String, ?> params) throws ParseException {
        return ParseCloud.callFunction("verifyPaypal", params);
    }

    public Object setAndroidPremium(Map<String, ?> params) throws ParseException {
        return ParseCloud.callFunction("setAndroidPremium12", params);
    }
}
