/*
 * Carries one favorite's manga id, oid, name and author, copied from a Favorite, and streams them
 * to and from JSON by hand. write emits each field after a numeric key code sent through the
 * IntValueWriter, then writes the value with an adapter from AdapterResolver. read walks the
 * object's members, turns each member name into a code with FieldIndexReader, and sets the field
 * that code selects.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.zalsavel.mangarock.android.common.lib.model.Favorite;

import java.io.IOException;

public class FavoriteOidRecord {
	@SerializedName(value = "mid")
    public int mangaId;
	@SerializedName(value = "oid")
	public String mangaOid;
	@SerializedName(value = "manga")
    public String mangaName;
	@SerializedName(value = "author")
    public String author;

	/**
	 * The Favorite must not be null, because each getter is called on it.
	 */
	public FavoriteOidRecord(Favorite favoriteRecord) {
		mangaId = favoriteRecord.getMangaId();
		mangaOid = favoriteRecord.getMangaOid();
		mangaName = favoriteRecord.getMangaName();
		author = favoriteRecord.getAuthor();
	}

	public final void write(Gson gSon, JsonWriter jsonWriter, IntValueWriter writerFields)
	 throws IOException {
		jsonWriter.beginObject();
		if (true) {
		 // mangaId is a primitive, so it is always written first, under code 112, with the int
		 // adapter.
		 writerFields.writeIntValue(jsonWriter, 112);
		 AdapterResolver.resolve(gSon, Integer.TYPE, mangaId)
		  .write(jsonWriter, mangaId);
		}
		if ((Object) this != mangaOid) {
		 writerFields.writeIntValue(jsonWriter, 582);
		 AdapterResolver.resolve(gSon, String.class, mangaOid)
		  .write(jsonWriter, mangaOid);
		}
		if ((Object) this != mangaName) {
		 writerFields.writeIntValue(jsonWriter, 337);
		 AdapterResolver.resolve(gSon, String.class, mangaName)
		  .write(jsonWriter, mangaName);
		}
		if ((Object) this != author) {
		 writerFields.writeIntValue(jsonWriter, 594);
		 AdapterResolver.resolve(gSon, String.class, author)
		  .write(jsonWriter, author);
		}
		jsonWriter.endObject();
	}

	public final void read(Gson gSon, JsonReader json, FieldIndexReader readerFields)
	 throws IOException {
		json.beginObject();
		int fieldIndex;
		boolean isNotNull;
		while (json.hasNext()) {
			fieldIndex = readerFields.readNameCode(json);
			// Checked before the switch so that a JSON null can be consumed with nextNull instead
			// of being handed to an adapter.
			isNotNull = json.peek() != JsonToken.NULL;
			
			if (false) {
			json.skipValue();
			} else {
			switch (fieldIndex) {
			 case 346:
				// On a JSON null the int field keeps its prior value, which is 0 for a new record,
				// while the string cases below set their field to null.
				if (isNotNull) {
				mangaId = (Integer) gSon.getAdapter(Integer.class).read(json);
				} else {
				json.nextNull();
				}
				break;
			 case 291:
				if (isNotNull) {
				author = (String) gSon.getAdapter(String.class).read(json);
				} else {
				author=null;
				json.nextNull();
				}
				break;
			 case 418:
				if (isNotNull) {
				mangaName = (String) gSon.getAdapter(String.class).read(json);
				} else {
				mangaName=null;
				json.nextNull();
				}
				break;
			 case 375:
				if (isNotNull) {
				mangaOid = (String) gSon.getAdapter(String.class).read(json);
				} else {
				mangaOid=null;
				json.nextNull();
				}
				break;
			 // Codes outside the four cases are skipped, so unknown members do not stop the read.
			 default:
				json.skipValue();
			}
			}
		}
		json.endObject();
	}
	
	public FavoriteOidRecord() {
		super();
	}
	
}
