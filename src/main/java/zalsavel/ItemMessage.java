package zalsavel;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;

/**
 * The element message of ConfigMessage's settings map and EntryBatch's repeated items. Written from
 * those callers (in the form of ExtraMessage): they read none of its fields, so it holds none, and
 * reading it skips whatever fields the input has.
 */
public final class ItemMessage extends GeneratedMessageLite<ItemMessage, ItemMessage.Builder> {

    private static final ItemMessage defaultInstance = new ItemMessage();
    private static volatile Parser<ItemMessage> parser;

    static {
        defaultInstance.makeImmutable();
    }

    private ItemMessage() {
    }

    public static ItemMessage getDefaultInstance() {
        return defaultInstance;
    }

    public static Parser<ItemMessage> getParser() {
        return defaultInstance.getParserForType();
    }

    /** The same parser, under the name PagesMessage and TextItemsMessage call. */
    public static Parser<ItemMessage> parser() {
        return getParser();
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
    }

    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size == -1) {
            size = 0;
            memoizedSerializedSize = size;
        }
        return size;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg1, Object arg2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ItemMessage();
            case IS_INITIALIZED:
                return defaultInstance;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                return this;
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag == 0 || !input.skipField(tag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.setUnfinishedMessage(this);
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
                        wrapped.setUnfinishedMessage(this);
                        throw new RuntimeException(wrapped);
                    }
                }
                return defaultInstance;
            }
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case GET_PARSER:
                if (parser == null) {
                    synchronized (ItemMessage.class) {
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(defaultInstance);
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ItemMessage, Builder> {
        private Builder() {
            super(ItemMessage.defaultInstance);
        }
    }
}
