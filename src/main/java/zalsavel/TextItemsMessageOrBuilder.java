/*
 * Shared read-only type for TextItemsMessage and its Builder; adds no accessors.
 */
package zalsavel;

import com.google.protobuf.MessageLiteOrBuilder;

public interface TextItemsMessageOrBuilder extends MessageLiteOrBuilder {
}
