/*
 * Events a provider reports to its host: content shown or dismissed, reward granted, request
 * failed.
 */
package zalsavel;

public interface AdProviderCallback {
    void onContentShown();

    void onContentDismissed(AdProvider provider);

    void onRewardGranted(int amount);

    void onRequestFailed(AdProvider provider);
}
