/*
 * Holds the purchase state for one screen. Settings and the server's premium config are read from
 * the app injector while the object is built, and one purchase helper is created for each payment
 * method the config lists. The activity is held weakly, so the callback classes that reach back
 * into these fields first check that it is still alive.
 */
package com.zalsavel.mangarock.android.screens_v3.a_helper.inapppurchase;

import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import zalsavel.AppComponentHolder;
import zalsavel.AppComponentHolder2;
import zalsavel.BasePurchaseHelper;
import zalsavel.Logger;
import zalsavel.MangaInfoRecorder;
import zalsavel.PaypalPurchaseHelper;
import zalsavel.ProfileSettings;
import zalsavel.Product;
import zalsavel.PurchaseHelper;
import zalsavel.RecordMarkerG;
import zalsavel.Response4;

public class IabManager {

    private static final Logger logger = Logger.createLogger().tag("Purchase").reset();
    RecordMarkerG settings;
    Product config;
    @Inject
    public MangaInfoRecorder mAnalyticsClient;

    /**
     * Keyed by payment method name, either "playservice" or "paypal". The map stays empty when the
     * config lists no known method.
     */
    public Map<String, BasePurchaseHelper> paymentHandlers;
    public String sku;
    /**
     * A weak reference stops this manager from keeping a finished activity alive. Readers must
     * handle get() returning null.
     */
    WeakReference<BaseActivity> activityRef;


    {
        settings = AppComponentHolder.instance.appInjector.getRecordMarkerG();
        // Instance initializers run before the constructor body, so config is already set when the
        // constructor reads its payments list.
        config = ((ProfileSettings) AppComponentHolder.instance.appInjector.getRecordMarkerK().getObject("server-app-config", ProfileSettings.class)).premiumSettings;
        paymentHandlers = new HashMap<>();
    }

    public static Logger getLogger() {
        return logger;
    }

    public IabManager(BaseActivity activity) {
        // Injection fills mAnalyticsClient, which the purchase callback later uses to track
        // events.
        AppComponentHolder.instance.appInjector.inject(this);
        activityRef = new WeakReference<>(activity);

        // Create a purchase helper for each payment method enabled in the server config
        List<String> payments = config.payments;
        // A null list leaves paymentHandlers empty.
        if (payments != null) {
            for (String payment : payments) {
                // Unknown method names are skipped, and a repeated name replaces the earlier
                // helper in the map.
                switch (payment) {
                    case "playservice":
                        paymentHandlers.put("playservice", new PurchaseHelper(activity));
                        break;
                    case "paypal":
                        paymentHandlers.put("paypal", new PaypalPurchaseHelper(activity));
                        break;
                }
            }
        }
    }

    public interface SetupCallback {
        void onSetup();
    }

    public interface ConfigCallback {
        void onConfigLoaded(Response4 result);

        void onConfigError();
    }

    public interface PurchaseCallback {
        void onPurchaseSuccess();

        void onPurchaseResult(boolean restored);
    }

    public interface ResultCallback {
        void onResult(boolean success);
    }

}
