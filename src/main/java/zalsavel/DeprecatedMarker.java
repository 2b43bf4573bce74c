package zalsavel;

/**
 * Interface for deprecated components
 * */

@Deprecated
public interface DeprecatedMarker {
}
