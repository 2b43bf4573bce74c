/*
 * Gson TypeAdapter for ConfigSet. A null value maps to JSON null; any other value is handed to
 * ConfigSet's own writeJson and readJson, along with the Gson instance and the code reader and
 * writer fixed at construction.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ItemAdapter extends TypeAdapter implements AdapterFactory {
	private Gson gson;
	private FieldIndexReader fieldIndexReader;
	private IntValueWriter intValueWriter;

	/**
	 * The three collaborators are stored once and reused on every read and write call.
	 */
	public ItemAdapter(Gson context, FieldIndexReader indexReader, IntValueWriter fieldTypes) {
		this.gson = context;
		this.fieldIndexReader = indexReader;
		this.intValueWriter = fieldTypes;
	}

	@Override
	public final void write(JsonWriter out, Object value) throws IOException {
		if (value == null) {
			out.nullValue();
		} else {
			((ConfigSet) value).writeJson(gson, out, intValueWriter);
		}
	}

	@Override
	public final Object read(JsonReader in) throws IOException {
		ConfigSet metadataValueObj;
		// A JSON null token is consumed with skipValue so the reader moves past it, and null is
		// returned instead of an empty ConfigSet.
		if (in.peek() == JsonToken.NULL) {
			in.skipValue();
			metadataValueObj = null;
		} else {
			metadataValueObj = new ConfigSet();
			metadataValueObj.readJson(gson, in, fieldIndexReader);
		}
		return metadataValueObj;
	}
}
