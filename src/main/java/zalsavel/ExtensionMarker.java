/*
 * Empty interface with no members, usable only as a type marker.
 */
package zalsavel;

public interface ExtensionMarker {
}
