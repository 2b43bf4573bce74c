/*
 * Protobuf lite message holding a repeated list of ItemMessage entries (field 1) and an enabled
 * flag (field 2). The Builder edits its own copy of the instance and starts from the shared
 * default instance. The static block freezes that instance's item list, so each add first swaps in
 * a mutable copy. dynamicMethod is the hook the protobuf runtime calls to create, freeze, merge
 * and parse instances and to fetch the lazily built parser. writeTo and the memoized
 * getSerializedSize must agree byte for byte.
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

public final class EntryBatch extends GeneratedMessageLite<EntryBatch, EntryBatch.Builder> implements AuxOrBuilder {
    /**
     * Built lazily under a class lock in GET_PARSER; volatile so a thread that sees it non-null
     * also sees a fully constructed parser.
     */
    private static volatile Parser<EntryBatch> PARSER;
    /**
     * Shared empty instance, frozen by the static block at the end, so its items list cannot be
     * modified and must be copied before any add.
     */
    private static final EntryBatch defaultInstance = new EntryBatch();
    public boolean enabled;
    public Internal.ProtobufList<ItemMessage> items = emptyProtobufList();
    /**
     * Presence bits; in this class they are only OR-merged in VISIT.
     */
    private int bitField0;

    private EntryBatch() {
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<EntryBatch, Builder> implements AuxOrBuilder {
        private Builder() {
            super(EntryBatch.defaultInstance);
        }

        /**
         * copyOnWrite runs first so the builder stops sharing its instance; null is then rejected
         * with NullPointerException before anything is added.
         */
        public final Builder addItem(ItemMessage value) {
            copyOnWrite();
            if (value == null) {
                throw new NullPointerException();
            }
            EntryBatch instance = (EntryBatch) this.instance;
            // The list inherited from the default instance is immutable, so the first add replaces
            // it with a mutable copy and later adds reuse that copy.
            if (!instance.items.isModifiable()) {
                instance.items = GeneratedMessageLite.mutableCopy(instance.items);
            }
            instance.items.add(value);
            return this;
        }

        /**
         * Setting false makes the flag vanish from the encoding, since writeTo skips false.
         */
        public final Builder setEnabled(boolean value) {
            copyOnWrite();
            ((EntryBatch) this.instance).enabled = value;
            return this;
        }
    }

    public static Builder newBuilder() {
        return defaultInstance.toBuilder();
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Each item becomes its own length-delimited field-1 entry, in list order; an empty list
        // writes nothing.
        for (int i = 0; i < this.items.size(); i++) {
            output.writeMessage(1, this.items.get(i));
        }
        // False is left out, so a message with no items and enabled false encodes to zero bytes.
        if (this.enabled) {
            output.writeBool(2, this.enabled);
        }
    }

    @Override
    public final int getSerializedSize() {
        // -1 marks a size not yet computed; the first call caches the total. Example: one item of
        // 3 bytes costs 1 tag + 1 length + 3 = 5, and enabled true adds 1 tag + 1 value = 2, for
        // 7.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        for (int i = 0; i < this.items.size(); i++) {
            size += CodedOutputStream.computeMessageSize(1, this.items.get(i));
        }
        if (this.enabled) {
            size += CodedOutputStream.computeBoolSize(2, this.enabled);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        // z serves as the other-side presence flag in VISIT and as the loop stop flag in
        // MERGE_FROM_STREAM.
        boolean z = false;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new EntryBatch();
            case IS_INITIALIZED:
                return defaultInstance;
            case MAKE_IMMUTABLE:
                // Freezes the item list, including the default instance's list from the static
                // block.
                this.items.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                EntryBatch other = (EntryBatch) arg1;
                this.items = visitor.visitList(this.items, other.items);
                boolean z2 = this.enabled;
                if (other.enabled) {
                    z = true;
                }
                // Arguments are this-present, this-value, other-present, other-value, with
                // presence meaning true, so a merged-in false does not clear an existing true.
                this.enabled = visitor.visitBoolean(z2, z2, z, other.enabled);
                if (visitor == MergeFromVisitor.INSTANCE) {
                    this.bitField0 |= other.bitField0;
                }
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                z = false;
                // Reads tag by tag until end of input (tag 0) or a tag that skipField refuses,
                // such as an end-group tag.
                while (!z) {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                z = true;
                                break;
                            // 10 is field 1 with wire type 2; each occurrence parses one
                            // ItemMessage and appends it in order.
                            case 10:
                                if (!this.items.isModifiable()) {
                                    this.items = GeneratedMessageLite.mutableCopy(this.items);
                                }
                                this.items.add(input.readMessage(ItemMessage.getParser(), extensionRegistry));
                                break;
                            // 16 is field 2 with wire type 0; any non-zero varint reads as true.
                            case 16:
                                this.enabled = input.readRawVarint64() != 0;
                                break;
                            // Unknown fields are skipped and dropped, as nothing here keeps them.
                            default:
                                if (input.skipField(tag)) {
                                    break;
                                }
                                z = true;
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The partly filled message is attached and the exception wrapped
                        // unchecked, since dynamicMethod declares no checked exceptions.
                        e.setUnfinishedMessage(this);
                        throw new RuntimeException(e);
                    } catch (IOException e2) {
                        String message = e2.getMessage();
                        InvalidProtocolBufferException invalidProtocolBufferException = new InvalidProtocolBufferException(message);
                        invalidProtocolBufferException.setUnfinishedMessage(this);
                        throw new RuntimeException(invalidProtocolBufferException);
                    }
                }
                // falls through: parsing answers with the default instance
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case GET_PARSER:
                // Double-checked lazy init: the volatile field is read without locking, and the
                // class lock plus a recheck ensures one parser is stored.
                Parser<EntryBatch> parser = PARSER;
                if (parser == null) {
                    synchronized (EntryBatch.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(defaultInstance);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static EntryBatch getDefaultInstance() {
        return defaultInstance;
    }

    public static Parser<EntryBatch> getParser() {
        // Goes through GET_PARSER on the default instance, so every call returns the same cached
        // parser.
        return defaultInstance.getParserForType();
    }

    static {
        // Runs after defaultInstance is assigned, as static initializers run in textual order;
        // freezing it forces builders to copy before writing.
        defaultInstance.makeImmutable();
    }
}
