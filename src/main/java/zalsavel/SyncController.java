/*
 * Marker interface with no methods, used as the type of the sync controller held by
 * ControllerRegistry.
 */
package zalsavel;

public interface SyncController {
}
