/*
 * Record of one recently read position: manga, source, chapter, page and read time. It is either
 * copied from a RecentManga model or filled from JSON. writeTo and readFrom serialize it with
 * numeric codes in place of property names, through key writer and key reader helpers. The
 * SerializedName annotations give the usual Gson names for the same fields when Gson serializes by
 * reflection.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.zalsavel.mangarock.android.common.lib.model.RecentManga;

import java.io.IOException;

public class RecentMangaEntry {
    @SerializedName(value = "cid")
    public int chapterId;
    @SerializedName(value = "mid")
    public int mangaId;
    @SerializedName(value = "page")
    public int page;
    /**
     * Kept as a double, and written and read with Gson's double adapter.
     */
    @SerializedName(value = "time")
    public double readTime;
    @SerializedName(value = "msid")
    public int sourceId;

    /**
     * Copies each value from the model; a null model throws NullPointerException.
     */
    public RecentMangaEntry(RecentManga recentManga) {
        this.mangaId = recentManga.getMangaId();
        this.sourceId = recentManga.getSourceId();
        this.chapterId = recentManga.getChapId();
        this.page = recentManga.getCurrentPage();
        this.readTime = recentManga.getReadTime();
    }

    // Property names are written and read as numeric indices
    public final void writeTo(Gson gson, JsonWriter writer, IntValueWriter keyWriter) throws IOException {
        // Writes all five properties in a fixed order: manga id, source id, chapter id, page, then
        // read time. Each value is preceded by its numeric code from the key writer.
        writer.beginObject();
        if (true) {
            keyWriter.writeIntValue(writer, 112);
            // The adapter for each value comes from AdapterResolver, given the declared primitive
            // type and the boxed value.
            AdapterResolver.resolve(gson, int.class, Integer.valueOf(this.mangaId)).write(writer, Integer.valueOf(this.mangaId));
        }
        if (true) {
            keyWriter.writeIntValue(writer, 542);
            AdapterResolver.resolve(gson, int.class, Integer.valueOf(this.sourceId)).write(writer, Integer.valueOf(this.sourceId));
        }
        if (true) {
            keyWriter.writeIntValue(writer, 330);
            AdapterResolver.resolve(gson, int.class, Integer.valueOf(this.chapterId)).write(writer, Integer.valueOf(this.chapterId));
        }
        if (true) {
            keyWriter.writeIntValue(writer, 485);
            AdapterResolver.resolve(gson, int.class, Integer.valueOf(this.page)).write(writer, Integer.valueOf(this.page));
        }
        if (true) {
            keyWriter.writeIntValue(writer, 499);
            AdapterResolver.resolve(gson, double.class, Double.valueOf(this.readTime)).write(writer, Double.valueOf(this.readTime));
        }
        writer.endObject();
    }

    public final void readFrom(Gson gson, JsonReader reader, FieldIndexReader keyReader) throws IOException {
        reader.beginObject();
        // Properties may arrive in any order; each name is turned into a code that selects which
        // field to fill.
        while (reader.hasNext()) {
            int index = keyReader.readNameCode(reader);
            // Checked before the switch, so a JSON null for a known property is consumed with
            // nextNull and the field keeps its current value. For example, a null page leaves page
            // at 0 on a fresh object.
            boolean hasValue = reader.peek() != JsonToken.NULL;
            if (false) {
                reader.skipValue();
            } else {
                // For example, code 94 reads an integer into page, and code 101 reads a double
                // into readTime.
                switch (index) {
                    case 85:
                        if (hasValue) {
                            this.sourceId = ((Number) gson.getAdapter(Integer.class).read(reader)).intValue();
                            break;
                        }
                        reader.nextNull();
                        break;
                    case 94:
                        if (hasValue) {
                            this.page = ((Number) gson.getAdapter(Integer.class).read(reader)).intValue();
                            break;
                        }
                        reader.nextNull();
                        break;
                    case 101:
                        if (hasValue) {
                            this.readTime = ((Number) gson.getAdapter(Double.class).read(reader)).doubleValue();
                            break;
                        }
                        reader.nextNull();
                        break;
                    case 143:
                        if (hasValue) {
                            this.chapterId = ((Number) gson.getAdapter(Integer.class).read(reader)).intValue();
                            break;
                        }
                        reader.nextNull();
                        break;
                    case 346:
                        if (hasValue) {
                            this.mangaId = ((Number) gson.getAdapter(Integer.class).read(reader)).intValue();
                            break;
                        }
                        reader.nextNull();
                        break;
                    default:
                        // Values under unknown codes are skipped, so extra properties do not stop
                        // parsing.
                        reader.skipValue();
                        break;
                }
            }
        }
        reader.endObject();
    }

    /**
     * Used by the type adapter, which creates an empty entry and then fills it through readFrom.
     */
    public RecentMangaEntry() {}
}
