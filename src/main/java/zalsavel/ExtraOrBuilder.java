/*
 * Extends MessageLiteOrBuilder without declaring any methods of its own.
 */
package zalsavel;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ExtraOrBuilder extends MessageLiteOrBuilder {
}
