package zalsavel;

/**
 * Notified when an ad becomes ready, when it is opened, and when it is dismissed.
 */
public interface AdStateListener {

    void onAdReady();
    void onAdOpened(AdInstance adInstance);
    void onDismissed();
}
