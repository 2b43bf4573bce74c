/*
 * Abstract serializable base for content items, holding text fields, tag, image and attribute
 * lists of Param entries, a URL and an HttpMethod info value. Besides accessors it offers a copy,
 * a lazily built cache key made from all the fields, a merge of flagged image and attribute values
 * from another item, and a hand-written Gson stream format where field names are integer codes.
 * fromJson and toJson wrap readField and writeFields and resolve names through the
 * FieldIndexReader and IntValueWriter the caller supplies. Every serialization path passes checked
 * exceptions out unchanged through rethrow.
 */
package zalsavel;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class ContentBase implements Serializable {

    protected String title;
    protected String author;
    protected String summary;

    /**
     * getCacheKey appends each tag's key and value with no null filtering, so a null key or value
     * adds the text null.
     */
    protected List<Param<String>> tags;

    /**
     * May be null; getCacheKey and mergeFrom both skip a null list.
     */
    protected List<Param> images;

    protected List<Param> attributes;

    protected String url;

    /**
     * Memo for getCacheKey, also read and written by the JSON methods. No setter clears it, so
     * edits made after the key is first built leave the old key in place; an empty string counts
     * as not yet built.
     */
    private String cachedKey;

    /**
     * Its toString output becomes part of the cache key.
     */
    protected HttpMethod info;

    public final void setUrl(String url) {
        this.url = url;
    }

    public final String getUrl() {
        return url;
    }

    public abstract String getContentType();

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getTitle() {
        return title;
    }

    public final List<Param<String>> getTags() {
        return tags;
    }

    public final void setTags(List<Param<String>> tags) {
        this.tags = tags;
    }

    public final List<Param> getImages() {
        return images;
    }

    public final List<Param> getAttributes() {
        return attributes;
    }

    public final void setAttributes(List<Param> attributes) {
        this.attributes = attributes;
    }

    public final void setInfo(HttpMethod info) {
        this.info = info;
    }

    public final String getAuthor() {
        return author;
    }

    public final void setAuthor(String author) {
        this.author = author;
    }

    public final void setSummary(String summary) {
        this.summary = summary;
    }

    public final String getSummary() {
        return summary;
    }

    /**
     * Builds the copy through the runtime class's no-arg constructor, so every subclass needs an
     * accessible one. Tags and attributes must be non-null or the loops throw
     * NullPointerException; null images stay null. List entries are copied one by one; the strings
     * and info are shared.
     */
    public final ContentBase copy() throws IllegalAccessException, InstantiationException {
        // Only the fields declared in this class are copied; cachedKey is left unset, so the copy
        // builds its own key on first request.
        ContentBase copiedContent = getClass().newInstance();
        copiedContent.info = info;
        copiedContent.title = title;
        copiedContent.url = url;
        List<Param<String>> copiedTags = new ArrayList<>();
        for (Param<String> p : tags) {
            copiedTags.add(p.copy());
        }
        copiedContent.tags = copiedTags;

        List<Param> copiedAttributes = new ArrayList<>();
        for (Param p : attributes) {
            copiedAttributes.add(p.copy());
        }
        copiedContent.attributes = copiedAttributes;

        if (images != null) {
            List<Param> copiedImages = new ArrayList<>();
            for (Param p : images) {
                copiedImages.add(p.copy());
            }
            copiedContent.images = copiedImages;
        }

        copiedContent.summary = summary;
        copiedContent.author = author;
        return copiedContent;
    }

    /**
     * Concatenates tags, then images and attributes, then title, summary, url, info and author.
     * One tag with key "k" and value "v", title "T", null summary, url and info and an empty
     * author give "kvTnullnullnull".
     */
    public final String getCacheKey() {
        if (TextUtils.isEmpty(cachedKey)) {
            StringBuilder keyBuilder = new StringBuilder();
            if (tags != null) {
                for (Param<String> p : tags) {
                    keyBuilder.append(p.key);
                    keyBuilder.append(p.value);
                }
            }
            if (images != null) {
                appendEntries(images, keyBuilder);
            }
            if (attributes != null) {
                appendEntries(attributes, keyBuilder);
            }
            keyBuilder.append(title);
            keyBuilder.append(summary);
            keyBuilder.append(url);
            keyBuilder.append(info);
            // A null or empty author adds nothing, whereas a null title, summary, url or info each
            // adds the text null.
            if (!TextUtils.isEmpty(author)) {
                keyBuilder.append(author);
            }
            cachedKey = keyBuilder.toString();
        }
        return cachedKey;
    }

    /**
     * Each entry with a non-null key and value adds its key and the value's class name, plus the
     * value's toString only when flag is false. Flagged entries with the same key and value class
     * therefore give the same key text whatever their value.
     */
    private static void appendEntries(final List<Param> values, final StringBuilder builder) {
        for (Param img : values) {
            if (img.key == null || img.value == null) {
                continue;
            }
            builder.append(img.key);
            builder.append(img.value.getClass().getName());
            if (!img.flag) {
                builder.append(img.value.toString());
            }
        }
    }

    /**
     * Matches entries by position: for each flagged entry in this item's images and attributes,
     * the child's entry at the same index is passed to its appendValues. If the child's list is
     * shorter, a flagged entry past its end throws IndexOutOfBoundsException. cachedKey is not
     * reset here.
     */
    public final void mergeFrom(ContentBase child) {
        copyFlaggedValues(images, child.images);
        copyFlaggedValues(attributes, child.attributes);
    }

    private static void copyFlaggedValues(final List<Param> src, final List<Param> dst) {
        // A null list on either side makes this a no-op.
        if (src == null || dst == null) {
            return;
        }
        for (int i = 0; i < src.size(); i++) {
            Param param = src.get(i);
            if (param.flag) {
                param.appendValues(dst.get(i));
            }
        }
    }

    // Reads the value of the field identified by its name index; unknown fields are skipped.
    protected final void readField(Gson gson, JsonReader reader, int fieldIndex) {
        try {
            // Peeked before dispatch so each known field can consume an explicit JSON null with
            // nextNull and store null instead of calling an adapter.
            boolean notNull = reader.peek() != JsonToken.NULL;
            switch (fieldIndex) {
                // The cache key is restored from the stream, so a deserialized item keeps the
                // stored key and getCacheKey returns it unless it is empty.
                case 328:
                    if (notNull) {
                        cachedKey = gson.getAdapter(String.class).read(reader);
                    } else {
                        cachedKey = null;
                        reader.nextNull();
                    }
                    return;
                default:
                    if (true) {
                        switch (fieldIndex) {
                            case 50:
                                if (notNull) {
                                    info = gson.getAdapter(HttpMethod.class).read(reader);
                                } else {
                                    info = null;
                                    reader.nextNull();
                                }
                                return;
                            case 112:
                                if (notNull) {
                                    attributes = gson.getAdapter(new AttributeListType()).read(reader);
                                } else {
                                    attributes = null;
                                    reader.nextNull();
                                }
                                return;
                            case 137:
                                if (notNull) {
                                    url = gson.getAdapter(String.class).read(reader);
                                } else {
                                    url = null;
                                    reader.nextNull();
                                }
                                return;
                            case 215:
                                if (notNull) {
                                    tags = gson.getAdapter(new TagListType()).read(reader);
                                } else {
                                    tags = null;
                                    reader.nextNull();
                                }
                                return;
                            case 336:
                                if (notNull) {
                                    summary = gson.getAdapter(String.class).read(reader);
                                } else {
                                    summary = null;
                                    reader.nextNull();
                                }
                                return;
                            case 394:
                                if (notNull) {
                                    images = (List) gson.getAdapter(new ItemListTypeToken()).read(reader);
                                } else {
                                    images = null;
                                    reader.nextNull();
                                }
                                return;
                            case 445:
                                if (notNull) {
                                    author = gson.getAdapter(String.class).read(reader);
                                } else {
                                    author = null;
                                    reader.nextNull();
                                }
                                return;
                            case 564:
                                if (notNull) {
                                    title = gson.getAdapter(String.class).read(reader);
                                } else {
                                    title = null;
                                    reader.nextNull();
                                }
                                return;
                            default:
                                break;
                        }
                    }
                    // Consumes the value for any unmatched code, so the reader is left at the next
                    // name and fromJson's loop stays aligned.
                    reader.skipValue();
                    break;
            }
        } catch (Throwable throwable) {
            // Any failure, including a checked IOException from the reader, reaches the caller as
            // the original exception rather than a wrapper.
            throw rethrow(throwable);
        }
    }

    /**
     * Emits each field as an integer name code written through nameWriter, followed by its value.
     * AdapterResolver picks the adapter from the declared type and the current value. The order is
     * fixed: the lists, then url, title, author, summary, info and cachedKey.
     */
    protected final void writeFields(Gson gson, JsonWriter writer, IntValueWriter nameWriter) {
        try {
            if (this != tags) {
                nameWriter.writeIntValue(writer, 602);
                AdapterResolver.resolve(gson, new TagListType(), tags).write(writer, tags);
            }
            if (this != images) {
                nameWriter.writeIntValue(writer, 644);
                AdapterResolver.resolve(gson, new ItemListTypeToken(), images).write(writer, images);
            }
            if (this != attributes) {
                nameWriter.writeIntValue(writer, 590);
                AdapterResolver.resolve(gson, new AttributeListType(), attributes).write(writer, attributes);
            }
            if ((Object) this != url) {
                nameWriter.writeIntValue(writer, 313);
                AdapterResolver.resolve(gson, String.class, url).write(writer, url);
            }
            if ((Object) this != title) {
                nameWriter.writeIntValue(writer, 650);
                AdapterResolver.resolve(gson, String.class, title).write(writer, title);
            }
            if ((Object) this != author) {
                nameWriter.writeIntValue(writer, 577);
                AdapterResolver.resolve(gson, String.class, author).write(writer, author);
            }
            if ((Object) this != summary) {
                nameWriter.writeIntValue(writer, 391);
                AdapterResolver.resolve(gson, String.class, summary).write(writer, summary);
            }
            if ((Object) this != info) {
                nameWriter.writeIntValue(writer, 225);
                AdapterResolver.resolve(gson, HttpMethod.class, info).write(writer, info);
            }
            // The memoized key is written too, so it travels with the serialized item.
            if ((Object) this != cachedKey) {
                nameWriter.writeIntValue(writer, 94);
                AdapterResolver.resolve(gson, String.class, cachedKey).write(writer, cachedKey);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Expects the reader at the start of a JSON object and consumes the whole object. Each call to
     * readField must consume exactly one value, or the name and value pairs fall out of step.
     */
    public final void fromJson(Gson gson, JsonReader reader, FieldIndexReader nameReader) {
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                readField(gson, reader, nameReader.readNameCode(reader));
            }
            reader.endObject();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Writes one complete object, so the writer must be at a position where a value is allowed.
     */
    public final void toJson(Gson gson, JsonWriter writer, IntValueWriter nameWriter) {
        try {
            writer.beginObject();
            writeFields(gson, writer, nameWriter);
            writer.endObject();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
