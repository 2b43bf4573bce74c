/*
 * Gson type adapter for SubscriptionDetail that maps JSON null to and from a null object.
 * Otherwise it delegates to the object's own writeJson or readJson, passing the shared Gson with
 * the IntValueWriter or FieldIndexReader.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.zalsavel.mangarock.android.service.subscription.model.SubscriptionDetail;

import java.io.IOException;

public final class SubscriptionDetailAdapter extends TypeAdapter implements AdapterFactory {
	public SubscriptionDetailAdapter(Gson gson, FieldIndexReader reader, IntValueWriter intValueWriter) {
		this.gson = gson;
		this.fieldIndexReader = reader;
		this.intValueWriter = intValueWriter;
	}

	@Override
	public final void write(JsonWriter writer, Object obj) throws IOException {
		SubscriptionDetail object = (SubscriptionDetail) obj;
		if (object == null)
			writer.nullValue();
		else
			object.writeJson(this.gson, writer, this.intValueWriter);
	}

	@Override
	public final Object read(JsonReader reader) throws IOException {
		final SubscriptionDetail result;
		if (reader.peek() == JsonToken.NULL) {
			// The null token is consumed so the reader moves past it before null is returned.
			reader.skipValue();
			result = null;
		} else {
			result = new SubscriptionDetail();
			// readJson fills the fresh instance in place.
			result.readJson(this.gson, reader, this.fieldIndexReader);
		}

		return result;
	}

	private Gson gson;
	private FieldIndexReader fieldIndexReader;
	private IntValueWriter intValueWriter;
}
