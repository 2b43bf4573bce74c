/*
 * Holds a label string, a repeated int list and an optional nested ExtraMessage, encoded in
 * protobuf lite wire format as fields 1, 2 and 4. getSerializedSize computes and caches the
 * encoded length, writeTo emits the fields in field-number order, and dynamicMethod answers the
 * lite runtime's requests for instances, builders, merges, stream parsing and the parser. One
 * shared default instance, made immutable at class load, backs getDefaultInstance, every new
 * builder and the lazily created parser. Parsing accepts field 2 both as separate varints and as a
 * packed length-delimited block.
 */
package zalsavel;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite.Builder;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.protobuf.Internal;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;

public final class IntListMessage extends GeneratedMessageLite<IntListMessage, IntListMessage.IntListMessageBuilder> implements IntListMessageOrBuilder {

    /**
     * Built by the private constructor, so its label is empty and its ids are the empty list,
     * before the static block below freezes it.
     */
    private static final IntListMessage defaultInstance = new IntListMessage();
    /**
     * Volatile so the double-checked locking in GET_PARSER publishes a fully built parser to other
     * threads.
     */
    private static volatile Parser<IntListMessage> parser;
    public String label;
    public Internal.IntList ids;
    private ExtraMessage extra;
    /**
     * Only ever changed by the VISIT case, which ORs in the other message's bits during a merge.
     */
    private int bitField;

    static {
        defaultInstance.makeImmutable();
    }

    private IntListMessage() {
        // Starts as the shared empty list; parsing replaces it with a mutable copy before the
        // first add.
        ids = emptyIntList();
        label = "";
    }

    public static IntListMessage getDefaultInstance() {
        return defaultInstance;
    }

    public static Parser<IntListMessage> getParser() {
        return defaultInstance.getParserForType();
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Computes and caches the size before any bytes are written; the returned value itself is
        // discarded.
        getSerializedSize();
        // An empty label is the default value and is omitted, so an all-default message writes
        // zero bytes.
        if (!label.isEmpty()) {
            output.writeString(1, label);
        }
        for (int i = 0; i < ids.size(); i++) {
            output.writeInt32(2, ids.getInt(i));
        }
        if (extra != null) {
            output.writeMessage(4, extra == null ? ExtraMessage.getDefaultInstance() : extra);
        }
    }


    @Override
    public final int getSerializedSize() {
        // A memoized value of -1 means the size has not been computed yet; any other value is
        // returned unchanged, so the fields must not change after the first call.
        int size = memoizedSerializedSize;
        if (size == -1) {
            size = 0;
            if (!label.isEmpty()) {
                size += CodedOutputStream.computeStringSize(1, label);
            }
            int dataSize = 0;
            for (int i = 0; i < ids.size(); i++) {
                dataSize += CodedOutputStream.computeInt32SizeNoTag(ids.getInt(i));
            }
            size += dataSize;
            // Each element carries its own tag, and the tag for field 2 fits in one byte. Example:
            // ids [1, 300] give data sizes 1 + 2 = 3 plus 2 tag bytes, so 5 bytes.
            size += 1 * ids.size();
            if (extra != null) {
                size += CodedOutputStream.computeMessageSize(4, extra == null ? ExtraMessage.getDefaultInstance() : extra);
            }
            memoizedSerializedSize = size;
        }
        return size;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg1, Object arg2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new IntListMessage();
            }
            case IS_INITIALIZED: {
                return defaultInstance;
            }
            case MAKE_IMMUTABLE: {
                // Freezes the id list so a built message cannot be changed through it.
                ids.makeImmutable();
                return null;
            }
            case NEW_BUILDER: {
                return new IntListMessage.IntListMessageBuilder((byte) 0);
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg1;
                IntListMessage other = (IntListMessage) arg2;
                // The visitor decides the result from the presence flags; an empty label counts as
                // absent.
                label = visitor.visitString(!label.isEmpty(), label, !other.label.isEmpty(), other.label);
                ids = visitor.visitIntList(ids, other.ids);
                extra = visitor.visitMessage(extra, other.extra);
                // Presence bits are combined only when merging, not for other visitors such as
                // equality checks.
                if (visitor == MergeFromVisitor.INSTANCE) {
                    bitField |= other.bitField;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg1;
                ExtensionRegistryLite registry = (ExtensionRegistryLite) arg2;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            // Tag 0 means the end of the input, which ends the loop normally.
                            case 0:
                                done = true;
                                break;
                            // Tag 10 is field 1 with the length-delimited wire type (1 << 3 | 2);
                            // a repeated label overwrites the earlier one.
                            case 10:
                                label = input.readString();
                                break;
                            // Tag 16 is field 2 as a single varint (2 << 3 | 0); each occurrence
                            // appends one value.
                            case 16:
                                if (!ids.isModifiable()) {
                                    ids = mutableCopy(ids);
                                }
                                ids.addInt(input.readInt32());
                                break;
                            case 18:
                                // Tag 18 is field 2 packed: a length prefix bounds the block, and
                                // pushLimit keeps the reads below inside it until popLimit
                                // restores the outer limit.
                                int pushedLimit = input.pushLimit(input.readInt32());

                                // Copies only when the block actually holds bytes, so an empty
                                // packed block leaves the shared list untouched.
                                if (!ids.isModifiable()) {
                                    int currentRemaining = input.getBytesUntilLimit();
                                    if (currentRemaining > 0) {
                                        ids = mutableCopy(ids);
                                    }
                                }
                                // Reads varints until the pushed limit is reached; a zero-length
                                // block adds nothing.
                                do {
                                    int remaining = input.getBytesUntilLimit();
                                    if (remaining <= 0) {
                                        break;
                                    }
                                    ids.addInt(input.readInt32());
                                } while (true);
                                input.popLimit(pushedLimit);
                                break;
                            case 34:
                                // If extra is already set, the newly read message is merged onto a
                                // builder of the old one, so repeated occurrences of field 4
                                // combine rather than replace.
                                ExtraMessage.Builder subBuilder = null;
                                if (extra != null) {
                                    subBuilder = (ExtraMessage.Builder) extra.toBuilder();
                                }
                                extra = input.readMessage(ExtraMessage.getParser(), registry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(extra);
                                    extra = (ExtraMessage) subBuilder.buildPartial();
                                }
                                break;
                            default:
                                // Unknown fields are skipped; skipField returns false on an
                                // end-group tag, which also stops parsing.
                                if (!input.skipField(tag)) {
                                    done = true;
                                    break;
                                } else {
                                    break;
                                }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Attaches the partly parsed message so a caller can inspect what was read
                        // before the failure.
                        e.setUnfinishedMessage(this);
                        throw new RuntimeException(e);
                    } catch (IOException e2) {
                        // Other I/O failures are converted into a protocol buffer exception
                        // carrying the partial message as well.
                        InvalidProtocolBufferException e3 = new InvalidProtocolBufferException(e2.getMessage());
                        e3.setUnfinishedMessage(this);
                        throw new RuntimeException(e3);
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                // The merged data lives in this instance; the returned default instance is not the
                // parse result.
                return defaultInstance;
            }
            case GET_DEFAULT_INSTANCE: {
                return defaultInstance;
            }
            case GET_PARSER: {
                // Double-checked locking: the unsynchronized check avoids locking once the parser
                // exists, and the second check stops two threads from both creating one.
                if (parser == null) {
                    synchronized (IntListMessage.class) {
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(defaultInstance);
                        }
                    }
                }
                return parser;
            }
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class IntListMessageBuilder extends Builder<IntListMessage, IntListMessageBuilder> implements IntListMessageOrBuilder {
        /**
         * The byte argument is ignored; it only gives NEW_BUILDER a package-visible constructor to
         * call.
         */
        IntListMessageBuilder(byte unused) {
            this();
        }

        /**
         * Every builder starts from the shared default instance.
         */
        private IntListMessageBuilder() {
            super(IntListMessage.defaultInstance);
        }
    }
}
