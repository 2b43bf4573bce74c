/*
 * Describes a product with a name, price, currency and payment list, and serialises it by hand.
 * write emits each field as a number code from the IntValueWriter, followed by a value from the
 * adapter that AdapterResolver picks. read walks an incoming object, maps each key to a code with
 * the FieldIndexReader and assigns the matching field. Price is a primitive float and is written
 * unconditionally.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Product {

	@SerializedName(value= "name")
	private String name;

	@SerializedName(value= "price")
	public float price;

	@SerializedName(value= "currency")
	public String currency;

	/**
	 * The list starts empty. A JSON null for payments replaces it with null, and any list that is
	 * read replaces it outright.
	 */
	@SerializedName(value= "payments")
	public List<String> payments = new ArrayList<>();

	public final void write(Gson gson, JsonWriter jsonWriter, IntValueWriter intValueWriter) throws IOException {
		jsonWriter.beginObject();

		if ((Object) this != this.name) {
			intValueWriter.writeIntValue(jsonWriter, 384);
			Class<String> type;
			String value = this.name;
			type = String.class;
			AdapterResolver.resolve(gson, type, value).write(jsonWriter, value);
		}

		intValueWriter.writeIntValue(jsonWriter, 167);
		Class<Float> type1;
		Float value1 = this.price;
		// Float.TYPE names the primitive type; the price is boxed into value1 so it can go through
		// the generic adapter call.
		type1 = Float.TYPE;
		AdapterResolver.resolve(gson, type1, value1).write(jsonWriter, value1);

		if ((Object) this != this.currency) {
			intValueWriter.writeIntValue(jsonWriter, 496);
			Class<String> type;
			String value = this.currency;
			type = String.class;
			AdapterResolver.resolve(gson, type, value).write(jsonWriter, value);
		}

		if (this != this.payments) {
			intValueWriter.writeIntValue(jsonWriter, 16);
			PaymentsListType type;
			List<String> value = this.payments;
			// A new PaymentsListType is built on each call to carry the List<String> type into
			// resolveByTypeToken.
			type = new PaymentsListType();
			AdapterResolver.resolveByTypeToken(gson, type, value).write(jsonWriter, value);
		}

		jsonWriter.endObject();

	}

	public final void read(Gson gson, JsonReader jsonReader, FieldIndexReader fieldIndexReader) throws IOException {
		jsonReader.beginObject();

		while (jsonReader.hasNext()) {
			final int fieldIndex = fieldIndexReader.readNameCode(jsonReader);
			final boolean isFieldAbsent = jsonReader.peek() == JsonToken.NULL;

			switch (fieldIndex) {
				case 73: {
					if (isFieldAbsent) {
						payments = null;
						jsonReader.nextNull();
					} else {
						this.payments = gson.getAdapter(new PaymentsListType()).read(jsonReader);
					}
					break;
				}
				case 155: {
					if (isFieldAbsent) {
						name = null;
						jsonReader.nextNull();
					} else {
						this.name = gson.getAdapter(String.class).read(jsonReader);
					}
					break;
				}
				case 188: {
					if (isFieldAbsent) {
						currency = null;
						jsonReader.nextNull();
					} else {
						this.currency = gson.getAdapter(String.class).read(jsonReader);
					}
					break;
				}
				case 452: {
					// A JSON null only consumes the token, so price keeps its current value, which
					// is 0.0 on a fresh object.
					if (isFieldAbsent) {
						jsonReader.nextNull();
					} else {
						// The Float from Gson is unboxed with floatValue; the null case never
						// reaches this point because it was handled above.
						this.price = gson.getAdapter(Float.class).read(jsonReader).floatValue();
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
