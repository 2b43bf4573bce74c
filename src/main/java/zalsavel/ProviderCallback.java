package zalsavel;

/**
 * Told by an offer provider how its connection went.
 */
public interface ProviderCallback {
    void onLoadFailed();

    void onProviderError(LifecycleOfferProvider provider);

    void onProviderConnected(LifecycleOfferProvider provider);

    void onProviderFailed(LifecycleOfferProvider provider, String message);
}
