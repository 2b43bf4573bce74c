package zalsavel;

import android.app.Activity;

/**
 * An offerwall network of the earn-rocks screen: attached to the screen, it reports earnings,
 * offer changes and its connection state to the callbacks set on it, and shows its offers.
 */
public interface OfferProvider {
    String getName();

    boolean isReady();

    void show();

    void hide();

    void attach(Activity activity);

    void setEarnCallback(EarnCallback callback);

    void setOfferCallback(OfferCallback callback);

    void setProviderCallback(ProviderCallback callback);
}
