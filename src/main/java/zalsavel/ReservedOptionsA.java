package zalsavel;

/**
 * Declares nothing beyond what MessageLiteOrBuilder already declares.
 */
public interface ReservedOptionsA extends MessageLiteOrBuilder {
}
