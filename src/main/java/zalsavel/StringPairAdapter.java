/*
 * Gson TypeAdapter for StringPair. Null is written as JSON null and read back as null; any other
 * value is delegated to StringPair's own write and read, using the Gson instance and code reader
 * and writer given at construction.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class StringPairAdapter extends TypeAdapter implements AdapterFactory {
	private Gson gson;
	private FieldIndexReader fieldIndexReader;
	private IntValueWriter intValueWriter;

	/**
	 * Holds its collaborators for every later call; none of them is replaced afterwards.
	 */
	public StringPairAdapter(Gson context, FieldIndexReader indexReader, IntValueWriter fieldTypes) {
		this.gson = context;
		this.fieldIndexReader = indexReader;
		this.intValueWriter = fieldTypes;
	}

	@Override
	public final void write(JsonWriter out, Object value) throws IOException {
		if (value == null) {
			out.nullValue();
		} else {
			((StringPair) value).write(gson, out, intValueWriter);
		}
	}

	@Override
	public final Object read(JsonReader in) throws IOException {
		StringPair stringPair;
		// Peeking first lets a JSON null yield null instead of a StringPair with both members
		// null.
		if (in.peek() == JsonToken.NULL) {
			in.skipValue();
			stringPair = null;
		} else {
			stringPair = new StringPair();
			stringPair.read(gson, in, fieldIndexReader);
		}
		return stringPair;
	}
}
