/*
 * Two callbacks that report the wheel has become ready or has stopped.
 */
package zalsavel;

public interface AnimationCallbacks {
    void onWheelStopped();

    void onWheelReady();
}
