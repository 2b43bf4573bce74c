package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.plugins.RxJavaPlugins;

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

            if ((activity == null) || activity.isFinishing()) {
                return;
            }

            final int resultCode = responseCode;

            // verify the purchase and back up premium, bound to the activity's lifecycle
            Observable source = Observable.fromCallable(new DelegatingCallable2(helper, purchase));
            BooleanMapper2 mapper = BooleanMapper2.INSTANCE;
            RxChecks.requireNonNull(mapper, "mapper is null");
            MappedStream mapped = new MappedStream<>(source, mapper);
            Function assemblyHook = RxJavaPlugins.getOnObservableAssembly();
            Observable assembled = assemblyHook != null ? (Observable) RxJavaPlugins.onAssembly(mapped) : mapped;
            Observable scheduled = Observable.wrap(RxChecks.requireNonNull(RxUtil.applySchedulers(), "composer is null").apply(assembled));
            Observable.wrap(RxChecks.requireNonNull(LifecycleComposer.bindToLifecycle(activity.lifecycleEvents), "composer is null").apply(scheduled))
                    .subscribe(new VerifiedPurchaseConsumer(helper, purchase, resultCode), ErrorConsumer9.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        } else {
            if (helper.purchaseCallback != null) {
                helper.purchaseCallback
                        .onPurchaseResult(responseCode == -1005);
            }
        }
    }
}
