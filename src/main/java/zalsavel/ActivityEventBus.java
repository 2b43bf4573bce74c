/*
 * Synchronous fan-out bus: emit calls each registered observer in list order on the caller's
 * thread, and each observer filters the value itself.
 */
package zalsavel;

import java.util.ArrayList;
import java.util.List;

public abstract class ActivityEventBus<T> {
    /**
     * Public and mutable; the class has no add method, so callers register observers by adding to
     * this list.
     */
    public List<ActivityObserver<T>> observers = new ArrayList<ActivityObserver<T>>();

    public final void emit(T value) {
        if (this.observers != null && !this.observers.isEmpty()) {
            for (ActivityObserver<T> s : this.observers) {
                s.onValue(value);
            }
        }
    }

    public final void unregister(ActivityObserver<T> subscriber) {
        if (this.observers != null && !this.observers.isEmpty()) {
            this.observers.remove(subscriber);
        }
    }
}
