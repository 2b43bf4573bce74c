/*
 * Callback that receives a single boolean through onStateChanged.
 */
package zalsavel;

public interface BooleanListener {
    void onStateChanged(boolean enabled);
}
