/*
 * Gson TypeAdapter for MMItem that passes the field work to the item's own write and read, along
 * with the Gson and key helpers it holds.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class MMAdapter extends TypeAdapter implements AdapterFactory {
	private Gson gson;
	private FieldIndexReader fieldReader;
	private IntValueWriter fieldWriter;

	public MMAdapter(Gson gson, FieldIndexReader fieldReader, IntValueWriter fieldWriter) {
		this.gson = gson;
		this.fieldReader = fieldReader;
		this.fieldWriter = fieldWriter;
	}

	@Override
	public final void write(JsonWriter out, Object value) throws IOException {
		// A null value is written as a JSON null; any other value must be an MMItem.
		if (value == null) {
			out.nullValue();
		} else {
			((MMItem) value).write(gson, out, fieldWriter);
		}
	}

	@Override
	public final Object read(JsonReader json) throws IOException {
		MMItem item;
		// A JSON null is skipped and yields null; otherwise a new MMItem reads the object.
		if (json.peek() == JsonToken.NULL) {
			json.skipValue();
			item = null;
		} else {
			item = new MMItem();
			item.read(gson, json, fieldReader);
		}
		return item;
	}
}
