/*
 * Purchase-flow listener that sorts the billing result by response code and routes it to
 * PurchaseHelper's purchase callback. Code 7 reports success at once. Code 0 starts a
 * lifecycle-bound Rx verification whose Boolean ends in PurchaseHelper.handlePurchaseResult. Every
 * other code reports onPurchaseResult.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;

final class PurchaseFinishedForwarder implements IabHelper.PurchaseFinishedListener {

    private final PurchaseHelper helper;

    public PurchaseFinishedForwarder(PurchaseHelper purchaseHelper) {
         helper = purchaseHelper;
    }

     @Override
     public void onPurchaseFinished(ErrorInfo result, final PurchaseRequest purchase) {
        PurchaseHelper.LOG.warn("Purchase finished: " + result + ", purchase: " + purchase, new Object[0]);
        int responseCode = result.responseCode;

        if (result.responseCode == 0 || (responseCode == 7)) {
            if ((responseCode == 7)) {
                PurchaseHelper.LOG.warn("Purchased already.", new Object[0]);

                if (helper.purchaseCallback != null) {
                    helper.purchaseCallback.onPurchaseSuccess();
                }
                return;
            }


            final BaseActivity activity = helper.activityRef != null ? helper.activityRef.get()
                    : null;

            // With no live activity a code-0 purchase is dropped: no callback fires, so the caller
            // hears nothing about it.
            if ((activity == null) || activity.isFinishing()) {
                return;
            }

            // Captured for VerifiedPurchaseConsumer; on this path the value is 0, since code 7
            // returned above.
            final int resultCode = responseCode;

            // verify the purchase and back up premium, bound to the activity's lifecycle
            Observable.fromCallable(new DelegatingCallable2(helper, purchase))
                    .map(BooleanMapper2.INSTANCE)
                    .compose(RxTransformers.getComputationTransformer())
                    .compose(activity.bindToLifecycle())
                    .subscribe(new VerifiedPurchaseConsumer(helper, purchase, resultCode), ErrorConsumer9.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        } else {
            // The flag is true only for code -1005, which lets the callback tell that case apart
            // from the other failures.
            if (helper.purchaseCallback != null) {
                helper.purchaseCallback
                        .onPurchaseResult(responseCode == -1005);
            }
        }
    }
}
