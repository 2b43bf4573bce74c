package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * Adapter lookup for the generated model writers. Like Gson's own field writer, it takes the
 * value's runtime class where the declared type cannot write the value itself: Object, a type
 * variable, an interface or an abstract class. Otherwise, and for null, the declared type's
 * adapter.
 */
public final class AdapterResolver {

    private AdapterResolver() {
    }

    public static TypeAdapter resolve(Gson gson, TypeToken<?> declared, Object value) {
        Type type = declared.getType();
        if (value != null && value.getClass() != type
                && (type instanceof TypeVariable || type instanceof Class && isOpen((Class<?>) type))) {
            return gson.getAdapter(value.getClass());
        }
        return gson.getAdapter(declared);
    }

    public static TypeAdapter resolve(Gson gson, Type type, Object value) {
        return resolve(gson, TypeToken.get(type), value);
    }

    private static boolean isOpen(Class<?> type) {
        return type == Object.class
                || !type.isPrimitive() && !type.isArray() && Modifier.isAbstract(type.getModifiers());
    }

    // The generated writers name this lookup in several ways; all mean resolve.
    public static TypeAdapter forClass(Gson gson, Type type, Object value) { return resolve(gson, type, value); }
    public static TypeAdapter resolveClassAdapter(Gson gson, Type type, Object value) { return resolve(gson, type, value); }
    public static TypeAdapter adapterForClass(Gson gson, Type type, Object value) { return resolve(gson, type, value); }
    public static TypeAdapter getAdapter(Gson gson, Type type, Object value) { return resolve(gson, type, value); }
    public static TypeAdapter adapterFor(Gson gson, Type type, Object value) { return resolve(gson, type, value); }
    public static TypeAdapter resolveTypeAdapter(Gson gson, TypeToken<?> type, Object value) { return resolve(gson, type, value); }
    public static TypeAdapter resolveToken(Gson gson, TypeToken<?> type, Object value) { return resolve(gson, type, value); }
    public static TypeAdapter resolveWithToken(Gson gson, TypeToken<?> type, Object value) { return resolve(gson, type, value); }
    public static TypeAdapter adapterForType(Gson gson, TypeToken<?> type, Object value) { return resolve(gson, type, value); }
    public static TypeAdapter resolveByTypeToken(Gson gson, TypeToken<?> type, Object value) { return resolve(gson, type, value); }
    public static TypeAdapter resolveByToken(Gson gson, TypeToken<?> type, Object value) { return resolve(gson, type, value); }
    public static TypeAdapter adapterForToken(Gson gson, TypeToken<?> type, Object value) { return resolve(gson, type, value); }
}
