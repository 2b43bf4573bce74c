/*
 * Chained inventory callback installed by PurchaseHelper.setup, wrapping whichever callback was
 * current before it. When the inventory loads, it stores the premium SKU's developer payload under
 * "dev-payload". If the activity is still live, it then starts a lifecycle-bound Rx backup job for
 * an owned SKU, puts the wrapped callback back through setInventoryCallback and reports
 * onResult(false). On a query error it only restores the wrapped callback.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import com.zalsavel.mangarock.android.screens_v3.a_helper.inapppurchase.IabManager;
import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;

final class InventoryCallback implements IabManager.ConfigCallback
{
	final PurchaseHelper purchaseHelper;
	final IabManager.ConfigCallback configCallback;
	final IabManager.ResultCallback resultCallback;

	InventoryCallback(PurchaseHelper helper, IabManager.ConfigCallback callback, IabManager.ResultCallback callback1)
	{
		purchaseHelper = helper;
		configCallback = callback;
		resultCallback = callback1;
	}

	@Override
	public void onConfigLoaded(Response4 response4)
	{
		PurchaseRequest purchase = response4.purchases.get("sku_premium");
		if(purchase != null)
		{
			PurchaseHelper.LOG.debug((new StringBuilder()).append("Purchase info: ").append(purchase.toString()).toString(), new Object[0]);
			purchaseHelper.settings.putString("dev-payload", purchase.developerPayload);
		} else
		{
			PurchaseHelper.LOG.debug("Not purchased", new Object[0]);
		}


        // activityRef is weak and may already be cleared; with no live, non-finishing activity,
        // onConfigLoaded ends after the payload step, so this wrapper stays installed and
        // resultCallback is not called.
        final BaseActivity activity = purchaseHelper.activityRef != null ? purchaseHelper.activityRef.get() : null;
        // try to backup premium state
        if ((activity != null) && !activity.isFinishing())
        {
            if (purchase != null)
            {
                Observable.fromCallable(new DeferredCallable(this, purchase))
                        .map(PremiumBackupMapper.INSTANCE)
                        .compose(RxTransformers.getComputationTransformer())
                        .compose(activity.bindToLifecycle())
                        .subscribe(new ResultConsumer2(this, purchase), ErrorConsumer9.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer());
            }

            purchaseHelper.setInventoryCallback(configCallback);

            resultCallback.onResult(false);
        }
    }

    @Override
    public void onConfigError()
    {
        purchaseHelper.setInventoryCallback(configCallback);
    }
}
