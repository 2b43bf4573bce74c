/*
 * Adapts a Kotlin Function1 into a Gson JsonDeserializer. Each call wraps the JSON element, the
 * target type and Gson's context, through a delegate, into a DeserializerContext. It then returns
 * whatever the function produces as T.
 */
package zalsavel;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import java.lang.reflect.Type;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class JsonAdapters$1<T> implements JsonDeserializer<T> {

    @Override
    public final T deserialize(JsonElement element,
            Type type, JsonDeserializationContext context) {

        Function1 converter = this.converter;

        // Null element, type or context throws before the converter runs.
        Intrinsics.checkNotNullParameter(element, "json");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(context, "context");

        DeserializerContext.DeserializerContextDelegate delegate
                = new DeserializerContext.DeserializerContextDelegate(context);

        DeserializerContext input = new DeserializerContext(element, type, delegate);

        // The cast to T is unchecked, so a wrong result type fails only where the caller uses it.
        return (T) converter.invoke(input);
    }
    
    
    /**
     * Must be assigned before Gson calls deserialize.
     */
    Function1 converter;
}
