package zalsavel;

/**
 * Marker type that adds no members to ReaderConfig.
 */
public interface ReaderConfigSource extends ReaderConfig {
}
