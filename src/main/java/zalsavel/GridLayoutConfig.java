/*
 * Describes a grid layout (type, lines to show, first line, column and span size) and converts it
 * to and from one JSON object. write emits every field, giving valueWriter an integer code before
 * each value and resolving the adapter through AdapterResolver. read maps incoming keys to codes
 * via fr and assigns the matching field. The two strings carry null through in both directions,
 * while the three ints are always written and keep their value when the input holds null.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class GridLayoutConfig {

    @SerializedName(value = "type")
    public String type;
    @SerializedName(value = "lines_to_show")
    public String linesToShow;
    @SerializedName(value = "item_column")
    private int itemColumn;
    @SerializedName(value = "first_line_to_show")
    public int firstLineToShow;
    @SerializedName(value = "item_span_size")
    private int itemSpanSize;

    /**
     * Output order is type, lines_to_show, first_line_to_show, item_column, item_span_size, which
     * differs from the order the fields are declared in.
     */
    public final void write(Gson context, JsonWriter writer, IntValueWriter valueWriter) throws IOException {
        writer.beginObject();
        // always true: a field never holds this object, so null values are passed on as well
        if ((Object) this != this.type) {
            valueWriter.writeIntValue(writer, 80);
            AdapterResolver.resolve(context, String.class, this.type).write(writer,
                    this.type);
        }
        if ((Object) this != this.linesToShow) {
            // linesToShow is a String, so it is written and read with the String adapter, not as a
            // number.
            valueWriter.writeIntValue(writer, 334);
            AdapterResolver.resolve(context, String.class, this.linesToShow).write(writer, this.linesToShow);
        }

        if (true) {
            // Ints default to 0 on a new instance, so an unset value is written as 0.
            valueWriter.writeIntValue(writer, 653);
            AdapterResolver.resolve(context, Integer.TYPE, this.firstLineToShow).write(writer, this.firstLineToShow);
        }
        if (true) {
            valueWriter.writeIntValue(writer, 413);
            AdapterResolver.resolve(context, Integer.TYPE, this.itemColumn).write(writer, this.itemColumn);
        }
        if (true) {
            valueWriter.writeIntValue(writer, 169);
            AdapterResolver.resolve(context, Integer.TYPE, this.itemSpanSize).write(writer, this.itemSpanSize);
        }

        writer.endObject();
    }

    /**
     * Keys can arrive in any order. A key that is not present leaves its field as is, and a
     * duplicate overwrites.
     */
    public final void read(Gson c, JsonReader r, FieldIndexReader fr) throws IOException {
        r.beginObject();
        while (r.hasNext()) {
            int fi = fr.readNameCode(r);
            boolean nextNull = r.peek() != JsonToken.NULL;
            if (true) {
                switch (fi) {
                    case 27:
                        // A JSON null for an int field is consumed but leaves the field unchanged.
                        if (nextNull) {
                            this.itemColumn = c.getAdapter(Integer.class).read(r);
                        } else {
                            r.nextNull();
                        }
                        break;
                    case 457:
                        if (nextNull) {
                            this.firstLineToShow = c.getAdapter(Integer.class).read(r);
                        } else {
                            r.nextNull();
                        }
                        break;
                    case 133:
                        if (nextNull) {
                            this.itemSpanSize = c.getAdapter(Integer.class).read(r);
                        } else {
                            r.nextNull();
                        }
                        break;
                    case 510:
                        if (nextNull) {
                            this.linesToShow = c.getAdapter(String.class).read(r);
                        } else {
                            // String fields are set to null explicitly before the null token is
                            // consumed.
                            this.linesToShow = null;
                            r.nextNull();
                        }
                        break;
                    case 465:
                        if (nextNull) {
                            this.type = c.getAdapter(String.class).read(r);
                        } else {
                            this.type = null;
                            r.nextNull();
                        }
                        break;
                    default:
                        // Unlisted codes have their value skipped whole.
                        r.skipValue();
                        break;
                }
            } else {
                r.skipValue();
            }
        }
        r.endObject();
    }
}
