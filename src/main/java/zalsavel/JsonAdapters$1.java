package zalsavel;

import com.google.gson.JsonDeserializationContext;
import java.lang.reflect.Type;
import kotlin.jvm.internal.Intrinsics;

public final class JsonAdapters$1<T> implements JsonDeserializer<T> {

    @Override
    public final T deserialize(ComponentData element,
            Type type, JsonDeserializationContext context) {

        // converter must be set before the first call, otherwise convert throws
        // NullPointerException.
        JsonConverter converter = this.converter;

        Intrinsics.checkNotNullParameter(element, "json");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(context, "context");

        DeserializerContext.DeserializerContextDelegate delegate
                = new DeserializerContext.DeserializerContextDelegate(context);

        DeserializerContext input = new DeserializerContext(element, type, delegate);

        // Unchecked cast: a result of the wrong type fails only where the caller uses it as T.
        return (T) converter.convert(input);
    }
    
    
    JsonConverter converter;
}
