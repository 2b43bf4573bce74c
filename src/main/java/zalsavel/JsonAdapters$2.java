/*
 * Adapts a Kotlin Function1 into a Gson JsonSerializer. Each call wraps the source object, its
 * type and Gson's context, through a delegate, into a SerializerContext. It then returns the
 * function's result as the JSON tree.
 */
package zalsavel;

import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import java.lang.reflect.Type;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class JsonAdapters$2<T> implements JsonSerializer<T> {


    @Override
    public final JsonElement serialize(T any, Type type, JsonSerializationContext context) {
        // A null source object throws here, before the converter is invoked.
        Intrinsics.checkNotNullParameter(any, "src");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(context, "context");
        // The converter must return a JsonElement, otherwise this cast throws
        // ClassCastException.
        return (JsonElement) converter.invoke(
            new SerializerContext<>(
                any,
                type,
                new SerializerContext.SerializerContextDelegate(context)));
    }

    /**
     * Must be assigned before Gson calls serialize.
     */
    Function1 converter;
}
