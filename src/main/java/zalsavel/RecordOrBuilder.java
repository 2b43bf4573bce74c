/*
 * Empty read interface for Record, adding nothing to protobuf lite's MessageLiteOrBuilder.
 */
package zalsavel;

import com.google.protobuf.MessageLiteOrBuilder;

public interface RecordOrBuilder extends MessageLiteOrBuilder {
}
