/*
 * Holds viewer settings, a list of owner strings and a nested EnableConfig, and serialises them by
 * hand. write emits each field as a number code from the IntValueWriter plus a value from the
 * adapter that AdapterResolver selects. read maps keys to codes with the FieldIndexReader, fills
 * the matching field and skips any others.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public class ViewerSettings {

	@SerializedName(value= "block_ip_owners")
	public List<String> blockIpOwners;

	@SerializedName(value= "viewer_restrict_mode")
	public EnableConfig viewerRestrictMode;

	public final void write(Gson gson, JsonWriter jsonWriter, IntValueWriter intValueWriter) throws IOException {
		jsonWriter.beginObject();

		if (this != this.blockIpOwners) {
			intValueWriter.writeIntValue(jsonWriter, 61);
			BlockIpOwnersListType type;
			List<String> value = this.blockIpOwners;
			// The list goes through resolveByTypeToken with a BlockIpOwnersListType so the lookup
			// receives the full List<String> type.
			type = new BlockIpOwnersListType();
			AdapterResolver.resolveByTypeToken(gson, type, value).write(jsonWriter, value);
		}

		if ((Object) this != this.viewerRestrictMode) {
			intValueWriter.writeIntValue(jsonWriter, 264);
			Class<EnableConfig> type;
			EnableConfig value = this.viewerRestrictMode;
			type = EnableConfig.class;
			AdapterResolver.resolve(gson, type, value).write(jsonWriter, value);
		}

		jsonWriter.endObject();

	}

	public final void read(Gson gson, JsonReader jsonReader, FieldIndexReader fieldIndexReader) throws IOException {
		jsonReader.beginObject();

		while (jsonReader.hasNext()) {
			final int fieldIndex = fieldIndexReader.readNameCode(jsonReader);
			final boolean isFieldAbsent = jsonReader.peek() == JsonToken.NULL;

			switch (fieldIndex) {
				case 178: {
					if (isFieldAbsent) {
						// An explicit null clears the list, while a missing key leaves it as it
						// was.
						blockIpOwners = null;
						jsonReader.nextNull();
					} else {
						this.blockIpOwners = gson.getAdapter(new BlockIpOwnersListType()).read(jsonReader);
					}
					break;
				}
				case 318: {
					if (isFieldAbsent) {
						viewerRestrictMode = null;
						jsonReader.nextNull();
					} else {
						// The nested object is read by whatever adapter the Gson instance returns
						// for EnableConfig, and it replaces any earlier value.
						this.viewerRestrictMode = gson.getAdapter(EnableConfig.class).read(jsonReader);
					}
					break;
				}
				default: {
					jsonReader.skipValue();
					break;
				}
			}
		}

		jsonReader.endObject();
	}
}
