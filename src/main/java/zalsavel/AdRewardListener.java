package zalsavel;

/**
 * Callbacks for an AdProvider that either loaded or failed with a message.
 */
public interface AdRewardListener {
    void onLoaded(AdProvider adProvider);
    void onError(AdProvider adProvider, String string);
}
