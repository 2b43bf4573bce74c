/*
 * Protobuf lite message wrapping one repeated string field, values, encoded as field 1.
 * Builder.addValue appends one string at a time. On first use it replaces the default instance's
 * frozen list with a mutable copy. dynamicMethod serves the protobuf runtime for creating,
 * freezing, merging and parsing instances and for the lazily built shared parser. writeTo and the
 * memoized getSerializedSize define the byte layout and must agree.
 */
package zalsavel;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;

public final class StringList extends GeneratedMessageLite<StringList, StringList.Builder> implements StringListOrBuilder {
    private static volatile Parser<StringList> PARSER;
    /**
     * Shared empty instance, frozen by the static block, that newBuilder and Builder start from.
     */
    private static final StringList defaultInstance = new StringList();
    /**
     * Immutable in the default instance; each writer checks isModifiable and copies before adding.
     */
    public Internal.ProtobufList<String> values = GeneratedMessageLite.emptyProtobufList();

    private StringList() {
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<StringList, Builder> implements StringListOrBuilder {
        private Builder() {
            super(StringList.defaultInstance);
        }

        /**
         * copyOnWrite runs before the null check, so a null argument throws NullPointerException
         * only after the builder has taken its own copy.
         */
        public final Builder addValue(String value) {
            copyOnWrite();
            if (value == null) {
                throw new NullPointerException();
            }
            StringList instance = (StringList) this.instance;
            if (!instance.values.isModifiable()) {
                instance.values = GeneratedMessageLite.mutableCopy(instance.values);
            }
            instance.values.add(value);
            return this;
        }
    }

    public static Builder newBuilder() {
        return defaultInstance.toBuilder();
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Each string is written as its own field-1 entry, in order; empty strings are still
        // written, as a repeated element is never skipped.
        for (int i = 0; i < this.values.size(); i++) {
            output.writeString(1, this.values.get(i));
        }
    }

    @Override
    public final int getSerializedSize() {
        // -1 means not yet computed; the result is cached.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        // Each value costs its length prefix plus UTF-8 bytes, then one tag byte per value is
        // added. Example: values "hi" and "" give (1 + 2) + (1 + 0) = 4 plus 2 tag bytes, so 6; an
        // empty list gives 0.
        int dataSize = 0;
        for (int i = 0; i < this.values.size(); i++) {
            dataSize += CodedOutputStream.computeStringSizeNoTag(this.values.get(i));
        }
        size = (dataSize + 0) + (this.values.size() * 1);
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        // Used only in the default branch of parsing, to carry skipField's verdict into done.
        boolean stop = false;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new StringList();
            case IS_INITIALIZED:
                return defaultInstance;
            case MAKE_IMMUTABLE:
                this.values.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                // Only the list is visited; the visitor decides how the other message's values
                // combine with these.
                this.values = ((Visitor) arg0).visitList(this.values, ((StringList) arg1).values);
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                // The extension registry in arg1 is not read here.
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // 10 is field 1, length-delimited; the string is read before the list
                            // is copied, so a failed read leaves the list as it was.
                            case 10:
                                String value = input.readString();
                                if (!this.values.isModifiable()) {
                                    this.values = GeneratedMessageLite.mutableCopy(this.values);
                                }
                                this.values.add(value);
                                break;
                            // Unknown tags are skipped and discarded; parsing stops only when
                            // skipField returns false, as for an end-group tag.
                            default:
                                stop = true;
                                if (input.skipField(tag)) {
                                    stop = false;
                                }
                                done = stop;
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Attach the partial message and wrap it unchecked, as dynamicMethod
                        // declares no checked exceptions.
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
                // class lock with a recheck ensures one parser is stored.
                Parser<StringList> parser = PARSER;
                if (parser == null) {
                    synchronized (StringList.class) {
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

    public static StringList getDefaultInstance() {
        return defaultInstance;
    }

    public static Parser<StringList> getParser() {
        // Delegates to GET_PARSER via the default instance, returning the cached parser.
        return defaultInstance.getParserForType();
    }

    static {
        // Executes after defaultInstance is assigned; freezes its values list so builders must
        // copy it.
        defaultInstance.makeImmutable();
    }
}
