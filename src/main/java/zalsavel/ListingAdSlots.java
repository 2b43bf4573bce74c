/*
 * Holds seven DisplayConfig slots and streams them to and from a JSON object by hand. write emits
 * each slot as an integer-coded key, followed by the value from the adapter that AdapterResolver
 * picks. read walks the members, turns each name into an integer with FieldIndexReader and assigns
 * the matching slot. The Gson instance, reader, writer and both key helpers come from the caller.
 * read recognises only the codes listed in its switch.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class ListingAdSlots
{
	@SerializedName(value = "discover_all")
	public DisplayConfig discoverAll;

	@SerializedName(value = "discover_latest")
	public DisplayConfig discoverLatest;

	@SerializedName(value = "recent")
	public DisplayConfig recent;

	@SerializedName(value = "favorites")
	public DisplayConfig favorites;

	@SerializedName(value = "downloads")
	private DisplayConfig downloads;

	@SerializedName(value = "you_might_like")
	public DisplayConfig youMightLike;

	@SerializedName(value = "manga_listing")
	public DisplayConfig mangaListing;

	/**
	 * Writes one key/value pair per slot in declaration order, each key produced by intValueWriter
	 * from its code; each guard compares the slot with this by identity, so a null slot passes and
	 * is handed to its adapter as null.
	 */
	public final void write(Gson gson, JsonWriter jsonWriter, IntValueWriter intValueWriter) throws IOException {
		jsonWriter.beginObject();

		if (((Object) this != discoverAll))
		{
			intValueWriter.writeIntValue(jsonWriter, 191);
			AdapterResolver.<DisplayConfig>adapterFor(gson, DisplayConfig.class, discoverAll).write(jsonWriter, discoverAll);
		}
		if (((Object) this != discoverLatest))
		{
			intValueWriter.writeIntValue(jsonWriter, 233);
			AdapterResolver.<DisplayConfig>adapterFor(gson, DisplayConfig.class, discoverLatest).write(jsonWriter, discoverLatest);
		}
		if (((Object) this != recent))
		{
			intValueWriter.writeIntValue(jsonWriter, 520);
			AdapterResolver.<DisplayConfig>adapterFor(gson, DisplayConfig.class, recent).write(jsonWriter, recent);
		}
		if (((Object) this != favorites))
		{
			intValueWriter.writeIntValue(jsonWriter, 236);
			AdapterResolver.<DisplayConfig>adapterFor(gson, DisplayConfig.class, favorites).write(jsonWriter, favorites);
		}
		if (((Object) this != downloads))
		{
			intValueWriter.writeIntValue(jsonWriter, 244);
			AdapterResolver.<DisplayConfig>adapterFor(gson, DisplayConfig.class, downloads).write(jsonWriter, downloads);
		}
		if (((Object) this != youMightLike))
		{
			intValueWriter.writeIntValue(jsonWriter, 104);
			AdapterResolver.<DisplayConfig>adapterFor(gson, DisplayConfig.class, youMightLike).write(jsonWriter, youMightLike);
		}
		if (((Object) this != mangaListing))
		{
			intValueWriter.writeIntValue(jsonWriter, 103);
			AdapterResolver.<DisplayConfig>adapterFor(gson, DisplayConfig.class, mangaListing).write(jsonWriter, mangaListing);
		}
		jsonWriter.endObject();
	}

	/**
	 * Loops until hasNext is false; each member name is first converted to an integer by
	 * indexLookup.readNameCode, and only then is the value peeked, so the switch gets both the
	 * code and whether the value is JSON null.
	 */
	public final void read(Gson gson, JsonReader jsonReader, FieldIndexReader indexLookup)
			throws IOException
	{
		jsonReader.beginObject();
		while (jsonReader.hasNext()) {
			int fieldIndex = indexLookup.readNameCode(jsonReader);
			// Peeking after the name has been consumed tells each branch whether to decode a value
			// or just consume a null.
			boolean isNotNull = jsonReader.peek() != JsonToken.NULL;
			if (true) {
				switch (fieldIndex) {
				case 241:
					if (isNotNull) {
						discoverAll = ((DisplayConfig) gson.getAdapter(DisplayConfig.class).read(jsonReader));
					} else {
						// A JSON null clears the slot, and nextNull consumes the token so the loop
						// can move on to the next member.
						discoverAll = null;
						jsonReader.nextNull();
					}
					break;
				case 419:
					if (isNotNull) {
						discoverLatest = ((DisplayConfig) gson.getAdapter(DisplayConfig.class).read(jsonReader));
					} else {
						discoverLatest = null;
						jsonReader.nextNull();
					}
					break;
				case 468:
					if (isNotNull) {
						recent = ((DisplayConfig) gson.getAdapter(DisplayConfig.class).read(jsonReader));
					} else {
						recent = null;
						jsonReader.nextNull();
					}
					break;
				case 578:
					if (isNotNull) {
						favorites = ((DisplayConfig) gson.getAdapter(DisplayConfig.class).read(jsonReader));
					} else {
						favorites = null;
						jsonReader.nextNull();
					}
					break;
				case 217:
					if (isNotNull) {
						downloads = ((DisplayConfig) gson.getAdapter(DisplayConfig.class).read(jsonReader));
					} else {
						downloads = null;
						jsonReader.nextNull();
					}
					break;
				case 60:
					if (isNotNull) {
						youMightLike = ((DisplayConfig) gson.getAdapter(DisplayConfig.class).read(jsonReader));
					} else {
						youMightLike = null;
						jsonReader.nextNull();
					}
					break;
				case 258:
					if (isNotNull) {
						mangaListing = ((DisplayConfig) gson.getAdapter(DisplayConfig.class).read(jsonReader));
					} else {
						mangaListing = null;
						jsonReader.nextNull();
					}
					break;
				// For an unrecognised code the whole value is skipped, nested objects included, so
				// extra members are ignored without desynchronising the stream.
				default:
					jsonReader.skipValue();
					break;
				}
			} else {
				jsonReader.skipValue();
			}
		}
		// Consumes the closing brace; by this point the loop has drained every member.
		jsonReader.endObject();
	}
}
