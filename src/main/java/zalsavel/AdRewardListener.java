package zalsavel;

/**
 * Connection results of an offer provider: it reached its service, or it could not.
 */
public interface AdRewardListener {
    void onLoaded(AdProvider provider);

    void onError(AdProvider provider, String error);
}
