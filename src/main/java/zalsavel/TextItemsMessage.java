/*
 * Holds a protobuf-lite message with an int field, a string field and a repeated list of
 * ItemMessage, with hand-written serialization, sizing and parsing. writeTo and getSerializedSize
 * both leave out a zero number and empty text, so those never reach the wire. Parsing runs through
 * dynamicMethod's stream branch, which reads tags until end of input and appends each field-3
 * entry to the list. One frozen default instance backs builders, default lookups and the lazily
 * created parser.
 */
package zalsavel;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;

public final class TextItemsMessage extends GeneratedMessageLite<TextItemsMessage, TextItemsMessage.Builder> implements TextItemsMessageOrBuilder {
    /**
     * Shared prototype that the static block freezes; builders start from it and the parser is
     * built on it.
     */
    private static final TextItemsMessage defaultInstance = new TextItemsMessage();
    /**
     * Volatile so the double-checked locking in GET_PARSER hands other threads a fully built
     * parser.
     */
    private static volatile Parser<TextItemsMessage> PARSER;
    private int bitField0;
    /**
     * Starts as the shared empty list; parsing swaps in a mutable copy before the first add.
     */
    private Internal.ProtobufList<ItemMessage> items = emptyProtobufList();
    public int number;
    public String text = "";

    public static final class Builder extends GeneratedMessageLite.Builder<TextItemsMessage, Builder> implements TextItemsMessageOrBuilder {
        /**
         * Used by NEW_BUILDER; the byte argument is ignored and only tells this constructor apart
         * from the private one.
         */
        Builder(byte b) {
            this();
        }

        private Builder() {
            super(TextItemsMessage.defaultInstance);
        }
    }

    private TextItemsMessage() {
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // A zero number is not written, so a reader sees the same value as the default.
        if (this.number != 0) {
            output.writeInt32(1, this.number);
        }
        if (!this.text.isEmpty()) {
            output.writeString(2, this.text);
        }
        // Each item becomes its own length-delimited field-3 record, in list order.
        for (int i = 0; i < this.items.size(); i++) {
            output.writeMessage(3, this.items.get(i));
        }
    }

    @Override
    public final int getSerializedSize() {
        int size;
        // A value of -1 means the size is not yet computed; later calls reuse the cache, so fields
        // must not change after the first call.
        int memoized = this.memoizedSerializedSize;
        if (memoized != -1) {
            return memoized;
        }
        if (this.number != 0) {
            // For example, number 5 costs one tag byte plus one varint byte, so the size is 2.
            size = CodedOutputStream.computeInt32Size(1, this.number) + 0;
        } else {
            size = 0;
        }
        if (!this.text.isEmpty()) {
            size += CodedOutputStream.computeStringSize(2, this.text);
        }
        int total = size;
        for (int i = 0; i < this.items.size(); i++) {
            total += CodedOutputStream.computeMessageSize(3, this.items.get(i));
        }
        this.memoizedSerializedSize = total;
        return total;
    }

    public static Parser<TextItemsMessage> parser() {
        return defaultInstance.getParserForType();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new TextItemsMessage();
            case IS_INITIALIZED:
                return defaultInstance;
            case MAKE_IMMUTABLE:
                // Freezes the repeated list so a built message cannot have items added later.
                this.items.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder((byte) 0);
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                TextItemsMessage other = (TextItemsMessage) arg1;
                // Presence is passed as a non-default test, so a merge keeps this value when the
                // other one is zero or empty.
                this.number = visitor.visitInt(this.number != 0, this.number, other.number != 0, other.number);
                this.text = visitor.visitString(!this.text.isEmpty(), this.text, !other.text.isEmpty(), other.text);
                this.items = visitor.visitList(this.items, other.items);
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    this.bitField0 |= other.bitField0;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            // A tag is the field number shifted left by 3 plus the wire type: 8 is
                            // field 1 varint, 18 is field 2 length-delimited, 26 is field 3
                            // length-delimited, and 0 marks the end.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 8:
                                    this.number = input.readInt32();
                                    break;
                                case 18:
                                    this.text = input.readStringRequireUtf8();
                                    break;
                                case 26:
                                    // The list may be the shared empty list or a frozen one, so it
                                    // is copied before adding.
                                    if (!this.items.isModifiable()) {
                                        this.items = GeneratedMessageLite.mutableCopy(this.items);
                                    }
                                    this.items.add(input.readMessage(ItemMessage.parser(), extensionRegistry));
                                    break;
                                default:
                                    // Unknown fields are skipped and dropped; a false result from
                                    // skipField ends the loop.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Attaches the partly filled message and wraps the error unchecked,
                            // because dynamicMethod declares no checked exceptions.
                            e.setUnfinishedMessage(this);
                            throw new RuntimeException(e);
                        } catch (IOException e) {
                            // A plain I/O failure becomes the protocol exception type with the
                            // same message, then gets the same wrapping.
                            String message = e.getMessage();
                            InvalidProtocolBufferException exception = new InvalidProtocolBufferException(message);
                            exception.setUnfinishedMessage(this);
                            throw new RuntimeException(exception);
                        }
                    } catch (Throwable t) {
                        throw t;
                    }
                }
            }
            // after parsing, falls through to return the default instance
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case GET_PARSER:
                // The second null test inside the lock stops two threads from each creating a
                // parser.
                if (PARSER == null) {
                    synchronized (TextItemsMessage.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(defaultInstance);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static TextItemsMessage getDefaultInstance() {
        return defaultInstance;
    }

    static {
        // Runs once at class load, freezing the prototype before any builder or parser uses it.
        defaultInstance.makeImmutable();
    }
}
