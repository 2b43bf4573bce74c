/*
 * Shared verification callback that ignores the result it receives. It logs a debug line
 * containing false and sets the account's logged-in flag to false.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.a_helper.inapppurchase.IabManager;

public final class PurchaseVerificationListener implements IabManager.ResultCallback {
  public static final PurchaseVerificationListener INSTANCE = new PurchaseVerificationListener();

  @Override
  public final void onResult(boolean verified) {
    IabManager.getLogger().debug("onVerifyPurchased " + false);
    ((AccountSettings) FirebaseAccount.getInstance()).setLoggedIn(false);
  }
}
