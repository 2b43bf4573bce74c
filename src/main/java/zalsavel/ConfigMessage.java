/*
 * Holds a lite protobuf message and converts it to and from the wire format. Field 1 is a string,
 * field 2 is a string-keyed map of ItemMessage, and fields 3 and 4 are ExtraMessage values.
 * writeTo and getSerializedSize walk the fields in the same order and must stay in step, because
 * the memoized size is used as the length prefix when this message is nested. dynamicMethod is the
 * one entry point the lite runtime calls for creation, freezing, visitor merges, stream parsing
 * and parser lookup. Builder edits its instance through copyOnWrite, and DefaultEntryHolder
 * supplies the entry codec that writing, sizing and parsing of the map all share.
 */
package zalsavel;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;
import java.io.IOException;
import java.util.Map;

public final class ConfigMessage extends GeneratedMessageLite<ConfigMessage, ConfigMessage.Builder> implements ReservedOptionsB {
    /**
     * Shared empty message, built and frozen in the static initializer; builders start from it and
     * the parser uses it as its template.
     */
    private static final ConfigMessage DEFAULT_INSTANCE;
    /**
     * Created on the first GET_PARSER request under the class lock; volatile so the unlocked
     * double-checked read sees a fully built parser.
     */
    private static volatile Parser<ConfigMessage> PARSER;
    /**
     * Only VISIT changes it, ORing in the other message's bits during a merge.
     */
    private int bitField0;
    /**
     * Field 4; null means absent, so writeTo and getSerializedSize skip it.
     */
    public ExtraMessage detail;
    /**
     * Field 3, with the same null-means-absent rule as detail.
     */
    private ExtraMessage summary;
    /**
     * Field 1; the empty string counts as unset and is never written.
     */
    public String title = "";
    /**
     * Field 2; starts as the shared immutable empty map and is replaced by a mutable copy before
     * the first insert.
     */
    public MapFieldLite<String, ItemMessage> settings = MapFieldLite.emptyMapField();

    private ConfigMessage() {
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Because an empty title is skipped, setting it to an empty string and leaving it unset
        // produce identical bytes.
        if (!this.title.isEmpty()) {
            output.writeString(1, this.title);
        }
        // Entries go out in the map's iteration order, one field-2 record per entry; an empty map
        // writes nothing.
        for (Map.Entry<String, ItemMessage> entry : this.settings.entrySet()) {
            MapEntryLite<String, ItemMessage> defaultEntry = DefaultEntryHolder.DEFAULT_ENTRY;
            String key = entry.getKey();
            ItemMessage item = entry.getValue();
            // each map entry is a length-delimited message with key 1 and value 2
            defaultEntry.serializeTo(output, 2, key, item);
        }
        // Field 3 is written before field 4, keeping the output in ascending field order.
        if (this.summary != null) {
            ExtraMessage extraMessage = this.summary;
            if (extraMessage == null) {
                extraMessage = ExtraMessage.getDefaultInstance();
            }
            output.writeMessage(3, extraMessage);
        }
        if (this.detail != null) {
            ExtraMessage extraMessage2 = this.detail;
            if (extraMessage2 == null) {
                extraMessage2 = ExtraMessage.getDefaultInstance();
            }
            output.writeMessage(4, extraMessage2);
        }
    }

    @Override
    public final int getSerializedSize() {
        // -1 marks a size not yet computed; after the first computation the cached value is
        // returned without rescanning the fields.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if (!this.title.isEmpty()) {
            // Example: a title of two ASCII characters costs 1 tag byte, 1 length byte and 2 data
            // bytes, which is 4.
            size2 = 0 + CodedOutputStream.computeStringSize(1, this.title);
        }
        for (Map.Entry<String, ItemMessage> entry : this.settings.entrySet()) {
            MapEntryLite<String, ItemMessage> defaultEntry = DefaultEntryHolder.DEFAULT_ENTRY;
            String key = entry.getKey();
            ItemMessage value = entry.getValue();
            // For each entry this adds the field-2 tag size, the length prefix and the entry
            // bytes. It must agree with the bytes writeTo emits per entry, or the memoized size
            // is wrong.
            size2 += defaultEntry.computeMessageSize(2, key, value);
        }
        if (this.summary != null) {
            ExtraMessage extraMessage = this.summary;
            if (extraMessage == null) {
                extraMessage = ExtraMessage.getDefaultInstance();
            }
            // Adds the one-byte tag for field 3, the varint length and the nested message's own
            // size.
            size2 += CodedOutputStream.computeMessageSize(3, extraMessage);
        }
        if (this.detail != null) {
            ExtraMessage extraMessage2 = this.detail;
            if (extraMessage2 == null) {
                extraMessage2 = ExtraMessage.getDefaultInstance();
            }
            size2 += CodedOutputStream.computeMessageSize(4, extraMessage2);
        }
        // Caching the total lets later calls reuse it, including LayoutMessage when it sizes its
        // header.
        this.memoizedSerializedSize = size2;
        return size2;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(ConfigMessage prototype) {
        // Starts from the default and merges the prototype in, so the prototype's set fields and
        // map entries are copied over.
        return (Builder) ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg1, Object chancesList) {
        ExtraMessage.Builder builder;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ConfigMessage();
            case IS_INITIALIZED:
                // This case never returns null, so the message always reports as initialized.
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Freezes the map so a shared instance such as DEFAULT_INSTANCE cannot be changed
                // through it; the message-typed fields are not frozen here.
                this.settings.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder((byte) 0);
            case VISIT:
                Visitor visitor = (Visitor) arg1;
                ConfigMessage visitRight = (ConfigMessage) chancesList;
                // Each side's title counts as present only when non-empty, which is how the
                // visitor decides whether either side set it.
                this.title = visitor.visitString(!this.title.isEmpty(), this.title, !visitRight.title.isEmpty(), visitRight.title);
                this.settings = visitor.visitMap(this.settings, visitRight.settings);
                this.summary = visitor.visitMessage(this.summary, visitRight.summary);
                this.detail = visitor.visitMessage(this.detail, visitRight.detail);
                // bitField0 is combined only for a merge; any other visitor leaves it alone.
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
                        // A tag is the field number times 8 plus the wire type, so 10, 18, 26 and
                        // 34 are fields 1 to 4 as length-delimited values, and 0 means end of
                        // input.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                // A repeated field 1 overwrites the earlier title; bytes that are
                                // not valid UTF-8 raise InvalidProtocolBufferException.
                                this.title = input.readStringRequireUtf8();
                                break;
                            case 18:
                                // The map may still be the shared immutable empty one, so it is
                                // copied before the first entry is added.
                                if (!this.settings.isMutable()) {
                                    this.settings = this.settings.mutableCopy();
                                }
                                // Reads one entry and puts it into the map; a repeated key
                                // replaces the earlier value.
                                DefaultEntryHolder.DEFAULT_ENTRY.parseInto(this.settings, input, extensionRegistry);
                                break;
                            case 26:
                                // When field 3 already holds a value, the old one is kept in a
                                // builder so the new occurrence merges into it instead of
                                // replacing it.
                                if (this.summary != null) {
                                    builder = this.summary.toBuilder();
                                } else {
                                    builder = null;
                                }
                                this.summary = (ExtraMessage) input.readMessage(ExtraMessage.parser(), extensionRegistry);
                                if (builder != null) {
                                    // Example: if one field-3 record sets one subfield and a
                                    // second record sets another, the summary ends up with both;
                                    // where both records set the same scalar, the second wins.
                                    builder.mergeFrom(this.summary);
                                    this.summary = builder.buildPartial();
                                    break;
                                }
                                break;
                            case 34:
                                // Same merge-on-repeat rule as field 3.
                                if (this.detail != null) {
                                    builder = this.detail.toBuilder();
                                } else {
                                    builder = null;
                                }
                                this.detail = (ExtraMessage) input.readMessage(ExtraMessage.parser(), extensionRegistry);
                                if (builder != null) {
                                    builder.mergeFrom(this.detail);
                                    this.detail = builder.buildPartial();
                                    break;
                                }
                                break;
                            default:
                                // Unknown fields are read past and dropped; skipField returns
                                // false on an end-group tag, which also ends the loop.
                                if (input.skipField(tag)) {
                                    break;
                                }
                                done = true;
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Attaches the partly filled message to the exception, then wraps it
                        // unchecked, because dynamicMethod declares no checked exceptions.
                        e.setUnfinishedMessage(this);
                        throw new RuntimeException(e);
                    } catch (IOException e2) {
                        // Any other I/O failure becomes an InvalidProtocolBufferException with the
                        // same message before it is wrapped.
                        InvalidProtocolBufferException e = new InvalidProtocolBufferException(e2.getMessage());
                        e.setUnfinishedMessage(this);
                        throw new RuntimeException(e);
                    }
                }
                // parsing done: falls through and returns the default instance
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // The unlocked read is the fast path; the second check under the lock stops two
                // threads from each creating a parser.
                if (PARSER == null) {
                    synchronized (ConfigMessage.class) {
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

    public static ConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<ConfigMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    static {
        // Built once per class load and frozen, so every builder's copy-on-write starts from an
        // unchanged empty message.
        ConfigMessage defaultInstance = new ConfigMessage();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ConfigMessage, ConfigMessage.Builder> implements ReservedOptionsB {
        /**
         * copyOnWrite runs before the null check, so a null value can still cause the copy before
         * NullPointerException is thrown; the title stays unchanged.
         */
        public final Builder setTitle(String value) {
            copyOnWrite();
            if (value != null) {
                ((ConfigMessage) this.instance).title = value;
                return this;
            }
            throw new NullPointerException();
        }

        /**
         * Both arguments are checked before copyOnWrite, so a null key or value throws without
         * touching the instance; an existing key has its value replaced.
         */
        public final Builder putSettings(String key, ItemMessage value) {
            if (key == null) {
                throw new NullPointerException();
            } else if (value == null) {
                throw new NullPointerException();
            } else {
                copyOnWrite();
                ConfigMessage instance = (ConfigMessage) this.instance;
                // The instance's map can still be the immutable default, so it is copied before
                // put.
                if (!instance.settings.isMutable()) {
                    instance.settings = instance.settings.mutableCopy();
                }
                instance.settings.put(key, value);
                return this;
            }
        }

        public final Builder setDetail(ExtraMessage value) {
            copyOnWrite();
            if (value != null) {
                ((ConfigMessage) this.instance).detail = value;
                return this;
            }
            throw new NullPointerException();
        }

        /**
         * Used by the NEW_BUILDER case; the byte argument is ignored.
         */
        Builder(byte b) {
            this();
        }

        private Builder() {
            super(ConfigMessage.DEFAULT_INSTANCE);
        }
    }

    /**
     * The holder class delays building the entry codec until the settings map is first written,
     * sized or parsed, not when ConfigMessage loads.
     */
    static final class DefaultEntryHolder {
        static final MapEntryLite<String, ItemMessage> DEFAULT_ENTRY;

        static {
            WireFormat.FieldType keyType = WireFormat.FieldType.STRING;
            WireFormat.FieldType valueType = WireFormat.FieldType.MESSAGE;
            ItemMessage defaultValue = ItemMessage.getDefaultInstance();
            // Declares a string key and an ItemMessage value; when an entry record leaves out its
            // key or value, parsing fills in these defaults.
            DEFAULT_ENTRY = MapEntryLite.newDefaultInstance(keyType, "", valueType, defaultValue);
        }

        private DefaultEntryHolder() {
        }
    }
}
