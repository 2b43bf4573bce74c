package zalsavel;

import com.google.gson.JsonSerializationContext;
import java.lang.reflect.Type;
import kotlin.jvm.internal.Intrinsics;

public final class JsonAdapters$2<T> implements JsonSerializer<T> {


    @Override
    public final ComponentData serialize(T any, Type type, JsonSerializationContext context) {
        // Null arguments are rejected before any conversion starts.
        Intrinsics.checkNotNullParameter(any, "src");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(context, "context");
        // The converter must return a ComponentData, otherwise this cast throws
        // ClassCastException.
        return (ComponentData) converter.convert(
            new SerializerContext<>(
                any,
                type,
                new SerializerContext.SerializerContextDelegate(context)));
    }

    JsonConverter converter;
}
