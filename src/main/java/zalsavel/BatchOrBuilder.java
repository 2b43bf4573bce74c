/*
 * Empty marker interface that adds nothing to protobuf lite's MessageLiteOrBuilder contract.
 */
package zalsavel;

import com.google.protobuf.MessageLiteOrBuilder;

public interface BatchOrBuilder extends MessageLiteOrBuilder {
}
