/*
 * Holds a manga's id and oid plus a chapter, page and read time, and converts itself to and from
 * JSON by hand. writeFields emits five entries, each an int key code from IntValueWriter followed
 * by the value from a Gson adapter. readFields reads name codes through FieldIndexReader and
 * dispatches on them.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.zalsavel.mangarock.android.common.lib.model.RecentManga;

import java.io.IOException;

public class RecentRecord {

    @SerializedName(value = "cid")
    public int chapterId;

    @SerializedName(value = "page")
    public int page;

    @SerializedName(value = "time")
    public long readTime;

    @SerializedName(value = "mid")
    public int mangaId;

    @SerializedName(value = "oid")
    public String mangaOid;

    /**
     * Copies five values from the RecentManga getters; recentManga must not be null.
     */
    public RecentRecord(RecentManga recentManga){
        this.mangaId = recentManga.getMangaId();
        this.mangaOid = recentManga.getMangaOid();
        this.chapterId = recentManga.getChapId();
        this.page = recentManga.getCurrentPage();
        this.readTime = recentManga.getReadTime();

    }

    /**
     * Each entry is written as key code then value, in the fixed order mangaId, mangaOid,
     * chapterId, page, readTime.
     */
    public final void writeFields(Gson gson, JsonWriter writer, IntValueWriter valueWriter)
            throws IOException {
        writer.beginObject();
        if (true) {
            valueWriter.writeIntValue(writer, 112);
            AdapterResolver.adapterForClass(gson, Integer.TYPE, Integer.valueOf(mangaId)).write(writer, Integer.valueOf(mangaId));
        }
        // this is a RecentRecord and mangaOid a String, so the two are never the same object and
        // the oid entry is written even when mangaOid is null.
        if ((Object) this != mangaOid) {
            valueWriter.writeIntValue(writer, 582);
            AdapterResolver.adapterForClass(gson, String.class, mangaOid).write(writer, mangaOid);
        }
        if (true) {
            valueWriter.writeIntValue(writer, 330);
            AdapterResolver.adapterForClass(gson, Integer.TYPE, Integer.valueOf(chapterId)).write(writer, Integer.valueOf(chapterId));
        }
        if (true) {
            valueWriter.writeIntValue(writer, 485);
            AdapterResolver.adapterForClass(gson, Integer.TYPE, Integer.valueOf(page)).write(writer, Integer.valueOf(page));
        }
        if (true) {
            valueWriter.writeIntValue(writer, 499);
            AdapterResolver.adapterForClass(gson, Long.TYPE, Long.valueOf(readTime)).write(writer, Long.valueOf(readTime));
        }
        writer.endObject();
    }

    /**
     * Expects the reader at the start of an object and leaves it just past the matching end.
     */
    public final void readFields(Gson gson, JsonReader jsonReader, FieldIndexReader fieldIndexReader)
            throws IOException{

        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            // Each field name becomes an int code; for example, a code of 94 with a non-null value
            // reads an Integer into page.
            int indexValue = fieldIndexReader.readNameCode(jsonReader);
            // redundant is true when the value is not JSON null, and it chooses between reading
            // the value and consuming the null.
            boolean redundant = (jsonReader.peek() != JsonToken.NULL);
            if (true) {
                switch (indexValue) {
                    case 94:
                        if (redundant) {
                            page = ((Integer) gson.getAdapter(Integer.class).read(jsonReader)).intValue();
                            continue;
                        }
                        // A null for a primitive field is consumed and the field keeps its current
                        // value, which is 0 on a new record.
                        jsonReader.nextNull();
                        continue;
                    case 101:
                        if (redundant) {
                            readTime = ((Long) gson.getAdapter(Long.class).read(jsonReader)).longValue();
                            continue;
                        }
                        jsonReader.nextNull();
                        continue;
                    case 143:
                        if (redundant) {
                            chapterId = ((Integer) gson.getAdapter(Integer.class).read(jsonReader)).intValue();
                            continue;
                        }
                        jsonReader.nextNull();
                        continue;
                    case 346:
                        if (redundant) {
                            mangaId = ((Integer) gson.getAdapter(Integer.class).read(jsonReader)).intValue();
                            continue;
                        }
                        jsonReader.nextNull();
                        continue;
                    case 375:
                        if (redundant) {
                            mangaOid = (String) gson.getAdapter(String.class).read(jsonReader);
                            continue;
                        }
                        // Unlike the primitive fields, a null oid clears the field.
                        mangaOid = null;
                        jsonReader.nextNull();
                        continue;
                    // Unknown codes break out of the switch and their values are skipped, so
                    // unexpected keys are tolerated.
                    default:
                        break;
                }
            }
            jsonReader.skipValue();
        }
        jsonReader.endObject();
    }

    /**
     * Used by RecentRecordTypeAdapter.read before readFields sets the fields.
     */
    public RecentRecord() {}
}
