package zalsavel;

/**
 * Marker type that adds no members to HttpConfig.
 */
public interface HttpConfigSource extends HttpConfig {
}
