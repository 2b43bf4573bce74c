/*
 * Marker subtype of ListenerRegistry.Listener that declares no members itself.
 */
package zalsavel;

public interface Listener2 extends ListenerRegistry.Listener {
}
