/*
 * Holds the category-id arrays and the nested content-warning settings of one JSON config object,
 * and streams them to and from JSON by hand. write emits each field after a writeIntValue call
 * with a fixed code and hands the value to an adapter chosen by AdapterResolver. read asks a
 * FieldIndexReader for a code per member name and switches on it, delegating the arrays and the
 * nested ContentWarning to adapters from the same Gson. CategoryConfigAdapter calls both methods
 * and deals with a null top-level value itself.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class CategoryConfig {
    
    @SerializedName(value = "rofmr_android_ads_blacklist_categories")
    public int[] adsBlacklistCategories;
    
    @SerializedName(value = "rofmr_android_content_warning")
    public ContentWarning contentWarning;
    
    @SerializedName(value = "rofmr_android_content_blacklist_categories")
    public int[] contentBlacklistCategories;
    
    @SerializedName(value = "rofmr_android_hidden_categories")
    public int[] hiddenCategories;
    
    /**
     * Output order is fixed: adsBlacklistCategories, contentBlacklistCategories, hiddenCategories,
     * then contentWarning. read does not depend on this order. Each value is preceded by its own
     * writeIntValue call.
     */
    public final void write(final Gson gson, final JsonWriter jsonWriter, final IntValueWriter intValueWriter) throws IOException {
        jsonWriter.beginObject();
        intValueWriter.writeIntValue(jsonWriter, 543);
        // The adapter is resolved from both the class and the current value. No null check guards
        // the three array writes, so a null array is passed to its adapter as is.
        AdapterResolver.resolve(gson, (Class<int[]>)int[].class, this.adsBlacklistCategories).write(jsonWriter, this.adsBlacklistCategories);
        intValueWriter.writeIntValue(jsonWriter, 205);
        AdapterResolver.resolve(gson, (Class<int[]>)int[].class, this.contentBlacklistCategories).write(jsonWriter, this.contentBlacklistCategories);
        intValueWriter.writeIntValue(jsonWriter, 27);
        AdapterResolver.resolve(gson, (Class<int[]>)int[].class, this.hiddenCategories).write(jsonWriter, this.hiddenCategories);
        // true for any value other than this object, null included
        if ((Object) this != this.contentWarning) {
            intValueWriter.writeIntValue(jsonWriter, 146);
            AdapterResolver.resolve(gson, (Class<ContentWarning>)ContentWarning.class, this.contentWarning).write(jsonWriter, this.contentWarning);
        }
        jsonWriter.endObject();
    }
    
    /**
     * Fills this instance from the JSON object at the reader's position. The reader must stand on
     * BEGIN_OBJECT or beginObject throws. Members may come in any order. A repeated member
     * overwrites the earlier value, and a member that never appears leaves its field untouched.
     */
    public final void read(final Gson gson, final JsonReader jsonReader, final FieldIndexReader fieldIndexReader) throws IOException {
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            final int nextIndex = fieldIndexReader.readNameCode(jsonReader);
            // Peeked before the switch so each case can tell a JSON null from a real value without
            // consuming anything. ORing with false leaves the comparison unchanged.
            final boolean hasValue = false | jsonReader.peek() != JsonToken.NULL;
            switch (nextIndex) {
                case 555: {
                    if (hasValue) {
                        this.hiddenCategories = gson.getAdapter(int[].class).read(jsonReader);
                        continue;
                    }
                    // An explicit JSON null clears the field. nextNull then consumes the null
                    // token so the loop resumes at the next member name. For example, a member
                    // coded 555 with value null leaves hiddenCategories null.
                    this.hiddenCategories = null;
                    jsonReader.nextNull();
                    continue;
                }
                case 427: {
                    if (hasValue) {
                        this.contentBlacklistCategories = gson.getAdapter(int[].class).read(jsonReader);
                        continue;
                    }
                    this.contentBlacklistCategories = null;
                    jsonReader.nextNull();
                    continue;
                }
                case 372: {
                    if (hasValue) {
                        this.adsBlacklistCategories = gson.getAdapter(int[].class).read(jsonReader);
                        continue;
                    }
                    this.adsBlacklistCategories = null;
                    jsonReader.nextNull();
                    continue;
                }
                case 268: {
                    if (hasValue) {
                        this.contentWarning = gson.getAdapter(ContentWarning.class).read(jsonReader);
                        continue;
                    }
                    this.contentWarning = null;
                    jsonReader.nextNull();
                    continue;
                }
                default: {
                    // skipValue consumes a whole array or object too, so a member with an
                    // unmatched code cannot misalign the reader.
                    jsonReader.skipValue();
                    continue;
                }
            }
        }
        // Consumes the closing brace, leaving the reader just past this object for the caller.
        jsonReader.endObject();
    }
}
