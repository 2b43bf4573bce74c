package zalsavel;

import android.app.Activity;
import android.content.Intent;

import com.zalsavel.mangarock.android.screens_v3.a_helper.inapppurchase.IabManager;

/**
 * One payment method of IabManager: starts its service, checks what the user owns, runs a
 * purchase and reports through the manager's callbacks.
 */
public abstract class BasePurchaseHelper {
    IabManager.SetupCallback setupCallback;
    IabManager.PurchaseCallback purchaseCallback;
    IabManager.ConfigCallback inventoryCallback;

    final void setInventoryCallback(IabManager.ConfigCallback callback) {
        this.inventoryCallback = callback;
    }

    abstract void start();

    abstract void stop();

    abstract boolean handleResult(int requestCode, int resultCode, Intent data);

    /** Checks the purchases the user owns; the callback hears whether one is verified. */
    public abstract void setup(IabManager.ResultCallback callback);

    public abstract void purchase(Activity activity);
}
