/*
 * Protobuf lite message with a name string (field 1), an optional nested ExtraMessage in metadata
 * (field 4) and a repeated int32 list of codes (field 6). An empty name and null metadata count as
 * absent and are left out of the encoding. Codes are written with one tag per value, but parsing
 * accepts both that form and the packed length-delimited form. dynamicMethod is the hook the
 * protobuf runtime calls to create, freeze, merge and parse instances and to get the cached
 * parser. getSerializedSize must match writeTo exactly and caches its answer.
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

public final class Record extends GeneratedMessageLite<Record, Record.Builder> implements RecordOrBuilder {
    private static volatile Parser<Record> PARSER;
    /**
     * Shared empty instance frozen by the static block; Builder starts from it.
     */
    private static final Record defaultInstance = new Record();
    /**
     * Presence bits, only OR-merged in VISIT.
     */
    private int bitField;
    public Internal.IntList codes = emptyIntList();
    /**
     * Null means unset; only a non-null value is written or counted.
     */
    public ExtraMessage metadata;
    public String name = "";

    private Record() {
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<Record, Builder> implements RecordOrBuilder {
        private Builder() {
            super(Record.defaultInstance);
        }
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // The result is discarded; the call only fills memoizedSerializedSize before writing.
        getSerializedSize();
        // An empty name is the default and is skipped.
        if (!this.name.isEmpty()) {
            output.writeString(1, this.name);
        }
        if (this.metadata != null) {
            output.writeMessage(4, this.metadata == null ? ExtraMessage.getDefaultInstance() : this.metadata);
        }
        // Unpacked: every code gets its own one-byte field-6 tag followed by its varint, so a
        // negative code costs 1 + 10 bytes.
        for (int i = 0; i < this.codes.size(); i++) {
            output.writeInt32(6, this.codes.getInt(i));
        }
    }

    @Override
    public final int getSerializedSize() {
        // -1 marks not yet computed; the total is cached afterwards.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!this.name.isEmpty()) {
            size = 0 + CodedOutputStream.computeStringSize(1, this.name);
        }
        if (this.metadata != null) {
            size += CodedOutputStream.computeMessageSize(4, this.metadata == null ? ExtraMessage.getDefaultInstance() : this.metadata);
        }
        // dataSize counts only varint bodies; the last step adds one byte per code for tag 48,
        // which fits in one byte. Example: name "ab" gives 1 + 1 + 2 = 4; codes 5 and 300 give 1 +
        // 2 = 3 body bytes plus 2 tag bytes, so the total is 9.
        int dataSize = 0;
        for (int i = 0; i < this.codes.size(); i++) {
            dataSize += CodedOutputStream.computeInt32SizeNoTag(this.codes.getInt(i));
        }
        size = (size + dataSize) + (this.codes.size() * 1);
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        boolean z = false;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Record();
            case IS_INITIALIZED:
                return defaultInstance;
            case MAKE_IMMUTABLE:
                this.codes.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                Record other = (Record) arg1;
                // Presence for name is non-emptiness, so a merge replaces name only when the other
                // name is non-empty.
                this.name = visitor.visitString(!this.name.isEmpty(), this.name, !other.name.isEmpty(), other.name);
                this.codes = visitor.visitIntList(this.codes, other.codes);
                // Null counts as absent on either side.
                this.metadata = visitor.visitMessage(this.metadata, other.metadata);
                if (visitor == MergeFromVisitor.INSTANCE) {
                    this.bitField |= other.bitField;
                }
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean z2 = false;
                while (!z2) {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            // Tag 0 means end of input.
                            case 0:
                                z2 = true;
                                break;
                            // 10 is field 1, length-delimited; a repeated name replaces the
                            // earlier one.
                            case 10:
                                this.name = input.readString();
                                break;
                            // 34 is field 4, length-delimited. When metadata is already set, the
                            // newly read message is merged into a builder of the old one, so
                            // repeated occurrences combine instead of the last one winning.
                            case 34:
                                com.google.protobuf.GeneratedMessageLite.Builder builder = null;
                                if (this.metadata != null) {
                                    builder = (ExtraMessage.Builder) this.metadata.toBuilder();
                                }
                                this.metadata = input.readMessage(ExtraMessage.getParser(), extensionRegistry);
                                if (builder != null) {
                                    builder.mergeFrom(this.metadata);
                                    this.metadata = (ExtraMessage) builder.buildPartial();
                                    break;
                                }
                                break;
                            // 48 is field 6 with wire type 0, a single unpacked code;
                            // readRawVarint32 keeps the low 32 bits, so negative int32 values sent
                            // as 10-byte varints come back intact.
                            case 48:
                                if (!this.codes.isModifiable()) {
                                    this.codes = GeneratedMessageLite.mutableCopy(this.codes);
                                }
                                this.codes.addInt(input.readRawVarint32());
                                break;
                            // 50 is field 6 with wire type 2: a packed run of varints led by its
                            // byte length. pushLimit confines reading to that run and returns the
                            // previous limit, which is kept in tag for popLimit.
                            case 50:
                                tag = input.pushLimit(input.readRawVarint32());
                                if (!this.codes.isModifiable()) {
                                    // bytes left before the current limit, -1 when no limit is set
                                    int bytesUntilLimit = input.getBytesUntilLimit();
                                    // A zero-length run skips the copy and leaves the shared
                                    // immutable list untouched.
                                    if (bytesUntilLimit > 0) {
                                        this.codes = GeneratedMessageLite.mutableCopy(this.codes);
                                    }
                                }
                                // Reads varints until the run's bytes are used up; a varint
                                // running past the limit makes the stream throw.
                                while (true) {
                                    int bytesUntilLimit = input.getBytesUntilLimit();
                                    if (bytesUntilLimit <= 0) {
                                        break;
                                    }
                                    this.codes.addInt(input.readRawVarint32());
                                }
                                // restore the limit saved before the packed field
                                input.popLimit(tag);
                                break;
                            // Unknown fields are skipped; z, and so the loop end, becomes true
                            // only when skipField returns false, as for an end-group tag.
                            default:
                                z = true;
                                if (input.skipField(tag)) {
                                    z = false;
                                }
                                z2 = z;
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The partly parsed message is attached and the exception wrapped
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
                // Double-checked lazy init on the volatile PARSER: the class is locked only while
                // it is unset, and the recheck inside ensures one parser is stored.
                Parser<Record> parser = PARSER;
                if (parser == null) {
                    synchronized (Record.class) {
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

    public static Record getDefaultInstance() {
        return defaultInstance;
    }

    public static Parser<Record> getParser() {
        // Routes through GET_PARSER on the default instance, so every call gets the same cached
        // parser.
        return defaultInstance.getParserForType();
    }

    static {
        // Runs after defaultInstance is assigned; freezing its codes list makes later writers copy
        // it first.
        defaultInstance.makeImmutable();
    }
}
