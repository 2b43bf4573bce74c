package zalsavel;

/**
 * Declares no methods; types implement it only so they can be recognized by type.
 */
public interface Marker {
}
