/*
 * Adds no members of its own beyond what MessageLiteOrBuilder declares.
 */
package zalsavel;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ReservedOptionsA extends MessageLiteOrBuilder {
}
