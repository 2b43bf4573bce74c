/*
 * Callback for offerwall opened, error-message and closed events.
 */
package zalsavel;

public interface OfferwallCallback {
    void onOpened();
    void onError(String string);

    void onClosed();
}
