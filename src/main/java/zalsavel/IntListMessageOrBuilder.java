package zalsavel;

/**
 * Common type for IntListMessage and its builder; it adds no members.
 */
public interface IntListMessageOrBuilder extends MessageLiteOrBuilder {
}
