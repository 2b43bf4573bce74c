package zalsavel;

/**
 * AbstractSlot implements this interface and leaves both callbacks to its subclasses.
 */
public interface AdVisibilityListener {
    /**
     * Notification that the ad is shown
     */
    void onShown();

    /**
     * Notification that the ad is hidden
     */
    void onHidden();
}
