/*
 * Holds a lite protobuf message and converts it to and from the wire format. Field 1 is a
 * ConfigMessage, and fields 5 and 6 are repeated int32 lists. writeTo emits each list element as
 * its own tagged varint and getSerializedSize counts bytes for exactly that layout, while parsing
 * also accepts the packed form of each list. dynamicMethod carries every lite-runtime operation:
 * instance and builder creation, freezing the lists, visitor merges, stream parsing and lazy
 * parser creation. The static initializer builds and freezes the shared default that builders and
 * the parser start from.
 */
package zalsavel;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.protobuf.Internal;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;

public final class LayoutMessage extends GeneratedMessageLite<LayoutMessage, LayoutMessage.Builder> implements BatchOrBuilder {
    private static final LayoutMessage DEFAULT_INSTANCE;
    private static volatile Parser<LayoutMessage> PARSER;
    /**
     * Only VISIT changes it, ORing in the other message's bits during a merge.
     */
    private int bitField0;
    /**
     * Field 1; null means absent, and a repeated field 1 in the input merges into the existing
     * value.
     */
    public ConfigMessage header;
    /**
     * Field 5; starts as the shared immutable empty list and is copied before the first parsed
     * element is added.
     */
    public Internal.IntList values = emptyIntList();
    /**
     * Field 6, under the same rules as values.
     */
    public Internal.IntList secondaryValues = emptyIntList();

    private LayoutMessage() {
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Computes and caches the size before writing; the returned value is not used here.
        getSerializedSize();
        if (this.header != null) {
            ConfigMessage configMessage = this.header;
            if (configMessage == null) {
                configMessage = ConfigMessage.getDefaultInstance();
            }
            output.writeMessage(1, configMessage);
        }
        // Each element gets its own field-5 tag, which is the unpacked form; an empty list writes
        // nothing.
        for (int i = 0; i < this.values.size(); i++) {
            output.writeInt32(5, this.values.getInt(i));
        }
        for (int i2 = 0; i2 < this.secondaryValues.size(); i2++) {
            output.writeInt32(6, this.secondaryValues.getInt(i2));
        }
    }

    @Override
    public final int getSerializedSize() {
        // -1 means not yet computed; once cached, the same size is returned on every later call.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if (this.header != null) {
            ConfigMessage configMessage = this.header;
            if (configMessage == null) {
                configMessage = ConfigMessage.getDefaultInstance();
            }
            size2 = 0 + CodedOutputStream.computeMessageSize(1, configMessage);
        }
        int chancesSize = 0;
        for (int i = 0; i < this.values.size(); i++) {
            // Example: the elements 3 and 300 take 1 and 2 bytes, and any negative element takes
            // 10.
            chancesSize += CodedOutputStream.computeInt32SizeNoTag(this.values.getInt(i));
        }
        // Adds one tag byte per element, since tag 40 for field 5 fits in one byte; the elements 3
        // and 300 give 3 data bytes plus 2 tag bytes, which is 5.
        int size3 = (size2 + chancesSize) + (this.values.size() * 1);
        int attributesListSize = 0;
        for (int i2 = 0; i2 < this.secondaryValues.size(); i2++) {
            attributesListSize += CodedOutputStream.computeInt32SizeNoTag(this.secondaryValues.getInt(i2));
        }
        // Counts field 6 the same way, since its tag 48 is also one byte; no packed length prefix
        // is counted, because writeTo does not pack.
        int size4 = size3 + attributesListSize + (this.secondaryValues.size() * 1);
        // Cached so the call inside writeTo and any enclosing message reuse the total.
        this.memoizedSerializedSize = size4;
        return size4;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg1, Object chancesList) {
        ConfigMessage.Builder builder;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new LayoutMessage();
            case IS_INITIALIZED:
                // This case never returns null, so the message always reports as initialized.
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Freezes both lists; the header message is not frozen by this case.
                this.values.makeImmutable();
                this.secondaryValues.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder((byte) 0);
            case VISIT:
                Visitor visitor = (Visitor) arg1;
                LayoutMessage visitRight = (LayoutMessage) chancesList;
                this.header = visitor.visitMessage(this.header, visitRight.header);
                // For a merge, the other message's elements are appended after this message's.
                this.values = visitor.visitIntList(this.values, visitRight.values);
                this.secondaryValues = visitor.visitIntList(this.secondaryValues, visitRight.secondaryValues);
                if (visitor != MergeFromVisitor.INSTANCE) {
                    return this;
                }
                this.bitField0 |= visitRight.bitField0;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg1;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) chancesList;
                boolean done = false;
                while (!done) {
                    try {
                        // Fields 5 and 6 each come in two forms: 40 and 48 carry one varint each,
                        // while 42 and 50 carry a packed run behind a length prefix; 10 is the
                        // field-1 message.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                // An existing header is turned into a builder so a repeated field
                                // 1 merges into it rather than replacing it.
                                if (this.header != null) {
                                    builder = this.header.toBuilder();
                                } else {
                                    builder = null;
                                }
                                this.header = (ConfigMessage) input.readMessage(ConfigMessage.parser(), extensionRegistry);
                                if (builder != null) {
                                    builder.mergeFrom(this.header);
                                    this.header = builder.buildPartial();
                                    break;
                                }
                                break;
                            case 40:
                                // Copies the list before appending when it is still the shared
                                // immutable one.
                                if (!this.values.isModifiable()) {
                                    this.values = mutableCopy(this.values);
                                }
                                // Reads a raw varint and keeps the low 32 bits, which is how a
                                // ten-byte negative int32 comes back to its value.
                                this.values.addInt(input.readRawVarint32());
                                break;
                            case 42: {
                                // Restricts reading to the packed run's byte length; the previous
                                // limit is returned and kept for popLimit.
                                int limit = input.pushLimit(input.readRawVarint32());
                                if (!this.values.isModifiable()) {
                                    // bytes left before the pushed limit, -1 when no limit is set
                                    int remaining = input.getBytesUntilLimit();
                                    // Copies only when the run has bytes, so an empty packed run
                                    // leaves the shared list untouched.
                                    if (remaining > 0) {
                                        this.values = mutableCopy(this.values);
                                    }
                                }
                                // Reads varints until the limit is reached; a run of length 3
                                // holding 1 and 300 adds two elements.
                                while (true) {
                                    int remaining = input.getBytesUntilLimit();
                                    if (remaining <= 0) {
                                        break;
                                    }
                                    this.values.addInt(input.readRawVarint32());
                                }
                                // restore the previous limit
                                input.popLimit(limit);
                                break;
                            }
                            // Unpacked field 6, handled like tag 40.
                            case 48:
                                if (!this.secondaryValues.isModifiable()) {
                                    this.secondaryValues = mutableCopy(this.secondaryValues);
                                }
                                this.secondaryValues.addInt(input.readRawVarint32());
                                break;
                            // Packed field 6, handled like tag 42.
                            case 50: {
                                int limit2 = input.pushLimit(input.readRawVarint32());
                                if (!this.secondaryValues.isModifiable()) {
                                    // bytes left before the pushed limit, -1 when no limit is set
                                    int remaining = input.getBytesUntilLimit();
                                    if (remaining > 0) {
                                        this.secondaryValues = mutableCopy(this.secondaryValues);
                                    }
                                }
                                while (true) {
                                    int remaining = input.getBytesUntilLimit();
                                    if (remaining <= 0) {
                                        break;
                                    }
                                    this.secondaryValues.addInt(input.readRawVarint32());
                                }
                                // restore the previous limit
                                input.popLimit(limit2);
                                break;
                            }
                            default:
                                // Unknown fields are read past and dropped; a false return, which
                                // comes from an end-group tag, stops parsing.
                                if (input.skipField(tag)) {
                                    break;
                                }
                                done = true;
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Attaches the partial message and wraps the exception unchecked, because
                        // dynamicMethod declares no checked exceptions.
                        e.setUnfinishedMessage(this);
                        throw new RuntimeException(e);
                    } catch (IOException e2) {
                        // I/O failures become an InvalidProtocolBufferException that carries the
                        // same message.
                        InvalidProtocolBufferException e = new InvalidProtocolBufferException(e2.getMessage());
                        e.setUnfinishedMessage(this);
                        throw new RuntimeException(e);
                    }
                }
                // parsing done: falls through and returns the default instance
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking over the volatile PARSER, so threads share a single
                // parser.
                if (PARSER == null) {
                    synchronized (LayoutMessage.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static LayoutMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<LayoutMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    static {
        // Builds the single default and freezes its lists before any builder can copy it.
        LayoutMessage defaultInstance = new LayoutMessage();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<LayoutMessage, LayoutMessage.Builder> implements BatchOrBuilder {
        /**
         * Used by the NEW_BUILDER case; the byte argument is ignored.
         */
        Builder(byte b) {
            this();
        }

        private Builder() {
            super(LayoutMessage.DEFAULT_INSTANCE);
        }
    }
}
