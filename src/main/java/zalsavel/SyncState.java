/*
 * Groups recent records and favorite records into one object and converts it to and from JSON by
 * hand. writeFields emits two entries, recents then favorites, each as an int key code followed by
 * the list written by an adapter resolved from its type token. readFields dispatches on name codes
 * from FieldIndexReader and reads each list with Gson's adapter for the same token.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public class SyncState {

    @SerializedName(value = "recents")
    public List<RecentRecord> recents;

    @SerializedName(value = "favorites")
    public List<FavoriteOidRecord> favorites;

    public final void writeFields(Gson gson, JsonWriter writer, IntValueWriter valueWriter)
            throws IOException {
        writer.beginObject();
        // When recents is null the comparison still holds, so the key is written and the adapter
        // receives the null.
        if (this != this.recents) {
            valueWriter.writeIntValue(writer, 551);
            AdapterResolver.adapterForToken(gson, new RecentMangaListType(), recents).write(writer, recents);
        }
        if (this != this.favorites) {
            valueWriter.writeIntValue(writer, 236);
            AdapterResolver.adapterForToken(gson, new FavoriteListType(), favorites).write(writer, favorites);
        }
        writer.endObject();
    }

    public final void readFields(Gson gson, JsonReader jsonReader, FieldIndexReader fieldIndexReader)
            throws IOException{

        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            int indexValue = fieldIndexReader.readNameCode(jsonReader);
            // redundant is true for a non-null value; a JSON null clears the list instead of
            // reading it.
            boolean redundant = (jsonReader.peek() != JsonToken.NULL);
            if (true) {
                switch (indexValue) {
                    case 403:
                        if (redundant) {
                            // Unchecked cast; the type token fixes the element type, so the
                            // adapter returns a list of the matching records.
                            recents = (List<RecentRecord>) gson.getAdapter(
                                    new RecentMangaListType()).read(jsonReader);
                            continue;
                        }
                        recents = null;
                        jsonReader.nextNull();
                        continue;
                    case 578:
                        if (redundant) {
                            favorites = (List<FavoriteOidRecord>) gson.getAdapter(
                                    new FavoriteListType()).read(jsonReader);
                            continue;
                        }
                        favorites = null;
                        jsonReader.nextNull();
                        continue;
                    // Unknown codes fall through to skipValue, so extra keys are ignored.
                    default:
                        break;
                }
            }
            jsonReader.skipValue();
        }
        jsonReader.endObject();
    }
}
