package zalsavel;

/**
 * A value that writes itself as JSON text (Base64Value); written from that implementation.
 */
public interface JsonValue {
    String toJson();
}
