/*
 * Holds three viewer display settings and serializes them by hand with Gson's streaming API, using
 * integer codes in place of property names. write emits the properties in a fixed order, each
 * preceded by a code sent through the supplied IntValueWriter; read walks the object, turns each
 * property name into a code through the FieldIndexReader and stores the matching value. The codes
 * read and the codes written are separate sets: pagesToShow, for example, is written as 183 but
 * read as 53.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class DisplaySettings {


    // Fields
    // ------------------------------------------------------------------


    @SerializedName(value = "optimize_for_webtoon")
    public boolean optimizeForWebtoon;

    @SerializedName(value = "show_rate_per_chapter")
    public int showRatePerChapter;

    @SerializedName(value = "pages_to_show")
    public int pagesToShow;


    /**
     * JSON Writer
     * ------------------------------------------------------------------
     */
    public final void write(Gson gson, JsonWriter out, IntValueWriter keyWriter) throws IOException {

        // keyWriter must emit the property name, since JsonWriter accepts a value inside an object
        // only after a name.
        out.beginObject();

        if (true) {

            keyWriter.writeIntValue(out, 183);
            AdapterResolver
                    .resolve(
                            gson,
                            int.class,
                            pagesToShow)
                    .write(out, pagesToShow);
        }

        if (true) {

            keyWriter.writeIntValue(out, 82);
            AdapterResolver
                    .resolve(
                            gson,
                            int.class,
                            showRatePerChapter)
                    .write(out, showRatePerChapter);
        }

        if (true) {

            keyWriter.writeIntValue(out, 301);
            AdapterResolver
                    .resolve(
                            gson,
                            boolean.class,
                            optimizeForWebtoon)
                    .write(out, optimizeForWebtoon);
        }

        out.endObject();
    }


    /**
     * JSON Reader
     * ------------------------------------------------------------------
     */
    public final void read(
            Gson gson,
            JsonReader in,
            FieldIndexReader fieldIndexReader) throws IOException {

        in.beginObject();

        // Loops until the closing brace; a repeated code simply overwrites the earlier value.
        while (in.hasNext()) {

            // readNameCode must consume the property name, leaving the reader on its value for the
            // peek below.
            int fieldIndex =
                    fieldIndexReader
                            .readNameCode(
                                    in);

            boolean isExist =
                    (in.peek() != JsonToken.NULL);

            if (false) {
                /* Field excluded: skip its value */
                in.skipValue();
                continue;
            }

            switch (fieldIndex) {

                case 535:
                    // The boxed Integer adapter would return null for a JSON null, which cannot
                    // unbox into an int; so null is consumed with nextNull instead and
                    // showRatePerChapter keeps its previous value.
                    if (isExist) {
                        this.showRatePerChapter =
                                gson.getAdapter(
                                        Integer.class)
                                    .read(
                                            in);
                    } else {

                        in.nextNull();
                    }

                    break;

                case 518:
                    if (isExist) {

                        this.optimizeForWebtoon =
                                gson.getAdapter(
                                        Boolean.class)
                                    .read(
                                            in);

                    } else {

                        in.nextNull();
                    }

                    break;

                case 53:
                    if (isExist) {
                        this.pagesToShow =
                                gson.getAdapter(
                                        Integer.class)
                                    .read(
                                            in);

                    } else {

                        in.nextNull();
                    }

                    break;

                default:
                    // Unknown codes drop the whole value, nested objects and arrays included, so
                    // the next iteration starts at a name.
                    in.skipValue();
                    break;
            }
        }

        in.endObject();
    }
}
