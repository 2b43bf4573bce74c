/*
 * Gson TypeAdapter for LoggerImpl values, using Logger's field helpers with the given indexer and
 * namer. JSON null maps to null both ways. Other values are written as an empty object, and
 * reading builds a new LoggerImpl while skipping every field.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@SuppressWarnings("ALL")
public final class ModelTypeAdapter extends TypeAdapter implements AdapterFactory {

	private Gson gson;
	private FieldIndexReader indexer;
	private IntValueWriter namer;

	public ModelTypeAdapter(Gson gson, FieldIndexReader indexer, IntValueWriter namer) {
		this.gson = gson;
		this.indexer = indexer;
		this.namer = namer;
	}

	@Override
	public final void write(JsonWriter writer, Object item) throws IOException {
		// Non-null items must be LoggerImpl, or the cast throws.
		if (item == null) {
			writer.nullValue();
		} else {
			((LoggerImpl) item).writeFields(gson, writer, namer);
		}
	}

	@Override
	public final Object read(JsonReader reader) throws IOException {
		LoggerImpl model;
		if (reader.peek() == JsonToken.NULL) {
			reader.skipValue();
			model = null;
		} else {
			model = new LoggerImpl();
			model.readFields(gson, reader, indexer);
		}
		return model;
	}
}
