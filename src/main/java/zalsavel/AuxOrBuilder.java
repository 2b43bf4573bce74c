package zalsavel;

/**
 * Marker interface that adds nothing beyond MessageLiteOrBuilder.
 */
public interface AuxOrBuilder extends MessageLiteOrBuilder {
}
