/*
 * Holds seven long settings (three retry values, three diff values and one threshold) and converts
 * them to and from one JSON object. write always emits all seven, each after an integer code given
 * to valueWriter and through an adapter picked by AdapterResolver. read maps each key to a code
 * with fr and fills the matching field. Because every field is a primitive, JSON null never
 * changes a value, and missing keys leave the previous ones.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class ThresholdConfig {

    @SerializedName(value = "retry1")
    public long retry1;
    @SerializedName(value = "retry2")
    public long retry2;
    @SerializedName(value = "retry3")
    public long retry3;

    @SerializedName(value = "diff1")
    public long diff1;
    @SerializedName(value = "diff2")
    public long diff2;
    @SerializedName(value = "diff3")
    public long diff3;

    @SerializedName(value = "threshold")
    public long threshold;

    /**
     * Output order is retry1 to retry3, then diff1 to diff3, then threshold; zero values are
     * written too.
     */
    public final void write(Gson context, JsonWriter writer, IntValueWriter valueWriter) throws IOException {
        writer.beginObject();
        if (true) {
            valueWriter.writeIntValue(writer, 252);
            // Long.TYPE names the primitive long type for the resolver.
            AdapterResolver.resolve(context, Long.TYPE, retry1).write(writer, retry1);
        }
        if (true) {
            valueWriter.writeIntValue(writer, 185);
            AdapterResolver.resolve(context, Long.TYPE, retry2).write(writer, retry2);
        }
        if (true) {
            valueWriter.writeIntValue(writer, 186);
            AdapterResolver.resolve(context, Long.TYPE, retry3).write(writer, retry3);
        }

        if (true) {
            valueWriter.writeIntValue(writer, 116);
            AdapterResolver.resolve(context, Long.TYPE, diff1).write(writer, diff1);
        }
        if (true) {
            valueWriter.writeIntValue(writer, 536);
            AdapterResolver.resolve(context, Long.TYPE, diff2).write(writer, diff2);
        }
        if (true) {
            valueWriter.writeIntValue(writer, 227);
            AdapterResolver.resolve(context, Long.TYPE, diff3).write(writer, diff3);
        }

        if (true) {
            valueWriter.writeIntValue(writer, 604);
            AdapterResolver.resolve(context, Long.TYPE, threshold).write(writer, threshold);
        }
        
        writer.endObject();
    }

    /**
     * Input codes differ from the write side (retry1 is 252 out and 250 in), so both lists have to
     * change together when a field is added.
     */
    public final void read(Gson c, JsonReader r, FieldIndexReader fr) throws IOException {
        r.beginObject();
        while (r.hasNext()) {
            int fi = fr.readNameCode(r);
            // True when a value other than JSON null follows the key.
            boolean nextNull = r.peek() != JsonToken.NULL;
            if (true) {
                switch (fi) {

                    case 250:
                        if (nextNull){
                            // The Long result is unboxed into the field; the null check above
                            // keeps a JSON null from reaching the unboxing.
                            retry1 = c.getAdapter(Long.class).read(r);
                        }
                        else
                            r.nextNull();
                        break;
                    case 339:
                        if (nextNull){
                            retry2 = c.getAdapter(Long.class).read(r);
                        }
                        else
                            r.nextNull();
                        break;
                    case 64:
                        if (nextNull){
                            retry3 = c.getAdapter(Long.class).read(r);
                        }
                        else
                            r.nextNull();
                        break;

                    case 249:
                        if (nextNull){
                            diff1 = c.getAdapter(Long.class).read(r);
                        }
                        else
                            r.nextNull();
                        break;
                    case 448:
                        if (nextNull){
                            diff2 = c.getAdapter(Long.class).read(r);
                        }
                        else
                            r.nextNull();
                        break;
                    case 209:
                        if (nextNull){
                            diff3 = c.getAdapter(Long.class).read(r);
                        }
                        else
                            r.nextNull();
                        break;

                    // threshold is handled like the other six: a number sets it, and null is
                    // consumed and ignored.
                    case 469:
                        if (nextNull){
                            threshold = c.getAdapter(Long.class).read(r);
                        }
                        else
                            r.nextNull();
                        break;
                    default:
                        // Any other code has its value skipped whole, so parsing continues at the
                        // next key.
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
