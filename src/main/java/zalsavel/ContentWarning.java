/*
 * Models a content warning nested inside CategoryConfig: an enable flag, category ids, a
 * RedirectTarget and a learn-more link. It serializes itself member by member with the same
 * code-based protocol. write always emits enable and categories, and emits the two reference
 * fields after an identity check. read switches on FieldIndexReader codes and delegates the nested
 * RedirectTarget, the string and the scalars to adapters from the shared Gson.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class ContentWarning {

    @SerializedName(value = "learn_more_action_link")
    public String learnMoreActionLink;

    @SerializedName(value = "redirect_target")
    public RedirectTarget redirectTarget;

    @SerializedName(value = "categories")
    public int[] categories;

    @SerializedName(value = "enable")
    public boolean enable;

    /**
     * Output order is fixed: enable, categories, redirectTarget, then learnMoreActionLink. Each
     * value is preceded by its writeIntValue code.
     */
    public final void write(final Gson gson, final JsonWriter jsonWriter, final IntValueWriter intValueWriter) throws IOException {
        jsonWriter.beginObject();
        intValueWriter.writeIntValue(jsonWriter, 204);
        // Boolean.TYPE is the primitive boolean class. The field is autoboxed into the write call,
        // so false is written as well as true.
        AdapterResolver.resolve(gson, (Class<Boolean>)Boolean.TYPE, this.enable).write(jsonWriter, this.enable);
        intValueWriter.writeIntValue(jsonWriter, 527);
        AdapterResolver.resolve(gson, (Class<int[]>)int[].class, this.categories).write(jsonWriter, this.categories);
        // true for any value other than this object, null included
        if ((Object) this != this.redirectTarget) {
            intValueWriter.writeIntValue(jsonWriter, 265);
            AdapterResolver.resolve(gson, (Class<RedirectTarget>)RedirectTarget.class, this.redirectTarget).write(jsonWriter, this.redirectTarget);
        }
        if ((Object) this != this.learnMoreActionLink) {
            intValueWriter.writeIntValue(jsonWriter, 182);
            AdapterResolver.resolve(gson, (Class<String>)String.class, this.learnMoreActionLink).write(jsonWriter, this.learnMoreActionLink);
        }
        jsonWriter.endObject();
    }
    
    /**
     * Reads members until the object closes. Order is free, a repeated member overwrites the
     * earlier one, and a member that is absent keeps the field's current value.
     */
    public final void read(final Gson gson, final JsonReader jsonReader, final FieldIndexReader fieldIndexReader) throws IOException {
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            final int nextIndex = fieldIndexReader.readNameCode(jsonReader);
            final boolean hasValue = false | jsonReader.peek() != JsonToken.NULL;
            switch (nextIndex) {
                case 525: {
                    if (hasValue) {
                        this.redirectTarget = gson.getAdapter(RedirectTarget.class).read(jsonReader);
                        continue;
                    }
                    this.redirectTarget = null;
                    jsonReader.nextNull();
                    continue;
                }
                case 254: {
                    if (hasValue) {
                        // The Boolean from Gson's adapter is unboxed into the primitive. It cannot
                        // be null here because hasValue already excluded a JSON null.
                        this.enable = gson.getAdapter(Boolean.class).read(jsonReader);
                        continue;
                    }
                    // A primitive cannot hold null, so a JSON null only consumes the token. enable
                    // keeps its previous value, which is false on a fresh instance.
                    jsonReader.nextNull();
                    continue;
                }
                case 161: {
                    if (hasValue) {
                        this.categories = gson.getAdapter(int[].class).read(jsonReader);
                        continue;
                    }
                    this.categories = null;
                    jsonReader.nextNull();
                    continue;
                }
                case 36: {
                    if (hasValue) {
                        this.learnMoreActionLink = gson.getAdapter(String.class).read(jsonReader);
                        continue;
                    }
                    this.learnMoreActionLink = null;
                    jsonReader.nextNull();
                    continue;
                }
                default: {
                    // Skips the entire value, nested arrays and objects included, so the next
                    // iteration starts on a member name.
                    jsonReader.skipValue();
                    continue;
                }
            }
        }
        jsonReader.endObject();
    }
}
