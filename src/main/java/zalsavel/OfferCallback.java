package zalsavel;

/**
 * Told by an offer provider when its offers change or its offer wall is closed.
 */
public interface OfferCallback {
    void onOffersUpdated();

    void onOffersDismissed(LifecycleOfferProvider provider);
}
