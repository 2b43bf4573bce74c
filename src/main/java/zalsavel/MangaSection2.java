/*
 * Models one content section of a sections response: an id, a type, a nested MangaComponent and a
 * title and subtitle. The title and subtitle are each kept both as a raw JSON element and as a
 * string map. getTitleJson and getSubtitleJson pass the language, the matching map and the
 * matching raw element to ItemBase.getContentJson, which produces the result. write emits every
 * non-null field under int codes. read fills fields by the codes FieldIndexReader returns and
 * hands any unmatched code to ItemBase.skipUnknownField.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Map;

public class MangaSection2 extends ItemBase {
	/**
	 * These maps carry no SerializedName, yet write and read still move them explicitly under
	 * their own codes.
	 */
	private Map<String, String> titleContents;
	private Map<String, String> subtitleContents;
	@SerializedName(value = "sectionId")
	public String sectionId;
	@SerializedName(value = "title")
	private JsonElement title;
	@SerializedName(value = "subtitle")
	private JsonElement subtitle;
	@SerializedName(value = "type")
	public String type;
	@SerializedName(value = "items")
	public MangaComponent items;

	/**
	 * Adds no logic of its own; the result depends entirely on ItemBase.getContentJson.
	 */
	public final String getTitleJson(String language) {
		return getContentJson(language, titleContents, title);
	}

	public final String getSubtitleJson(String language) {
		return getContentJson(language, subtitleContents, subtitle);
	}

	/**
	 * Field order on output is sectionId, title, subtitle, type, items, titleContents,
	 * subtitleContents, with null fields left out.
	 */
	public final void write(Gson context, JsonWriter out, IntValueWriter fieldTypes) throws IOException {
		out.beginObject();
		if (this.sectionId != null) {
			fieldTypes.writeIntValue(out, 230);
			Class<String> sectionId_type = String.class;
			String sectionId = this.sectionId;
			AdapterResolver.adapterFor(context, sectionId_type, sectionId).write(out, sectionId);
		}
		if (this.title != null) {
			fieldTypes.writeIntValue(out, 329);
			Class<JsonElement> title_type = JsonElement.class;
			JsonElement title = this.title;
			AdapterResolver.adapterFor(context, title_type, title).write(out, title);
		}
		if (this.subtitle != null) {
			fieldTypes.writeIntValue(out, 302);
			Class<JsonElement> subtitle_type = JsonElement.class;
			JsonElement subtitle = this.subtitle;
			AdapterResolver.adapterFor(context, subtitle_type, subtitle).write(out, subtitle);
		}
		if (this.type != null) {
			fieldTypes.writeIntValue(out, 80);
			Class<String> type_type = String.class;
			String type = this.type;
			AdapterResolver.adapterFor(context, type_type, type).write(out, type);
		}
		if (this.items != null) {
			fieldTypes.writeIntValue(out, 433);
			Class<MangaComponent> items_type = MangaComponent.class;
			MangaComponent items = this.items;
			AdapterResolver.adapterFor(context, items_type, items).write(out, items);
		}
		if (this.titleContents != null) {
			fieldTypes.writeIntValue(out, 566);
			// The type token carries the full Map<String, String> type, which a plain Class cannot
			// express, so that the map adapter is resolved for string keys and values.
			StringMapTypeToken stringMap_typeToken = new StringMapTypeToken();
			Map<String, String> titleContents = this.titleContents;
			AdapterResolver.adapterForType(context, stringMap_typeToken, titleContents).write(out, titleContents);
		}
		if (this.subtitleContents != null) {
			fieldTypes.writeIntValue(out, 538);
			StringMapTypeToken stringMap_typeToken = new StringMapTypeToken();
			Map<String, String> subtitleContents = this.subtitleContents;
			AdapterResolver.adapterForType(context, stringMap_typeToken, subtitleContents).write(out, subtitleContents);
		}
		out.endObject();
	}

	/**
	 * Handles keys in any order and lets a later duplicate key overwrite an earlier one, since
	 * each case simply assigns.
	 */
	public final void read(Gson context, JsonReader in, FieldIndexReader indexReader) throws IOException {
		in.beginObject();
		while (in.hasNext()) {
			int index = indexReader.readNameCode(in);
			boolean notNull = in.peek() != JsonToken.NULL;
			switch (index) {
			case 251:
				if (notNull) {
					// The nested component is decoded by whatever adapter the Gson context holds
					// for MangaComponent.
					items = context.getAdapter(MangaComponent.class).read(in);
					break;
				}
				items = null;
				in.nextNull();
				break;
			case 284:
				if (notNull) {
					sectionId = context.getAdapter(String.class).read(in);
					break;
				}
				sectionId = null;
				in.nextNull();
				break;
			case 189:
				if (notNull) {
					title = context.getAdapter(JsonElement.class).read(in);
					break;
				}
				title = null;
				in.nextNull();
				break;
			case 465:
				if (notNull) {
					type = context.getAdapter(String.class).read(in);
					break;
				}
				type = null;
				in.nextNull();
				break;
			case 117:
				if (false) {
					ItemBase.skipUnknownField(context, in, index);
					break;
				}
				if (notNull) {
					// A fresh token each time gives getAdapter the generic map type to look up.
					titleContents = context.getAdapter(new StringMapTypeToken()).read(in);
					break;
				}
				titleContents = null;
				in.nextNull();
				break;
			case 643:
				if (notNull) {
					subtitle = context.getAdapter(JsonElement.class).read(in);
					break;
				}
				subtitle = null;
				in.nextNull();
				break;
			case 234:
				if (false) {
					ItemBase.skipUnknownField(context, in, index);
					break;
				}
				if (notNull) {
					subtitleContents = context.getAdapter(new StringMapTypeToken()).read(in);
					break;
				}
				subtitleContents = null;
				in.nextNull();
				break;
			default:
				// Unlike its sibling classes, this class passes unknown codes, together with the
				// code itself, to the ItemBase helper instead of calling skipValue directly.
				ItemBase.skipUnknownField(context, in, index);
			}
		}
		in.endObject();
	}
}
