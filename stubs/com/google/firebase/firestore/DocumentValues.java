// Replacement for Cloud Firestore: turns the app's values (maps, lists, model objects) into stored document
// values and back, as the SDK's mapper does (public fields and getters/setters; integers as Long, decimals
// as Double; a null @ServerTimestamp Date becomes the write time).
package com.google.firebase.firestore;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class DocumentValues {
    private DocumentValues() {
    }

    // ---- writes ----

    /** The document after set(data[, options]); existing is not changed. */
    static Map<String, Object> applySet(Map<String, Object> existing, Object data, SetOptions options) {
        if (data == null) {
            throw new IllegalArgumentException("Provided data must not be null.");
        }
        Date now = new Date();
        Map<String, Object> encoded = encodeDocument(data, now);
        if (options == null || !options.isMerge() || existing == null) {
            return stripDeletes(encoded);
        }
        Map<String, Object> result = copyMap(existing);
        merge(result, encoded);
        return result;
    }

    /** The document after update(fields); dotted keys name nested fields. */
    static Map<String, Object> applyUpdate(Map<String, Object> existing, Map<String, Object> fields, String path)
            throws FirebaseFirestoreException {
        if (existing == null) {
            throw new FirebaseFirestoreException("No document to update: " + path, FirebaseFirestoreException.Code.NOT_FOUND);
        }
        Date now = new Date();
        Map<String, Object> result = copyMap(existing);
        for (Map.Entry<String, Object> entry : fields.entrySet()) {
            String[] segments = entry.getKey().split("\\.");
            Map<String, Object> target = result;
            for (int i = 0; i < segments.length - 1; i++) {
                Object child = target.get(segments[i]);
                if (!(child instanceof Map)) {
                    child = new LinkedHashMap<String, Object>();
                    target.put(segments[i], child);
                }
                target = asMap(child);
            }
            String last = segments[segments.length - 1];
            Object value = entry.getValue();
            if (FieldValue.isDelete(value)) {
                target.remove(last);
            } else {
                Object encoded = encode(value, now);
                target.put(last, encoded instanceof Map ? stripDeletes(asMap(encoded)) : encoded);
            }
        }
        return result;
    }

    private static void merge(Map<String, Object> into, Map<String, Object> from) {
        for (Map.Entry<String, Object> entry : from.entrySet()) {
            Object value = entry.getValue();
            Object old = into.get(entry.getKey());
            if (FieldValue.isDelete(value)) {
                into.remove(entry.getKey());
            } else if (value instanceof Map && old instanceof Map) {
                merge(asMap(old), asMap(value));
            } else {
                into.put(entry.getKey(), value instanceof Map ? stripDeletes(asMap(value)) : value);
            }
        }
    }

    private static Map<String, Object> stripDeletes(Map<String, Object> map) {
        map.values().removeIf(FieldValue::isDelete);
        for (Object value : map.values()) {
            if (value instanceof Map) {
                stripDeletes(asMap(value));
            }
        }
        return map;
    }

    private static Map<String, Object> encodeDocument(Object data, Date now) {
        Object encoded = encode(data, now);
        if (!(encoded instanceof Map)) {
            throw new IllegalArgumentException("Invalid data. Data must be a Map or a suitable POJO object, but it was " + data.getClass().getName());
        }
        return asMap(encoded);
    }

    private static Object encode(Object value, Date now) {
        if (value == null || value instanceof String || value instanceof Boolean || value instanceof FieldValue) {
            return value;
        }
        if (value instanceof Double || value instanceof Float) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof Character) {
            return value.toString();
        }
        if (value instanceof Date) {
            return new Date(((Date) value).getTime());
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                if (!(entry.getKey() instanceof String)) {
                    throw new IllegalArgumentException("Maps with non-string keys are not supported");
                }
                map.put((String) entry.getKey(), encode(entry.getValue(), now));
            }
            return map;
        }
        if (value instanceof Collection) {
            List<Object> list = new ArrayList<>();
            for (Object item : (Collection<?>) value) {
                list.add(encode(item, now));
            }
            return list;
        }
        if (value.getClass().isArray()) {
            throw new IllegalArgumentException("Serializing Arrays is not supported, please use Lists instead");
        }
        return encodeBean(value, now);
    }

    private static Map<String, Object> encodeBean(Object bean, Date now) {
        Map<String, Object> map = new LinkedHashMap<>();
        try {
            for (Method method : bean.getClass().getMethods()) {
                String property = getterProperty(method);
                if (property != null) {
                    map.put(property, encodeProperty(method.invoke(bean), method.isAnnotationPresent(ServerTimestamp.class), now));
                }
            }
            for (Field field : bean.getClass().getFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())) {
                    map.put(field.getName(), encodeProperty(field.get(bean), field.isAnnotationPresent(ServerTimestamp.class), now));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Could not serialize object of class " + bean.getClass().getName(), e);
        }
        return map;
    }

    private static Object encodeProperty(Object value, boolean serverTimestamp, Date now) {
        if (value == null && serverTimestamp) {
            return new Date(now.getTime());
        }
        return encode(value, now);
    }

    private static String getterProperty(Method method) {
        if (Modifier.isStatic(method.getModifiers()) || method.getParameterTypes().length != 0
                || method.getDeclaringClass() == Object.class) {
            return null;
        }
        String name = method.getName();
        if (name.startsWith("get") && name.length() > 3 && method.getReturnType() != void.class) {
            return decapitalize(name.substring(3));
        }
        if (name.startsWith("is") && name.length() > 2 && method.getReturnType() == boolean.class) {
            return decapitalize(name.substring(2));
        }
        return null;
    }

    private static String decapitalize(String name) {
        return Character.toLowerCase(name.charAt(0)) + name.substring(1);
    }

    // ---- reads ----

    static Map<String, Object> copyMap(Map<String, Object> map) {
        Map<String, Object> copy = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            copy.put(entry.getKey(), copyValue(entry.getValue()));
        }
        return copy;
    }

    private static Object copyValue(Object value) {
        if (value instanceof Map) {
            return copyMap(asMap(value));
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object item : (List<?>) value) {
                list.add(copyValue(item));
            }
            return list;
        }
        if (value instanceof Date) {
            return new Date(((Date) value).getTime());
        }
        return value;
    }

    static <T> T toObject(Map<String, Object> data, Class<T> valueType) {
        @SuppressWarnings("unchecked")
        T result = (T) decode(data, valueType);
        return result;
    }

    private static Object decode(Object value, Type type) {
        if (value == null) {
            return null;
        }
        if (type instanceof WildcardType) {
            return decode(value, ((WildcardType) type).getUpperBounds()[0]);
        }
        if (type instanceof ParameterizedType) {
            ParameterizedType parameterized = (ParameterizedType) type;
            Class<?> raw = (Class<?>) parameterized.getRawType();
            Type[] arguments = parameterized.getActualTypeArguments();
            if (Map.class.isAssignableFrom(raw)) {
                Map<String, Object> map = new java.util.HashMap<>();
                for (Map.Entry<String, Object> entry : asMap(requireType(value, Map.class)).entrySet()) {
                    map.put(entry.getKey(), decode(entry.getValue(), arguments[1]));
                }
                return map;
            }
            if (Collection.class.isAssignableFrom(raw)) {
                List<Object> list = new ArrayList<>();
                for (Object item : (List<?>) requireType(value, List.class)) {
                    list.add(decode(item, arguments[0]));
                }
                return list;
            }
            return decode(value, raw);
        }
        if (type instanceof GenericArrayType || !(type instanceof Class)) {
            throw new IllegalArgumentException("Deserializing to " + type + " is not supported");
        }
        Class<?> target = (Class<?>) type;
        if (target == Object.class) {
            return copyValue(value);
        }
        if (target == String.class) {
            return requireType(value, String.class);
        }
        if (target == boolean.class || target == Boolean.class) {
            return requireType(value, Boolean.class);
        }
        if (target == int.class || target == Integer.class) {
            return ((Number) requireType(value, Number.class)).intValue();
        }
        if (target == long.class || target == Long.class) {
            return ((Number) requireType(value, Number.class)).longValue();
        }
        if (target == double.class || target == Double.class) {
            return ((Number) requireType(value, Number.class)).doubleValue();
        }
        if (target == float.class || target == Float.class) {
            return ((Number) requireType(value, Number.class)).floatValue();
        }
        if (target == short.class || target == Short.class) {
            return ((Number) requireType(value, Number.class)).shortValue();
        }
        if (target == Date.class) {
            return new Date(((Date) requireType(value, Date.class)).getTime());
        }
        if (target.isEnum()) {
            return enumValue(target, (String) requireType(value, String.class));
        }
        if (Map.class.isAssignableFrom(target) || Collection.class.isAssignableFrom(target)) {
            return copyValue(value);
        }
        return decodeBean(asMap(requireType(value, Map.class)), target);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object enumValue(Class target, String name) {
        return Enum.valueOf(target, name);
    }

    private static Object decodeBean(Map<String, Object> map, Class<?> target) {
        try {
            Constructor<?> constructor = target.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object bean = constructor.newInstance();
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                String property = entry.getKey();
                Method setter = findSetter(target, property);
                if (setter != null) {
                    setter.invoke(bean, decode(entry.getValue(), setter.getGenericParameterTypes()[0]));
                    continue;
                }
                Field field = findField(target, property);
                if (field != null) {
                    Object decoded = decode(entry.getValue(), field.getGenericType());
                    if (decoded != null || !field.getType().isPrimitive()) {
                        field.set(bean, decoded);
                    }
                }
            }
            return bean;
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException("Class " + target.getName() + " does not define a no-argument constructor.", e);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Could not deserialize object of class " + target.getName(), e);
        }
    }

    private static Method findSetter(Class<?> target, String property) {
        String name = "set" + Character.toUpperCase(property.charAt(0)) + property.substring(1);
        for (Method method : target.getMethods()) {
            if (method.getName().equals(name) && method.getParameterTypes().length == 1
                    && !Modifier.isStatic(method.getModifiers())) {
                return method;
            }
        }
        return null;
    }

    private static Field findField(Class<?> target, String property) {
        try {
            Field field = target.getField(property);
            return Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers()) ? null : field;
        } catch (NoSuchFieldException e) {
            return null;
        }
    }

    private static Object requireType(Object value, Class<?> type) {
        if (!type.isInstance(value)) {
            throw new IllegalArgumentException("Failed to convert value of type " + value.getClass().getName() + " to " + type.getSimpleName());
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asMap(Object value) {
        return (Map<String, Object>) value;
    }
}
