/*
 * Holds one favorite's manga id, source id, name and author, copied from a Favorite, and streams
 * them as JSON by hand. write puts each field after a key code sent through the IntValueWriter and
 * writes the value with an adapter from AdapterResolver. read walks the object's members, turns
 * each name into a code with FieldIndexReader, and fills the field that code selects.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.zalsavel.mangarock.android.common.lib.model.Favorite;

import java.io.IOException;

public class FavoriteSyncRecord {
	@SerializedName(value = "mid")
    public int mangaId;
	@SerializedName(value = "msid")
	public int sourceId;
	@SerializedName(value = "manga")
    public String mangaName;
	@SerializedName(value = "author")
    public String author;

	/**
	 * The Favorite must not be null, because each getter is called on it.
	 */
	public FavoriteSyncRecord(Favorite favoriteRecord) {
		mangaId = favoriteRecord.getMangaId();
		sourceId = favoriteRecord.getSourceId();
		mangaName = favoriteRecord.getMangaName();
		author = favoriteRecord.getAuthor();
	}

	public final void write(Gson gSon, JsonWriter jsonWriter, IntValueWriter writerFields)
	 throws IOException {
		jsonWriter.beginObject();
		if (true) {
		 // Both int fields are primitives, so they are written under codes 112 and 542 before the
		 // two strings.
		 writerFields.writeIntValue(jsonWriter, 112);
		 AdapterResolver.resolve(gSon, Integer.TYPE, mangaId)
		  .write(jsonWriter, mangaId);
		}
		if (true) {
		 writerFields.writeIntValue(jsonWriter, 542);
		 AdapterResolver.resolve(gSon, Integer.TYPE, sourceId)
		  .write(jsonWriter, sourceId);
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
			// Peeked before the switch so that a JSON null is consumed with nextNull rather than
			// passed to an adapter.
			isNotNull = json.peek() != JsonToken.NULL;
			
			if (false) {
			json.skipValue();
			} else {
			switch (fieldIndex) {
			 case 85:
				// On a JSON null the int fields keep their prior value, which is 0 for a new
				// record, while the string cases set their field to null.
				if (isNotNull) {
				sourceId = (Integer) gSon.getAdapter(Integer.class).read(json);
				} else {
				json.nextNull();
				}
				break;
			 case 346:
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
			 // Unmatched codes are skipped, so extra members in the input are tolerated.
			 default:
				json.skipValue();
			}
			}
		}
		json.endObject();
	}
	
	public FavoriteSyncRecord() {
		super();
	}
	
}
