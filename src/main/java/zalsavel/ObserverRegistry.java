/*
 * Holds three separate lists created fresh for each instance; observers is package-visible, and
 * both pending lists are private.
 */
package zalsavel;

import java.util.ArrayList;
import java.util.Collection;

public final class ObserverRegistry {
    final Collection<Flag> observers = new ArrayList<Flag>();
    private final Collection<Object> pendingRemovals = new ArrayList();
    private final Collection<Object> pendingWrites = new ArrayList();
    public ObserverRegistry() {
    }
}
