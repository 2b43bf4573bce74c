package zalsavel;

/**
 * Adds no members of its own to MessageLiteOrBuilder.
 */
public interface ReservedOptionsB extends MessageLiteOrBuilder {
}
