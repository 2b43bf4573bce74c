/*
 * Empty read interface for StringList, extending protobuf lite's MessageLiteOrBuilder with nothing
 * more.
 */
package zalsavel;

import com.google.protobuf.MessageLiteOrBuilder;

public interface StringListOrBuilder extends MessageLiteOrBuilder {
}
