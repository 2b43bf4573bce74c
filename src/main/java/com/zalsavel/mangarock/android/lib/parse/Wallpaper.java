/*
 * Models one wallpaper record whose public fields are filled from JSON by readJson. readJson turns
 * each member name into a numeric code through a FieldIndexReader and hands it to readField;
 * writeJson emits the fields through an IntValueWriter and Gson adapters chosen by
 * AdapterResolver. The URL methods strip the stored fileUrl down to a path and append it to a
 * server endpoint taken from the app's endpoint config. Unlock state and metadata live in
 * transient fields that these JSON methods neither read nor write, so callers set them through
 * setUnlocked and setMedatadata after parsing.
 */
package com.zalsavel.mangarock.android.lib.parse;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;

import zalsavel.AdapterResolver;
import zalsavel.AppComponentHolder;
import zalsavel.FieldIndexReader;
import zalsavel.IntValueWriter;
import com.google.gson.annotations.SerializedName;

public class Wallpaper implements Serializable {

    /**
     * Target device. Its toString gives the token placed first in a file name, so TABLET yields
     * "tablet".
     */
    public enum Device {
        PHONE("phone"),
        TABLET("tablet"),
        WATCH("watch"),
        LIST("list");

        private String mValue;

        Device(String value) {
            mValue = value;
        }

        /**
         * Returns the stored token rather than the constant name, which is why string
         * concatenation in the URL builders produces these lowercase segments.
         */
        @Override
        public final String toString() {
            return mValue;
        }
    }

    /**
     * Image format. Its toString gives the extension appended after the last dot of a file URL, so
     * WEBP yields "webp".
     */
    public enum Format {
        JPG("jpg"),
        PNG("png"),
        WEBP("webp"),
        MRI("mri");

        private String mValue;

        Format(String value) {
            mValue = value;
        }

        @Override
        public final String toString() {
            return mValue;
        }
    }

    /**
     * Scaling mode. Its toString gives a mixed-case token placed just before the extension, so
     * FIT_OUTSIDE yields "fitOutside".
     */
    public enum ScaleType {
        FIT("fit"),
        FIT_INSIDE("fitInside"),
        FIT_OUTSIDE("fitOutside");

        private String mValue;

        ScaleType(String value) {
            mValue = value;
        }

        @Override
        public final String toString() {
            return mValue;
        }
    }

    /**
     * Image dimensions. It has its own read and write methods, separate from the wallpaper's, and
     * is attached to a wallpaper only through setMedatadata.
     */
    public static class Metadata {
        @SerializedName("height")
        public int height;
        @SerializedName("width")
        public int width;

        /**
         * Emits one object with width before height, each value preceded by a name written from a
         * numeric code. The writer must be at a position where a value is allowed.
         */
        public final void writeMetadataJson(Gson gson, JsonWriter writer, IntValueWriter nameWriter) throws IOException {
            writer.beginObject();
            if (true) {
                nameWriter.writeIntValue(writer, 394);
                Class<Integer> type = int.class;
                Integer value = width;
                AdapterResolver.resolve(gson, type, value).write(writer, value);
            }
            if (true) {
                nameWriter.writeIntValue(writer, 392);
                Class<Integer> type = int.class;
                Integer value = height;
                AdapterResolver.resolve(gson, type, value).write(writer, value);
            }
            writer.endObject();
        }

        /**
         * Expects the reader at the start of an object and consumes it to its end. One code maps
         * to width and another to height. A JSON null is consumed and leaves that field unchanged,
         * and any other member is skipped, so unknown keys don't break parsing.
         */
        public final void readMetadataJson(Gson gson, JsonReader reader, FieldIndexReader indexReader) throws IOException {
            reader.beginObject();
            while (reader.hasNext()) {
                int fieldIndex = indexReader.readNameCode(reader);
                boolean isNotNull = reader.peek() != JsonToken.NULL;
                if (true) {
                    switch (fieldIndex) {
                        case 245:
                            if (isNotNull) {
                                width = gson.getAdapter(Integer.class).read(reader);
                                continue;
                            }
                            reader.nextNull();
                            continue;
                        case 370:
                            if (isNotNull) {
                                height = gson.getAdapter(Integer.class).read(reader);
                                continue;
                            }
                            reader.nextNull();
                            continue;
                        default:
                            break;
                    }
                }
                reader.skipValue();
            }
            reader.endObject();
        }
    }

    @SerializedName("isPopular")
    public boolean isPopular;

    @SerializedName("isNew")
    public boolean isNew;

    @SerializedName("isDeleted")
    public boolean isDeleted;

    @SerializedName("fileUrl")
    public String fileUrl;

    /**
     * Stays 0 when the JSON omits it or gives null, since readField leaves int fields unchanged on
     * null.
     */
    @SerializedName("price")
    public int price;

    @SerializedName("name")
    public String name;

    @SerializedName("objectId")
    public String objectId;

    /**
     * Transient, so Java serialization skips it, and readField and writeFields never touch it. A
     * parsed wallpaper therefore reports false until setUnlocked is called.
     */
    @SerializedName("mIsUnlocked")
    private transient boolean mIsUnlocked;

    /**
     * Transient like mIsUnlocked, so it stays null after parsing until setMedatadata stores a
     * value.
     */
    @SerializedName("mMetadata")
    private transient Metadata mMetadata;

    public boolean isPopular() {
        return isPopular;
    }

    public boolean isNew() {
        return isNew;
    }

    public boolean isUnlocked() {
        return mIsUnlocked;
    }

    public void setUnlocked(boolean isUnlocked) {
        this.mIsUnlocked = isUnlocked;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public String getFileUrl(int width, int height, Device device, Format format, ScaleType scaleType) {
        String newFileUrl = processMwaFilename();
        return AppComponentHolder.instance.appInjector.getEndpointConfig().getString("rofmr_wallpaper_server_endpoint") + newFileUrl + "/" + device + "_" + width + "_" + height + "_" + scaleType + "." + format;
    }

    private String processMwaFilename() {
        return fileUrl.replace("http://", "").replace(".mwa", "");
    }

    /**
     * Uses the same path derivation and endpoint as getFileUrl, but ends in "/meta.json" instead
     * of a size-specific file name.
     */
    public String getMetaUrl() {
        String newFileUrl = processMwaFilename();
        return AppComponentHolder.instance.appInjector.getEndpointConfig().getString("rofmr_wallpaper_server_endpoint") + newFileUrl + "/meta.json";
    }

    public int getPrice() {
        return price;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return objectId;
    }

    /**
     * Keys a cached image by lowercased id, width, height and a 1/0 scaled flag. Device and format
     * are not part of the key, so id "AbC" at 720 by 1280, scaled, gives "abc_720_1280_1" for any
     * device or format. A null objectId throws NullPointerException.
     */
    public String getCacheId(int width, int height, Device device, Format format, boolean isScaled) {
        return getId().toLowerCase() + "_" + width + "_" + height + "_" + (isScaled ? 1 : 0);
    }

    public Metadata getMetadata() {
        return mMetadata;
    }

    public void setMedatadata(Metadata meta) {
        this.mMetadata = meta;
    }

    // Reads one field value, identified by its index in the generated name table.
    public final void readField(Gson gson, JsonReader reader, int fieldIndex) throws IOException {
        // Peeks before choosing a case so that both the value branch and the null branch consume
        // exactly one token. String fields become null on a JSON null, while boolean and int
        // fields keep their current value. Codes without a case fall through to skipValue, which
        // discards the whole value, nested or not.
        boolean isNotNull = reader.peek() != JsonToken.NULL;
        if (true) {
            switch (fieldIndex) {
                case 14:
                    if (isNotNull) {
                        fileUrl = gson.getAdapter(String.class).read(reader);
                        return;
                    }
                    fileUrl = null;
                    reader.nextNull();
                    return;
                case 155:
                    if (isNotNull) {
                        name = gson.getAdapter(String.class).read(reader);
                        return;
                    }
                    name = null;
                    reader.nextNull();
                    return;
                case 327:
                    if (isNotNull) {
                        isDeleted = gson.getAdapter(Boolean.class).read(reader);
                        return;
                    }
                    reader.nextNull();
                    return;
                case 438:
                    if (isNotNull) {
                        isNew = gson.getAdapter(Boolean.class).read(reader);
                        return;
                    }
                    reader.nextNull();
                    return;
                case 452:
                    if (isNotNull) {
                        price = gson.getAdapter(Integer.class).read(reader);
                        return;
                    }
                    reader.nextNull();
                    return;
                case 647:
                    if (isNotNull) {
                        isPopular = gson.getAdapter(Boolean.class).read(reader);
                        return;
                    }
                    reader.nextNull();
                    return;
                case 653:
                    if (isNotNull) {
                        objectId = gson.getAdapter(String.class).read(reader);
                        return;
                    }
                    objectId = null;
                    reader.nextNull();
                    return;
                default:
                    break;
            }
        }
        reader.skipValue();
    }

    /**
     * Expects the reader at the start of an object. Each member name becomes a code for readField,
     * which consumes exactly that member's value, keeping hasNext and the name reads in step.
     * Fields absent from the JSON keep their previous values.
     */
    public final void readJson(Gson gson, JsonReader reader, FieldIndexReader indexReader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            readField(gson, reader, indexReader.readNameCode(reader));
        }
        reader.endObject();
    }

    // Writes the fields without the enclosing object; self-references are skipped.
    public final void writeFields(Gson gson, JsonWriter writer, IntValueWriter nameWriter) throws IOException {
        // Kept apart from writeJson so that MockWallpaper can emit these members inside its own
        // object. Each name is written as a numeric code before its value, in this order: the
        // three flags, then the three strings, then price.
        if (true) {
            nameWriter.writeIntValue(writer, 351);
            Class<Boolean> type = boolean.class;
            Boolean value = isPopular;
            AdapterResolver.resolve(gson, type, value).write(writer, value);
        }
        if (true) {
            nameWriter.writeIntValue(writer, 45);
            Class<Boolean> type = boolean.class;
            Boolean value = isNew;
            AdapterResolver.resolve(gson, type, value).write(writer, value);
        }
        if (true) {
            nameWriter.writeIntValue(writer, 155);
            Class<Boolean> type = boolean.class;
            Boolean value = isDeleted;
            AdapterResolver.resolve(gson, type, value).write(writer, value);
        }
        // A String reference can never be this Wallpaper, so this check always passes and the
        // field is written even when null, which leaves null handling to the resolved adapter.
        if ((Object) this.fileUrl != this) {
            nameWriter.writeIntValue(writer, 609);
            Class<String> type = String.class;
            String fileUrl = this.fileUrl;
            AdapterResolver.resolve(gson, type, fileUrl).write(writer, fileUrl);
        }
        if ((Object) this.name != this) {
            nameWriter.writeIntValue(writer, 384);
            Class<String> type = String.class;
            String name = this.name;
            AdapterResolver.resolve(gson, type, name).write(writer, name);
        }
        if ((Object) this.objectId != this) {
            nameWriter.writeIntValue(writer, 338);
            Class<String> type = String.class;
            String objectId = this.objectId;
            AdapterResolver.resolve(gson, type, objectId).write(writer, objectId);
        }
        if (true) {
            nameWriter.writeIntValue(writer, 167);
            Class<Integer> type = int.class;
            Integer value = price;
            AdapterResolver.resolve(gson, type, value).write(writer, value);
        }
    }

    /**
     * Wraps writeFields in a single object, mirroring readJson.
     */
    public final void writeJson(Gson gson, JsonWriter writer, IntValueWriter nameWriter) throws IOException {
        writer.beginObject();
        writeFields(gson, writer, nameWriter);
        writer.endObject();
    }
}
