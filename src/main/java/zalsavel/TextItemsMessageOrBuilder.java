package zalsavel;

/**
 * Common type of the message and its Builder; declares no accessors.
 */
public interface TextItemsMessageOrBuilder extends MessageLiteOrBuilder {
}
