package zalsavel;

public interface AdListener2 {
    void onAvailabilityChanged(boolean ready);
    void onClose();
    void onStart();
    void onAdDisplayed(AdInstance instance);
    void onAdLoad(AdInstance instance);
    /**
     * The only callback here that returns a value. x and y give the new position.
     */
    boolean onPositionChanged(int x, int y, boolean swiped);
}
