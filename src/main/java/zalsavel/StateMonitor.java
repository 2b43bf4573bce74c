package zalsavel;

/**
 * Told to update its state (StateUpdateReceiver, StateUpdateTask); written from those callers.
 */
interface StateMonitor {
    void update(int reason);
}
