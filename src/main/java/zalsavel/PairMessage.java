/*
 * Holds two int32 values as protobuf lite fields 1 and 2, where a zero value is treated as absent
 * and never written. getSerializedSize caches the encoded length, writeTo writes the nonzero
 * fields in order, and dynamicMethod serves the lite runtime's instance, builder, merge, parse and
 * parser requests. An immutable shared default instance backs getDefaultInstance, new builders and
 * the lazily created parser.
 */
package zalsavel;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite.Builder;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;

public final class PairMessage extends GeneratedMessageLite<PairMessage, PairMessage.PairMessageBuilder> implements PairMessageOrBuilder {

    /**
     * Both fields are zero here, so the default instance encodes to zero bytes.
     */
    private static final PairMessage defaultInstance = new PairMessage();
    private static volatile Parser<PairMessage> parser;
    public int first;
    public int second;

    static {
        defaultInstance.makeImmutable();
    }

    private PairMessage() {
    }

    public static PairMessage getDefaultInstance() {
        return defaultInstance;
    }

    public static Parser<PairMessage> getParser() {
        return defaultInstance.getParserForType();
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Zero is skipped on write, so a message whose fields were both set to 0 serializes the
        // same as the default instance.
        if (first != 0) {
            output.writeInt32(1, first);
        }
        if (second != 0) {
            output.writeInt32(2, second);
        }
    }


    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size == -1) {
            size = 0;
            // Example: first = 0 and second = 5 give 0 + computeInt32Size(2, 5) = 1 tag byte + 1
            // value byte = 2; a negative int32 is written as a 10-byte varint, so first = -1 alone
            // gives 11.
            if (first != 0) {
                size += CodedOutputStream.computeInt32Size(1, first);
            }
            if (second != 0) {
                size += CodedOutputStream.computeInt32Size(2, second);
            }
            // Cached once; later changes to first or second would not be reflected in the cached
            // size.
            memoizedSerializedSize = size;
        }
        return size;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg1, Object arg2) {
        // Handles each operation the lite runtime requests; any other operation throws
        // UnsupportedOperationException.
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new PairMessage();
            }
            case IS_INITIALIZED: {
                return defaultInstance;
            }
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new PairMessage.PairMessageBuilder((byte) 0);
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg1;
                PairMessage other = (PairMessage) arg2;
                // Zero counts as not present, so during a merge a nonzero value from the other
                // message replaces this one.
                first = visitor.visitInt(first != 0, first, other.first != 0, other.first);
                second = visitor.visitInt(second != 0, second, other.second != 0, other.second);
                if (visitor == MergeFromVisitor.INSTANCE) {
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg1;
                // The extension registry in arg2 is not read, since neither field is a message.
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // Tag 8 is field 1 as a varint (1 << 3 | 0) and tag 16 is field 2; if
                            // a field repeats, the last value read wins.
                            case 8:
                                first = input.readInt32();
                                break;
                            case 16:
                                second = input.readInt32();
                                break;
                            default:
                                // Unknown fields are skipped; an end-group tag makes skipField
                                // return false and ends parsing.
                                if (!input.skipField(tag)) {
                                    done = true;
                                    break;
                                } else {
                                    break;
                                }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Failures carry this partly filled message so callers can see the values
                        // read so far.
                        e.setUnfinishedMessage(this);
                        throw new RuntimeException(e);
                    } catch (IOException e2) {
                        InvalidProtocolBufferException e3 = new InvalidProtocolBufferException(e2.getMessage());
                        e3.setUnfinishedMessage(this);
                        throw new RuntimeException(e3);
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                return defaultInstance;
            }
            case GET_DEFAULT_INSTANCE: {
                return defaultInstance;
            }
            case GET_PARSER: {
                // Creates the parser at most once, with the volatile field and class lock making
                // the instance visible to all threads.
                if (parser == null) {
                    synchronized (PairMessage.class) {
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

    public static final class PairMessageBuilder extends Builder<PairMessage, PairMessageBuilder> implements PairMessageOrBuilder {
        /**
         * The byte parameter is ignored and only gives NEW_BUILDER a package-visible constructor.
         */
        PairMessageBuilder(byte unused) {
            this();
        }

        private PairMessageBuilder() {
            super(PairMessage.defaultInstance);
        }
    }
}
