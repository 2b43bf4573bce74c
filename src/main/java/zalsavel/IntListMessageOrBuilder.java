/*
 * Common read-side type for IntListMessage and its builder; declares nothing extra.
 */
package zalsavel;

import com.google.protobuf.MessageLiteOrBuilder;

public interface IntListMessageOrBuilder extends MessageLiteOrBuilder {
}
