/*
 * Drives in-app billing for the single "sku_premium" product through an IabHelper. start binds the
 * billing service, setup queries the inventory, purchase launches the buy flow and stop disposes
 * the helper. Results come back through listener fields that hold a reference to this class, which
 * then notifies setupCallback, inventoryCallback and purchaseCallback. After stop, iabHelper is
 * null, so handleResult, purchase and setup must not run. Purchases are checked against a server,
 * and the answer is cached in preferences for three days.
 */
package zalsavel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.text.TextUtils;

import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import com.zalsavel.mangarock.android.screens_v3.a_helper.inapppurchase.IabManager;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class PurchaseHelper extends BasePurchaseHelper
{
    static final Logger LOG = Logger.createLogger().tag("MRPurchaseHelper").child();
    boolean isSetUp;
    /**
     * Holds the "dev-payload" string written by purchase, handlePurchaseResult and
     * InventoryCallback.
     */
    RecordMarkerG settings = AppComponentHolder.instance.appInjector.getRecordMarkerG();
    MangaInfoRecorder analytics = AppComponentHolder2.instance.appInjector.mangaInfoRecorder();
    /**
     * Receives IabHelper's setup outcome; a non-zero code only logs, so isSetUp is set and
     * setupCallback fires only for code 0 while this helper is still live.
     */
    IabHelper.SetupListener setupListener = new IabHelper.SetupListener() {

    @Override
    public final void onSetupFinished(ErrorInfo result) {
        LOG.debug("Setup finished.", new Object[0]);

        if (result.responseCode != 0) {
            // Oh noes, there was a problem.
            LOG.debug("Cannot set up in-app billing: " + result, new Object[0]);
            return;
        }

        // Have we been disposed of in the meantime? If so, quit.
        if (PurchaseHelper.this.iabHelper == null) {
            return;
        }

        PurchaseHelper.this.isSetUp = true;
        LOG.debug("Setup successful", new Object[0]);

        if (setupCallback != null) {
            setupCallback.onSetup();
        }
    }};
     IabHelper.InventoryListener inventoryListener = new DelegatingCallback(this);
     IabHelper.PurchaseFinishedListener purchaseListener = new PurchaseFinishedForwarder(this);

     /**
      * Null after stop; the setup listener checks it to ignore a result that arrives after
      * disposal.
      */
     IabHelper iabHelper = null;
     /**
      * Weak, so this helper does not keep the activity alive; readers must handle get() returning
      * null and check isFinishing before starting lifecycle-bound work.
      */
     WeakReference<BaseActivity> activityRef;

     public PurchaseHelper(final BaseActivity baseActivity) {
        LOG.verbose("Creating IAB helper.", new Object[0]);
        this.iabHelper = new IabHelper(baseActivity,
                AppComponentHolder.instance.appComponent.getContext().getString(
                        com.zalsavel.mangarock.android.app.R.string.google_play_iap_public_key));

        // enable debug logging (for a production application, you should set
        // this to false).
        IabHelper helper = this.iabHelper;
        boolean debugLogging = AppComponentHolder.instance.appInjector.getRecordMarkerC().getBoolean("build-debug");
        if (helper.disposed) {
            throw new IllegalStateException("IabHelper was disposed of, so it cannot be used.");
        }
        helper.debugLogging = debugLogging;

        this.activityRef = new WeakReference<BaseActivity>(baseActivity);
    }

    @Override
    public final void start()
    {
        LOG.debug("Starting setup.", new Object[0]);
        try {
            IabHelper helper = iabHelper;
            IabHelper.SetupListener listener = setupListener;
            if (helper.disposed) {
                throw new IllegalStateException("IabHelper was disposed of, so it cannot be used.");
            }
            if (helper.setupDone) {
                throw new IllegalStateException("IAB helper is already set up.");
            }
            // The listener goes to the connection rather than being called here, so a successful
            // setup is reported later, once the service connects.
            helper.serviceConnection = new IabHelper.SetupConnection(helper, listener);
            // The explicit package plus action lets only the Play Store's billing service match;
            // queryIntentServices checks that one exists before binding.
            Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            serviceIntent.setPackage("com.android.vending");
            List<ResolveInfo> services = helper.context.getPackageManager().queryIntentServices(serviceIntent, 0);
            if (services != null && !services.isEmpty()) {
                helper.context.bindService(serviceIntent, helper.serviceConnection, Context.BIND_AUTO_CREATE);
            } else if (listener != null) {
                listener.onSetupFinished(new ErrorInfo(3, "Billing service unavailable on device."));
            }
        } catch (IllegalStateException e) {
            LOG.error(e, "start setup");
        }
    }

     @Override
     final void stop() {
        // Disposal errors are only logged; iabHelper is nulled either way, so a second stop does
        // nothing.
        if (this.iabHelper != null) {
            try {
                this.iabHelper.dispose();
            } catch (IllegalArgumentException | IabHelper.BillingException e) {
                LOG.info("Cannot dispose In-app Purchase Helper: " + e.getMessage(), new Object[0]);
            }
            this.iabHelper = null;
        }
    }

     @Override
     final boolean handleResult(int requestCode, int resultCode, Intent data) {
        // Returns IabHelper's boolean for this activity result; it needs a live iabHelper, so it
        // may only be called before stop.
        return this.iabHelper.handleActivityResult(requestCode, resultCode, data);
    }


     @Override
     public final void purchase(Activity activity) {
        // A fresh random UUID becomes the payload of each purchase; it is saved under
        // "dev-payload" before the flow launches, so it is stored even if launching throws.
        String devPayload = UUID.randomUUID().toString();
        LOG.debug("DeveloperPayload: " + devPayload, new Object[0]);

        if (null != devPayload) {
            this.settings.putString("dev-payload", devPayload);

            try {
                this.iabHelper.launchPurchaseFlow(activity, "sku_premium", "inapp", null,
                        10001, this.purchaseListener, devPayload);
            } catch (IabHelper.BillingException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns TRUE only when result is true and the blocking backup yields its first emission. A
     * false input, a failed backup or a null result all give FALSE, because unboxing null throws
     * inside the try.
     */
    static Boolean backupPremium(Boolean result) {
        try {
            if (result) {
                AppComponentHolder.instance.appInjector.getAppRepositoryManager().accountRepository.backupPremium().blockingFirst();
                return Boolean.TRUE;
            }
        } catch (Exception e) {
            LOG.error(e, "Playstore verified success but backup premium failed");
        }
        return Boolean.FALSE;
    }

    static void logError(Throwable error) {
        LOG.error(error, "verify purchase");
    }

    /**
     * The checks run in order. An already-owned purchase that verified succeeds at once, and a
     * failed verification reports onPurchaseResult(false). A verified "sku_premium" purchase
     * stores its payload and reports success, while a verified purchase of any other SKU reports
     * nothing.
     */
    void handlePurchaseResult(boolean verified, PurchaseRequest purchase, int responseCode) {
        if ((responseCode == 7) && verified) {
            LOG.warn("Purchased already.", new Object[0]);

            if (this.purchaseCallback != null) {
                this.purchaseCallback.onPurchaseSuccess();
            }
            return;
        }

        if (!verified) {
            LOG.debug("Verify developer payload failed.", new Object[0]);
            if (this.purchaseCallback != null) {
                this.purchaseCallback.onPurchaseResult(false);
            }

            return;
        }

        LOG.warn("Purchase successful.", new Object[0]);

        if (purchase.sku.equals("sku_premium")) {
            LOG.warn("Purchase is premium upgrade. Congratulating user.", new Object[0]);

            // The payload is stored only when a purchase callback is set, so without one this
            // success leaves settings unchanged.
            if (this.purchaseCallback != null) {
                String devPayload = purchase.developerPayload;
                this.settings.putString("dev-payload", devPayload);
                this.purchaseCallback.onPurchaseSuccess();
            }
        }
    }

     /**
      * Returns true only for a server answer of "verified", possibly a cached one. Null info or an
      * empty payload gives false with no network call, and an exception gives false without
      * touching the cache.
      */
     final boolean verifyPurchase(PurchaseRequest info, boolean useCache) {
        boolean success = false;

        if ((null != info) && !TextUtils.isEmpty(info.developerPayload)) {
            // if it's < last 3 days, use cached result
            boolean usingCachedResult = System.currentTimeMillis()
                    - PrefUtils.getLong("verify-purchase-timestamp", 0) < 3 * 24 * 60 * 60
                    * 1000;

            // Example: a check stored 2 days ago is 172,800,000 ms old, under the 259,200,000 ms
            // limit, so with useCache the stored result is reused. A missing timestamp defaults to
            // 0, which makes the age huge and forces a server call.
            if (useCache && usingCachedResult) {
                success = PrefUtils.getBoolean("verify-purchase-result", false);
            } else {
                // The request carries the package name, the purchase token and the developer
                // payload; the token is kept out of the logs, while the payload is logged.
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("package_name", AppComponentHolder.instance.appComponent.getContext().getPackageName());
                params.put("purchase_token", info.token);
                params.put("developer_payload", info.developerPayload);

                LOG.warn("purchase token: <redacted>", new Object[0]);
                LOG.warn("developer payload:" + info.developerPayload, new Object[0]);

                try {
                    analytics.record("Parse",
                            "Cloud Code",
                            "verifyPurchase",
                            1);
                    String verifyResult = PurchaseApiImpl.getInstance().verifyAndroidPurchase(params);
                    LOG.warn("verify purchase: " + verifyResult, new Object[0]);
                    boolean verified = "verified".equals(verifyResult);
                    // Timestamp and result are written after any reply, so a "not verified" answer
                    // is cached for three days just like a verified one.
                    PrefUtils.putLong("verify-purchase-timestamp",
                            System.currentTimeMillis());
                    PrefUtils.putBoolean("verify-purchase-result", verified);
                    success = verified;
                } catch (Exception e) {
                    LOG.error(e, "verifyPurchase");
                }
            }
        }

        return success;
    }

     @Override
     public final void setup(final IabManager.ResultCallback callback)
    {
        // Wraps the current inventoryCallback so that the new one can restore it after the query;
        // calling setup again before a query ends nests another wrapper.
        setInventoryCallback(new InventoryCallback(this, inventoryCallback, callback));

        LOG.debug("Querying inventory", new Object[0]);
        try {
            IabHelper helper = iabHelper;
            List<String> skus = Collections.singletonList("sku_premium");
            IabHelper.InventoryListener listener = this.inventoryListener;
            // The no-argument Handler binds to the calling thread's Looper, so setup must run on
            // such a thread; without one the constructor throws and the catch below prints it.
            Handler handler = new Handler();
            if (helper.disposed) {
                throw new IllegalStateException("IabHelper was disposed of, so it cannot be used.");
            }
            // Failures from these checks are printed, not rethrown, and then no query thread
            // starts.
            helper.ensureSetUp("queryInventory");
            helper.startAsyncOperation("refresh inventory");
            new Thread(new IabHelper.InventoryQueryTask(helper, true, skus, null, listener, handler)).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Hands the inventory query result on to the current inventory callback.
    void onQueryInventoryFinished(ErrorInfo result, Response4 inventory) {
        LOG.warn("Query inventory finished.", new Object[0]);
        if (result.responseCode != 0) {
            LOG.debug("Failed to query inventory: " + result, new Object[0]);
            if (this.inventoryCallback != null) {
                this.inventoryCallback.onConfigError();
            }
        } else {
            LOG.warn("Query inventory was successful.", new Object[0]);
            if (this.inventoryCallback != null) {
                this.inventoryCallback.onConfigLoaded(inventory);
            }
        }
    }
}
