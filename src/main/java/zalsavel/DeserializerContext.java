package zalsavel;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import java.lang.reflect.Type;

/**
 * What a JSON converter function reads from: the element, its type and the Gson context to deserialize nested values with (JsonAdapters$1); written from that caller.
 */
public final class DeserializerContext {
    public final JsonElement json;
    public final Type type;
    public final DeserializerContextDelegate context;

    public DeserializerContext(JsonElement json, Type type, DeserializerContextDelegate context) {
        this.json = json;
        this.type = type;
        this.context = context;
    }

    public static final class DeserializerContextDelegate {
        public final JsonDeserializationContext gsonContext;

        public DeserializerContextDelegate(JsonDeserializationContext gsonContext) {
            this.gsonContext = gsonContext;
        }
    }
}
