package zalsavel;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;

import java.util.List;

/**
 * In-app billing helper: binds the store's billing service and runs setup, inventory queries and
 * purchase flows for PurchaseHelper. This build carries no billing service interface, so a bound
 * service cannot be queried: setup ends with "billing unavailable", nothing is owned and no
 * purchase flow starts (the app stays unpaid).
 */
public final class IabHelper {
    static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

    final Context context;
    final String publicKey;
    boolean disposed;
    boolean debugLogging;
    boolean setupDone;
    ServiceConnection serviceConnection;
    String asyncOperation;

    public IabHelper(Context context, String publicKey) {
        this.context = context.getApplicationContext();
        this.publicKey = publicKey;
    }

    public interface SetupListener {
        void onSetupFinished(ErrorInfo result);
    }

    public interface InventoryListener {
        void onQueryInventoryFinished(ErrorInfo result, Response4 inventory);
    }

    public interface PurchaseFinishedListener {
        void onPurchaseFinished(ErrorInfo result, PurchaseRequest purchase);
    }

    public static final class BillingException extends Exception {
        public BillingException(String message) {
            super(message);
        }
    }

    static ErrorInfo unavailable() {
        return new ErrorInfo(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service unavailable on device.");
    }

    /** Reports the setup result once the billing service is bound. */
    static final class SetupConnection implements ServiceConnection {
        private final IabHelper helper;
        private final SetupListener listener;

        SetupConnection(IabHelper helper, SetupListener listener) {
            this.helper = helper;
            this.listener = listener;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (helper.disposed) {
                return;
            }
            // No billing interface to ask for support: setup is not done.
            if (listener != null) {
                listener.onSetupFinished(unavailable());
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }

    /** Queries the inventory off the main thread and posts the result through the handler. */
    static final class InventoryQueryTask implements Runnable {
        private final IabHelper helper;
        private final InventoryListener listener;
        private final Handler handler;

        InventoryQueryTask(IabHelper helper, boolean querySkuDetails, List<String> moreItemSkus,
                           List<String> moreSubsSkus, InventoryListener listener, Handler handler) {
            this.helper = helper;
            this.listener = listener;
            this.handler = handler;
        }

        @Override
        public void run() {
            helper.asyncOperation = null;
            if (!helper.disposed && listener != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onQueryInventoryFinished(unavailable(), null);
                    }
                });
            }
        }
    }

    void ensureSetUp(String operation) {
        if (!setupDone) {
            throw new IllegalStateException("IAB helper is not set up. Can't perform operation: " + operation);
        }
    }

    void startAsyncOperation(String operation) {
        if (asyncOperation != null) {
            throw new IllegalStateException("Can't start async operation (" + operation
                    + ") because another async operation (" + asyncOperation + ") is in progress.");
        }
        asyncOperation = operation;
    }

    public void dispose() throws BillingException {
        setupDone = false;
        if (serviceConnection != null && context != null) {
            context.unbindService(serviceConnection);
        }
        disposed = true;
        serviceConnection = null;
    }

    /** No purchase flow is ever started here, so no activity result belongs to it. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void launchPurchaseFlow(Activity activity, String sku, String itemType, List<String> oldSkus,
                                   int requestCode, PurchaseFinishedListener listener, String extraData)
            throws BillingException {
        if (disposed) {
            throw new IllegalStateException("IabHelper was disposed of, so it cannot be used.");
        }
        // Setup never completes without a billing interface: the flow ends as not purchased.
        if (listener != null) {
            listener.onPurchaseFinished(unavailable(), null);
        }
    }
}
