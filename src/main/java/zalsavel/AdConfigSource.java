package zalsavel;

/**
 * Marker type that adds no members to AdConfig.
 */
public interface AdConfigSource extends AdConfig {
}
