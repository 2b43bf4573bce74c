/*
 * Holds manga settings and serialises them by hand. write emits each field as a number-coded key
 * plus a value written by the adapter that AdapterResolver returns. read matches codes from the
 * FieldIndexReader in a switch, fills the fields and skips unknown keys. The three primitive
 * booleans and the int array are written unconditionally. On read, a JSON null leaves a boolean
 * unchanged, so a null flag stays false on a new instance, while the array and String fields are
 * set to null.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class MangaSettings2 {

	@SerializedName(value= "enable")
	public boolean enabled;

	@SerializedName(value= "force_usage_for_sources")
	public int[] forceUsageForSources;

	@SerializedName(value= "favorites_migration_enable")
	public boolean favoritesMigrationEnabled;

	@SerializedName(value= "source_info_link")
	public String sourceInfoLink;

	@SerializedName(value= "show_manga_info_summary")
	public boolean showMangaInfoSummary;

	public final void write(Gson gson, JsonWriter jsonWriter, IntValueWriter intValueWriter) throws IOException {

		jsonWriter.beginObject();

		if (true) {
			intValueWriter.writeIntValue(jsonWriter, 204);
			Class<Boolean> type;
			Boolean value = this.enabled;
			// Boolean.TYPE names the primitive boolean class, matching the field's declared type,
			// while the field itself is boxed into value for the adapter call.
			type = Boolean.TYPE;
			AdapterResolver.resolve(gson, type, value).write(jsonWriter, value);
		}

		if (true) {
			intValueWriter.writeIntValue(jsonWriter, 157);
			Class<int[]> type;
			int[] value = this.forceUsageForSources;
			// The array is written even when it is null; the null reference is passed straight to
			// the resolver and the adapter.
			type = int[].class;
			AdapterResolver.resolve(gson, type, value).write(jsonWriter, value);
		}

		if (true) {
			intValueWriter.writeIntValue(jsonWriter, 491);
			Class<Boolean> type;
			Boolean value = this.favoritesMigrationEnabled;
			type = Boolean.TYPE;
			AdapterResolver.resolve(gson, type, value).write(jsonWriter, value);
		}

		if ((Object) this != this.sourceInfoLink) {
			intValueWriter.writeIntValue(jsonWriter, 216);
			Class<String> type;
			String value = this.sourceInfoLink;
			type = String.class;
			AdapterResolver.resolve(gson, type, value).write(jsonWriter, value);
		}

		if (true) {
			intValueWriter.writeIntValue(jsonWriter, 166);
			Class<Boolean> type;
			Boolean value = this.showMangaInfoSummary;
			type = Boolean.TYPE;
			AdapterResolver.resolve(gson, type, value).write(jsonWriter, value);
		}

		jsonWriter.endObject();
	}

	public final void read(Gson gson, JsonReader jsonReader, FieldIndexReader fieldIndexReader) throws IOException {
		jsonReader.beginObject();

		while (jsonReader.hasNext()) {
			final int fieldIndex = fieldIndexReader.readNameCode(jsonReader);
			final boolean isFieldAbsent = jsonReader.peek() == JsonToken.NULL;

			if (false) {
				jsonReader.skipValue();
			} else {
				switch (fieldIndex) {
					// The "enable" key is matched here as 254 but written as 204, the same pair
					// that ExperimentConfig uses for its own "enable" key.
					case 254: {
						if (isFieldAbsent) {
							// Only the null token is consumed; enabled keeps its previous value
							// because a primitive cannot hold null.
							jsonReader.nextNull();
						} else {
							// The Boolean returned by the adapter is auto-unboxed into the
							// primitive field; the null case was already diverted above.
							this.enabled = gson.getAdapter(Boolean.class).read(jsonReader);
						}
						break;
					}
					case 266: {
						if (isFieldAbsent) {
							forceUsageForSources = null;
							jsonReader.nextNull();
						} else {
							// The array is read with whatever adapter the Gson instance has for
							// int[], and it replaces any earlier array rather than merging with
							// it.
							this.forceUsageForSources = gson.getAdapter(int[].class).read(jsonReader);
						}
						break;
					}
					case 274: {
						if (isFieldAbsent) {
							jsonReader.nextNull();
						} else {
							this.showMangaInfoSummary = gson.getAdapter(Boolean.class).read(jsonReader);
						}
						break;
					}
					case 289: {
						if (isFieldAbsent) {
							jsonReader.nextNull();
						} else {
							this.favoritesMigrationEnabled = gson.getAdapter(Boolean.class).read(jsonReader);
						}
						break;
					}
					case 466: {
						if (isFieldAbsent) {
							sourceInfoLink = null;
							jsonReader.nextNull();
						} else {
							this.sourceInfoLink = gson.getAdapter(String.class).read(jsonReader);
						}
						break;
					}
					default: {
						jsonReader.skipValue();
						break;
					}
				}
			}
		}

		jsonReader.endObject();
	}
}
