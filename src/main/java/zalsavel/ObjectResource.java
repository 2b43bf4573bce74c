/*
 * Describes one object request as a ContentBase, with a lazily built cache key and hand-written
 * JSON streaming that uses numeric field codes. The Builder gathers method, path, headers and
 * params and maps them onto base fields in build(). writeTo emits cachedKey2 first and readFrom
 * restores it. The base class's writeFields and readField handle every other field.
 */
package zalsavel;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ObjectResource extends ContentBase {
    static final String OBJ_NAME = "object";
    private String cachedKey2;

    /**
     * Concatenates author, summary and each string of every oid list param, each string followed
     * by a semicolon. For example, author tok, summary object and oid values a and b give
     * tokobjecta;b;.
     */
    @Override
    public final String getContentType() {
        // The key is rebuilt only when the cache is null or empty. Once a key is stored, later
        // changes to author, summary or attributes do not change it.
        if (TextUtils.isEmpty(cachedKey2)) {
            StringBuilder sb = new StringBuilder();
            for (Param param : attributes) {
                if (param.key.equals("oid") && (param.value instanceof List)) {
                    for (String str : (List<String>) param.value) {
                        sb.append(str).append(";");
                    }
                }
            }
            // String concatenation turns a null author or summary into the text null, so the
            // cached key is never null after this step.
            cachedKey2 = getAuthor() + getSummary() + sb.toString();
        }
        return cachedKey2;
    }

    /**
     * Writes field code 8 and the cached key before the base fields, all inside one JSON object.
     */
    public final void writeTo(Gson gson, JsonWriter writer, IntValueWriter writerFactory) throws IOException {
        writer.beginObject();
        // Writes the raw cached field, not getContentType(), so the value may be null.
        if (true) {
            writerFactory.writeIntValue(writer, 8);
            AdapterResolver.resolve(gson, String.class, cachedKey2).write(writer, cachedKey2);
        }
        writeFields(gson, writer, writerFactory);
        writer.endObject();
    }

    public final void readFrom(Gson gson, JsonReader reader, FieldIndexReader readerFactory) throws IOException {
        reader.beginObject();
        fields:
        while (reader.hasNext()) {
            int readFieldIndex = readerFactory.readNameCode(reader);
            // This inner loop runs at most once per name. The handled case continues the outer
            // loop, and every other path breaks after readField has read the value.
            while (true) {
                boolean hasValue = reader.peek() != JsonToken.NULL;
                if (true) {
                    // Index 314 holds the cached key; other fields go to the base class.
                    switch (readFieldIndex) {
                        case 314:
                            if (hasValue) {
                                this.cachedKey2 = (String) gson.getAdapter(String.class).read(reader);
                                continue fields;
                            }
                            this.cachedKey2 = null;
                            reader.nextNull();
                            continue fields;
                        case 332:
                            break;
                        default:
                            break;
                    }
                }
                // Fields not handled above are read by the base class.
                readField(gson, reader, readFieldIndex);
                break;
            }
        }
        reader.endObject();
    }

    /**
     * The access token is read when the Builder is created, not when build() runs.
     */
    public static final class Builder {
        List<Param> params;
        public String objectId;
        public String path;
        public HttpMethod method;
        List<Param<String>> headers = new ArrayList<>();
        String authToken = AppComponentHolder2.instance.appInjector.getAppRepositoryManager().accountRepository.getAccessToken();

        public Builder() {
            headers.add(new Param("Content-Type", "application/json; charset=UTF-8"));
        }

        public final <T> Builder addParam(String str, T t, boolean flag) {
            // params stays null until the first addParam, so build() with no params passes null
            // attributes. Repeated names are kept as separate entries.
            if (params == null) {
                params = new ArrayList<>();
            }
            Param param = new Param(str, t);
            param.flag = flag;
            params.add(param);
            return this;
        }

        public final ObjectResource build() {
            ObjectResource rootResource = new ObjectResource();
            rootResource.setInfo(method);
            rootResource.setTitle(objectId);
            rootResource.setUrl(path);
            rootResource.setTags(headers);
            rootResource.setAttributes(params);
            // The summary equals OBJ_NAME, so getContentType on a built resource gives the token,
            // then object, then the oid values.
            rootResource.setSummary("object");
            rootResource.setAuthor(authToken);
            return rootResource;
        }
    }
}
