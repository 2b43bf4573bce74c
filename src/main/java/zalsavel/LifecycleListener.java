/*
 * A contract with three callbacks: start, stop and reset.
 */
package zalsavel;

public interface LifecycleListener {
    void onStart();

    void onStop();

    void onReset();
}
