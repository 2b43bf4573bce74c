/*
 * Converts a cache record's field map to a JSON object string and back. toJson writes each entry's
 * name and passes the value to writeValue, which recurses into lists. fromJson reads a JSON stream
 * back into a map through Apollo's cache reader.
 */
package zalsavel;

import com.apollographql.apollo.cache.normalized.CacheReference;
import com.apollographql.apollo.internal.json.BufferedSourceJsonReader;
import com.apollographql.apollo.internal.json.CacheJsonStreamReader;
import com.apollographql.apollo.internal.json.JsonWriter;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import okio.Buffer;
import okio.BufferedSource;

public final class RecordJson {
	public static String toJson(Map<String, Object> fields) {
		if (fields == null) {
			throw new NullPointerException(
					String.valueOf("fields == null"));
		}
		final Buffer buffer = new Buffer();
		final JsonWriter writer = JsonWriter.of(buffer);
		// A null field value is written as JSON null rather than the field name being dropped.
		writer.setSerializeNulls(true);
		// An IOException from the writer is rethrown as a RuntimeException, so toJson declares no
		// checked exception.
		try {
			writer.beginObject();
			for (Map.Entry<String, Object> field : fields.entrySet()) {
				final String fieldName = field.getKey();
				final Object fieldValue = field.getValue();
				writer.name(fieldName);
				writeValue(fieldValue, writer);
			}
			writer.endObject();
			writer.close();
			return buffer.readUtf8();
		} catch (final IOException e) {
			throw new RuntimeException(e);
		}
	}

	public static Map<String, Object> fromJson(BufferedSource source)
			throws IOException {
		return new CacheJsonStreamReader(new BufferedSourceJsonReader(source)).toMap();
	}

	private static void writeValue(final Object value, final JsonWriter writer)
			throws IOException {
		if (value == null) {
			writer.nullValue();
		} else if (value instanceof String) {
			writer.value((String) value);
		} else if (value instanceof Boolean) {
			writer.value(((Boolean) value).booleanValue());
		} else if (value instanceof Number) {
			writer.value((Number) value);
		} else if (value instanceof CacheReference) {
			// A reference whose key is A is written as the string ApolloCacheReference{A}.
			writer.value(String.format("ApolloCacheReference{%s}",
					((CacheReference) value).key()));
		} else if (value instanceof List) {
			writer.beginArray();
			for (Object element : ((List) value)) {
				writeValue(element, writer);
			}
			writer.endArray();
		} else {
			// Maps and any other unlisted type end up here, so a field holding a nested map makes
			// toJson throw.
			throw new RuntimeException(
					"Unsupported record value type: " + value.getClass());
		}
	}
}
