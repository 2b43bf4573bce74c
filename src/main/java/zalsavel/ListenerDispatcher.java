/*
 * Dispatches an event by casting the object to Listener and calling onEvent while enabled is true;
 * getListeners returns the single ListenerList created with the dispatcher.
 */
package zalsavel;

public class ListenerDispatcher extends DispatcherBase {

    private final KeyEncoder<Listener> listeners = new ListenerList();

    private boolean enabled = true;

    @Override
    public final void dispatch(Object o) {
        Listener listener = (Listener) o;
        if (enabled) {
            listener.onEvent();
        }
    }

    @Override
    public final KeyEncoder<Listener> getListeners() {
        return listeners;
    }
}
