// Stand-in for the Contentful delivery SDK (com.contentful.java.cda.TransformQuery): turns entries into the
// app's annotated model classes. Queries find no entries here (no CMS server). The app's code calls
// transform(entry), the transform of one entry, as the SDK's own query function does.
package com.contentful.java.cda;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Collections;

import io.reactivex.Flowable;

public class TransformQuery<Transformed> {
    private final Class<Transformed> type;

    TransformQuery(Class<Transformed> type) {
        this.type = type;
    }

    public Flowable<Collection<Transformed>> all() {
        return Flowable.just(Collections.<Transformed>emptyList());
    }

    /** The entry's id and fields set on a new instance of the query's type, by the field annotations. */
    public Transformed transform(CDAEntry entry) {
        try {
            Transformed result = type.getDeclaredConstructor().newInstance();
            for (Field field : type.getFields()) {
                Object value = null;
                ContentfulSystemField system = field.getAnnotation(ContentfulSystemField.class);
                ContentfulField content = field.getAnnotation(ContentfulField.class);
                if (system != null && "id".equals(system.value())) {
                    value = entry.id;
                } else if (content != null && entry.fields != null) {
                    value = entry.fields.get(content.value());
                }
                if (value != null && field.getType().isInstance(value)) {
                    field.set(result, value);
                }
            }
            return result;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot transform entry into " + type.getName(), e);
        }
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    public @interface ContentfulEntryModel {
        String value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface ContentfulField {
        String value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface ContentfulSystemField {
        String value();
    }
}
