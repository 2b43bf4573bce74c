package zalsavel;

/**
 * Declares no members beyond those of MessageLiteOrBuilder.
 */
public interface BatchOrBuilder extends MessageLiteOrBuilder {
}
