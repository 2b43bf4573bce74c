package zalsavel;

/**
 * Declares nothing beyond what MessageLiteOrBuilder already declares.
 */
public interface ReservedOptionsC extends MessageLiteOrBuilder {
}
