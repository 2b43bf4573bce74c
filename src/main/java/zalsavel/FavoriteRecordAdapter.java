/*
 * Gson TypeAdapter that reads and writes a MangaModels.MangaSummary through the summary's own
 * writeJson and readJson, passing along the Gson, key reader and key writer it was built with.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class FavoriteRecordAdapter extends TypeAdapter implements AdapterFactory {
	private Gson gson;
	private FieldIndexReader fieldReader;
	private IntValueWriter fieldWriter;

	public FavoriteRecordAdapter(Gson gson, FieldIndexReader fieldReader, IntValueWriter fieldWriter) {
		this.gson = gson;
		this.fieldReader = fieldReader;
		this.fieldWriter = fieldWriter;
	}

	@Override
	public final void write(JsonWriter out, Object value) throws IOException {
		// Null becomes a JSON null; any other value is cast, so a value of another type throws
		// ClassCastException.
		if (value == null) {
			out.nullValue();
		} else {
			((MangaModels.MangaSummary) value).writeJson(gson, out, fieldWriter);
		}
	}

	@Override
	public final Object read(JsonReader json) throws IOException {
		MangaModels.MangaSummary summary;
		// A JSON null is consumed and null is returned; otherwise a new summary fills itself from
		// the stream.
		if (json.peek() == JsonToken.NULL) {
			json.skipValue();
			summary = null;
		} else {
		summary = new MangaModels.MangaSummary();
		summary.readJson(gson, json, fieldReader);
		}
		return summary;
	}
	
}
