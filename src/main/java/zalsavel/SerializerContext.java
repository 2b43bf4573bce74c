package zalsavel;

import com.google.gson.JsonSerializationContext;
import java.lang.reflect.Type;

/**
 * What a JSON converter function writes from: the value, its type and the Gson context to serialize nested values with (JsonAdapters$2); written from that caller.
 */
public final class SerializerContext<T> {
    public final T src;
    public final Type type;
    public final SerializerContextDelegate context;

    public SerializerContext(T src, Type type, SerializerContextDelegate context) {
        this.src = src;
        this.type = type;
        this.context = context;
    }

    public static final class SerializerContextDelegate {
        public final JsonSerializationContext gsonContext;

        public SerializerContextDelegate(JsonSerializationContext gsonContext) {
            this.gsonContext = gsonContext;
        }
    }
}
