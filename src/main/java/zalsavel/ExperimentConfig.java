/*
 * Holds four optional experiment settings, all boxed types, and serialises them by hand. write
 * emits an object whose keys go through the IntValueWriter as number codes and whose values go
 * through adapters chosen by AdapterResolver. read walks an incoming object, turns each key into a
 * code with the FieldIndexReader and fills the matching field. Write and read use different codes
 * for the same field: "enable" is written as 204 but matched as 254.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class ExperimentConfig {

	@SerializedName(value= "enable")
	public Boolean enabled;

	@SerializedName(value= "experiment")
	public String experiment;

	@SerializedName(value= "variation")
	public String variation;

	@SerializedName(value= "scale")
	public Float scale;

	/**
	 * Fields are emitted in declaration order (enable, experiment, variation, scale), each as a
	 * code followed by its value.
	 */
	public final void write(Gson gson, JsonWriter jsonWriter, IntValueWriter intValueWriter) throws IOException {
		jsonWriter.beginObject();

		if ((Object) this != this.enabled) {
			intValueWriter.writeIntValue(jsonWriter, 204);
			Class<Boolean> type;
			Boolean value = this.enabled;
			type = Boolean.class;
			AdapterResolver.resolve(gson, type, value).write(jsonWriter, value);
		}

		if ((Object) this != this.experiment) {
			intValueWriter.writeIntValue(jsonWriter, 221);
			Class<String> type;
			String value = this.experiment;
			type = String.class;
			AdapterResolver.resolve(gson, type, value).write(jsonWriter, value);
		}

		if ((Object) this != this.variation) {
			intValueWriter.writeIntValue(jsonWriter, 74);
			Class<String> type;
			String value = this.variation;
			type = String.class;
			AdapterResolver.resolve(gson, type, value).write(jsonWriter, value);
		}

		if ((Object) this != this.scale) {
			intValueWriter.writeIntValue(jsonWriter, 257);
			Class<Float> type;
			Float value = this.scale;
			type = Float.class;
			AdapterResolver.resolve(gson, type, value).write(jsonWriter, value);
		}

		jsonWriter.endObject();

	}

	public final void read(Gson gson, JsonReader jsonReader, FieldIndexReader fieldIndexReader) throws IOException {
		jsonReader.beginObject();

		while (jsonReader.hasNext()) {
			final int fieldIndex = fieldIndexReader.readNameCode(jsonReader);
			// This is checked before the switch so that each case can consume an explicit JSON
			// null with nextNull and store null, instead of asking an adapter to parse it.
			final boolean isFieldAbsent = jsonReader.peek() == JsonToken.NULL;

			switch (fieldIndex) {
				// Scale is written with code 257 but matched here as 98.
				case 98: {
					if (isFieldAbsent) {
						scale = null;
						jsonReader.nextNull();
					} else {
						this.scale = gson.getAdapter(Float.class).read(jsonReader);
					}
					break;
				}
				case 254: {
					if (isFieldAbsent) {
						enabled = null;
						jsonReader.nextNull();
					} else {
						this.enabled = gson.getAdapter(Boolean.class).read(jsonReader);
					}
					break;
				}
				case 302: {
					if (isFieldAbsent) {
						variation = null;
						jsonReader.nextNull();
					} else {
						this.variation = gson.getAdapter(String.class).read(jsonReader);
					}
					break;
				}
				case 310: {
					if (isFieldAbsent) {
						experiment = null;
						jsonReader.nextNull();
					} else {
						this.experiment = gson.getAdapter(String.class).read(jsonReader);
					}
					break;
				}
				// Keys whose code matches no field have their value skipped, so unknown properties
				// are ignored without breaking the walk through the object.
				default: {
					jsonReader.skipValue();
					break;
				}
			}
		}

		jsonReader.endObject();
	}
}
