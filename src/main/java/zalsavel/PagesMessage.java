/*
 * Holds a lite protobuf message and converts it to and from the wire format. Field 1 is a repeated
 * list of ItemMessage and field 2 is an ExtraMessage. writeTo and getSerializedSize walk the list
 * and then the optional message in the same order, and the computed size is cached for reuse.
 * dynamicMethod handles the lite-runtime operations; its stream parsing appends list elements in
 * wire order and merges repeated field-2 records. The static initializer freezes the shared
 * default that builders and the parser start from.
 */
package zalsavel;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;

public final class PagesMessage extends GeneratedMessageLite<PagesMessage, PagesMessage.Builder> implements PagesMessageOrBuilder {
    private static final PagesMessage DEFAULT_INSTANCE;
    private static volatile Parser<PagesMessage> PARSER;
    /**
     * Field 1; starts as the shared immutable empty list and is copied before the first parsed
     * element is added.
     */
    public Internal.ProtobufList<ItemMessage> pages = emptyProtobufList();
    /**
     * Field 2; when null it counts as absent and nothing is written.
     */
    public ExtraMessage info;
    /**
     * Only VISIT changes it, ORing in the other message's bits during a merge.
     */
    private int bitField0;

    private PagesMessage() {
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Each element is written as its own field-1 record in list order; an empty list writes
        // nothing.
        for (int i = 0; i < this.pages.size(); i++) {
            output.writeMessage(1, this.pages.get(i));
        }
        if (this.info != null) {
            ExtraMessage extraMessage = this.info;
            if (extraMessage == null) {
                extraMessage = ExtraMessage.getDefaultInstance();
            }
            output.writeMessage(2, extraMessage);
        }
    }

    @Override
    public final int getSerializedSize() {
        // -1 means not yet computed; after the first call the cached size is returned.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        for (int i = 0; i < this.pages.size(); i++) {
            // Each element costs a one-byte tag, a varint length and the element's own size.
            size2 += CodedOutputStream.computeMessageSize(1, this.pages.get(i));
        }
        if (this.info != null) {
            ExtraMessage extraMessage = this.info;
            if (extraMessage == null) {
                extraMessage = ExtraMessage.getDefaultInstance();
            }
            size2 += CodedOutputStream.computeMessageSize(2, extraMessage);
        }
        this.memoizedSerializedSize = size2;
        return size2;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg1, Object chancesList) {
        ExtraMessage.Builder builder;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new PagesMessage();
            // This case never returns null, so the message always reports as initialized.
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Freezes the list; info is not frozen by this case.
                this.pages.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder((byte) 0);
            case VISIT:
                Visitor visitor = (Visitor) arg1;
                PagesMessage visitRight = (PagesMessage) chancesList;
                // For a merge, the other message's pages are appended after these.
                this.pages = visitor.visitList(this.pages, visitRight.pages);
                this.info = visitor.visitMessage(this.info, visitRight.info);
                // bitField0 is combined only for a merge.
                if (visitor == MergeFromVisitor.INSTANCE) {
                    this.bitField0 |= visitRight.bitField0;
                }
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg1;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) chancesList;
                boolean done = false;
                while (!done) {
                    try {
                        // 10 is field 1 and 18 is field 2, both length-delimited; 0 ends the
                        // input.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                // Copies the list before the first append when it is still the
                                // shared immutable one.
                                if (!this.pages.isModifiable()) {
                                    this.pages = mutableCopy(this.pages);
                                }
                                // Each record appends one element; three field-1 records give a
                                // list of three in wire order.
                                this.pages.add(input.readMessage(ItemMessage.parser(), extensionRegistry));
                                break;
                            case 18:
                                // A second field-2 record merges into the existing info instead of
                                // replacing it; where both records set the same scalar, the later
                                // one wins.
                                if (this.info != null) {
                                    builder = this.info.toBuilder();
                                } else {
                                    builder = null;
                                }
                                this.info = (ExtraMessage) input.readMessage(ExtraMessage.parser(), extensionRegistry);
                                if (builder != null) {
                                    builder.mergeFrom(this.info);
                                    this.info = builder.buildPartial();
                                    break;
                                }
                                break;
                            default:
                                // Unknown fields are read past and dropped; false, which is
                                // returned for an end-group tag, stops parsing.
                                if (input.skipField(tag)) {
                                    break;
                                }
                                done = true;
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Wrapped unchecked with the partial message attached, because
                        // dynamicMethod declares no checked exceptions.
                        e.setUnfinishedMessage(this);
                        throw new RuntimeException(e);
                    } catch (IOException e2) {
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
                    synchronized (PagesMessage.class) {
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

    public static PagesMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        // Built once and frozen, so builders that copy it start from an empty message.
        PagesMessage defaultInstance = new PagesMessage();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<PagesMessage, PagesMessage.Builder> implements PagesMessageOrBuilder {
        /**
         * Used by the NEW_BUILDER case; the byte argument is ignored.
         */
        Builder(byte b) {
            this();
        }

        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
