/*
 * Common read-side type for PairMessage and its builder; declares nothing extra.
 */
package zalsavel;

import com.google.protobuf.MessageLiteOrBuilder;

public interface PairMessageOrBuilder extends MessageLiteOrBuilder {
}
