package zalsavel;

/**
 * Callbacks for an AdProvider that either loaded or failed with a message.
 */
public interface RewardListener {
    void onLoaded(AdProvider adProvider);
    void onError(AdProvider adProvider, String string);
}
