/*
 * Gson TypeAdapter for FavoriteSyncRecord that hands all field work to the record's own write and
 * read, using the Gson and key helpers given at construction.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class FavoriteSyncRecordAdapter extends TypeAdapter implements AdapterFactory {
	private Gson gson;
	private FieldIndexReader fieldReader;
	private IntValueWriter fieldWriter;

	public FavoriteSyncRecordAdapter(Gson gson, FieldIndexReader fieldReader, IntValueWriter fieldWriter) {
		this.gson = gson;
		this.fieldReader = fieldReader;
		this.fieldWriter = fieldWriter;
	}

	@Override
	public final void write(JsonWriter out, Object value) throws IOException {
		// Null is written as a JSON null; any other value is cast to FavoriteSyncRecord.
		if (value == null) {
			out.nullValue();
		} else {
			((FavoriteSyncRecord) value).write(gson, out, fieldWriter);
		}
	}

	@Override
	public final Object read(JsonReader json) throws IOException {
		FavoriteSyncRecord record;
		// A JSON null is consumed and null is returned; otherwise a fresh record reads the whole
		// object.
		if (json.peek() == JsonToken.NULL) {
			json.skipValue();
			record = null;
		} else {
			record = new FavoriteSyncRecord();
			record.read(gson, json, fieldReader);
		}
		return record;
	}
	
}
