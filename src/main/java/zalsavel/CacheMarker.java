/*
 * Empty marker interface; CacheMarkerFactory and ServiceComponent hand out values of this type.
 */
package zalsavel;

public interface CacheMarker {
}
