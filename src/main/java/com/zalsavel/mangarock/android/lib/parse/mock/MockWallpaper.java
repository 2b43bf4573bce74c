/*
 * Stands in for Wallpaper using its own private fields, which hide the inherited public ones of
 * the same names; each overridden getter returns one of these private values or a constant. Its
 * URLs use a fixed base address instead of the configured endpoint, and its unlock and metadata
 * setters discard their input. writeMockJson and readMockJson wrap the mock's own members around
 * the inherited writeFields and readField, so one JSON object carries both sets of fields.
 */
package com.zalsavel.mangarock.android.lib.parse.mock;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.zalsavel.mangarock.android.lib.parse.Wallpaper;

import java.io.IOException;
import java.io.Serializable;

import zalsavel.AdapterResolver;
import zalsavel.FieldIndexReader;
import zalsavel.IntValueWriter;

public class MockWallpaper extends Wallpaper implements Serializable {

    /**
     * These hide the inherited fields: name, price, isNew and isPopular here are distinct from
     * Wallpaper's public fields. The overridden getters and readMockJson use these, not the
     * inherited ones.
     */
    private String id;
    private String name;
    private String url;
    private int price;
    private boolean isNew;
    private boolean isPopular;
    private String mMwaUrl;

    private static int sId = 0;

    /**
     * Sets only the mock's own fields. The inherited Wallpaper fields stay null, zero or false,
     * and mMwaUrl stays null.
     */
    public MockWallpaper(String id, String name, String url, int price,
                         boolean isNew, boolean isPopular) {
        this.id = id;
        this.name = name;
        this.url = url;
        this.price = price;
        this.isNew = isNew;
        this.isPopular = isPopular;
    }

    /**
     * Leaves every field at its default, so getFileUrl and getMetaUrl throw NullPointerException
     * until readMockJson fills url.
     */
    public MockWallpaper() {
    }

    @Override
    public boolean isPopular() {
        return isPopular;
    }

    @Override
    public boolean isNew() {
        return isNew;
    }

    /**
     * Always reports locked, whatever setUnlocked was given.
     */
    @Override
    public boolean isUnlocked() {
        return false;
    }

    @Override
    public void setUnlocked(boolean isUnlocked) {
    }

    @Override
    public boolean isDeleted() {
        return false;
    }

    /**
     * Uses the same file-name layout as the parent, but the base is a constant string, so endpoint
     * configuration has no effect here.
     */
    @Override
    public String getFileUrl(int width, int height, Device device, Format format, ScaleType scaleType) {
        String newFileUrl = processMwaFilename();
        return "http://wallpapers.cdn.example/" + newFileUrl + "/" + device + "_" + width + "_" + height + "_" + scaleType + "." + format;
    }

    @Override
    public String getMetaUrl() {
        String newFileUrl = processMwaFilename();
        return "http://wallpapers.cdn.example/" + newFileUrl + "/meta.json";
    }

    private String processMwaFilename() {
        return url.replace("http://", "").replace(".mwa", "");
    }

    @Override
    public int getPrice() {
        return price;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getId() {
        return id;
    }

    /**
     * Always null, since setMedatadata discards its argument.
     */
    @Override
    public Metadata getMetadata() {
        return null;
    }

    @Override
    public void setMedatadata(Metadata meta) {
    }

    /**
     * Unlike the parent, this key keeps the id's case and includes device and format. The flag
     * follows height with no separator, so id "w1", PHONE, 720, 1280, scaled and JPG give
     * "w1_phone_720_12801_jpg".
     */
    @Override
    public String getCacheId(int width, int height, Device device, Format format, boolean isScaled) {
        return getId() + "_" + device + "_" + width + "_" + height + (isScaled ? 1 : 0) + "_" + format;
    }

    /**
     * Opens one object and writes the mock's own members first (mMwaUrl, the two flags, price, id,
     * name and url). It then lets writeFields append the inherited members before closing, so both
     * the mock's values and the inherited values appear in the same object.
     */
    public final void writeMockJson(Gson gson, JsonWriter writer, IntValueWriter nameWriter) throws IOException {
        writer.beginObject();
        if ((Object) this.mMwaUrl != this) {
            nameWriter.writeIntValue(writer, 262);
            Class<String> type = String.class;
            String mMwaUrl = this.mMwaUrl;
            AdapterResolver.resolve(gson, type, mMwaUrl).write(writer, mMwaUrl);
        }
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
            nameWriter.writeIntValue(writer, 167);
            Class<Integer> type = int.class;
            Integer value = price;
            AdapterResolver.resolve(gson, type, value).write(writer, value);
        }
        if ((Object) this.id != this) {
            nameWriter.writeIntValue(writer, 118);
            Class<String> type = String.class;
            String id = this.id;
            AdapterResolver.resolve(gson, type, id).write(writer, id);
        }
        if ((Object) this.name != this) {
            nameWriter.writeIntValue(writer, 384);
            Class<String> type = String.class;
            String name = this.name;
            AdapterResolver.resolve(gson, type, name).write(writer, name);
        }
        if ((Object) this.url != this) {
            nameWriter.writeIntValue(writer, 545);
            Class<String> type = String.class;
            String url = this.url;
            AdapterResolver.resolve(gson, type, url).write(writer, url);
        }
        writeFields(gson, writer, nameWriter);
        writer.endObject();
    }

    /**
     * Expects the reader at the start of an object. The inner loop runs once per member: a matched
     * code stores into the mock's own field and continues with the next member, and any other code
     * falls through to readField.
     */
    public final void readMockJson(Gson gson, JsonReader reader, FieldIndexReader indexReader) throws IOException {
        reader.beginObject();
        nextField:
        while (reader.hasNext()) {
            int fieldIndex = indexReader.readNameCode(reader);
            while (true) {
                boolean isNotNull = reader.peek() != JsonToken.NULL;
                if (true) {
                    // Codes handled here never reach readField. A name, isNew, price or isPopular
                    // member therefore fills only the mock's fields, and the inherited fields of
                    // the same names stay unset.
                    switch (fieldIndex) {
                        case 39:
                            if (isNotNull) {
                                url = gson.getAdapter(String.class).read(reader);
                                continue nextField;
                            }
                            url = null;
                            reader.nextNull();
                            continue nextField;
                        case 155:
                            if (isNotNull) {
                                name = gson.getAdapter(String.class).read(reader);
                                continue nextField;
                            }
                            name = null;
                            reader.nextNull();
                            continue nextField;
                        case 438:
                            if (isNotNull) {
                                isNew = gson.getAdapter(Boolean.class).read(reader);
                                continue nextField;
                            }
                            reader.nextNull();
                            continue nextField;
                        case 452:
                            if (isNotNull) {
                                price = gson.getAdapter(Integer.class).read(reader);
                                continue nextField;
                            }
                            reader.nextNull();
                            continue nextField;
                        case 508:
                            if (isNotNull) {
                                id = gson.getAdapter(String.class).read(reader);
                                continue nextField;
                            }
                            id = null;
                            reader.nextNull();
                            continue nextField;
                        case 607:
                            if (isNotNull) {
                                mMwaUrl = gson.getAdapter(String.class).read(reader);
                                continue nextField;
                            }
                            mMwaUrl = null;
                            reader.nextNull();
                            continue nextField;
                        // Listed without a branch of its own, so this code reaches readField like
                        // any unmatched code.
                        case 630:
                            break;
                        case 647:
                            if (isNotNull) {
                                isPopular = gson.getAdapter(Boolean.class).read(reader);
                                continue nextField;
                            }
                            reader.nextNull();
                            continue nextField;
                        default:
                            break;
                    }
                }
                // Fields not declared here are handled by the parent class.
                readField(gson, reader, fieldIndex);
                // Leaves the single-pass inner loop. readField has already consumed the value, so
                // the outer loop moves on to the next name.
                break;
            }
        }
        reader.endObject();
    }
}
