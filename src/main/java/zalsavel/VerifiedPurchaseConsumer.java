/*
 * Receives the Boolean verification outcome from PurchaseFinishedForwarder's Rx chain and passes
 * it to PurchaseHelper.handlePurchaseResult, together with the purchase and the response code
 * captured at subscription.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class VerifiedPurchaseConsumer implements Consumer
{
    private final int resultCode;
    private final PurchaseRequest purchase;
    private final PurchaseHelper helper;

    public VerifiedPurchaseConsumer(PurchaseHelper helper, PurchaseRequest purchase, int resultCode)
    {
        this.helper = helper;
        this.purchase = purchase;
        this.resultCode = resultCode;
    }

    public void accept(Object obj)
    {
        boolean flag = ((Boolean)obj).booleanValue();
        helper.handlePurchaseResult(flag, purchase, resultCode);
    }
}
