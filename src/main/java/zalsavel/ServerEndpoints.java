/*
 * Holder for nine endpoint strings that Gson can map by their @SerializedName keys, with
 * hand-written streaming write and read methods. write emits one JSON object, handing a numeric
 * code to IntValueWriter before each field value. Each value itself goes through the String
 * adapter that AdapterResolver returns. read walks the object's members, asks FieldIndexReader for
 * a numeric code for each member name, and uses that code to choose the field.
 * ServerEndpointsAdapter calls these two methods to plug the class into a Gson stream.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class ServerEndpoints
{
    /**
     * Each annotation names the JSON member that Gson's reflective mapping uses for the field
     * below; the streaming write and read methods select fields by numeric codes instead.
     */
    @SerializedName(value = "rofmr_meta_data_server_endpoint")
    public String metaDataEndpoint;
    @SerializedName(value = "rofmr_api_server_endpoint")
    public String apiEndpoint;
    @SerializedName(value = "rofmr_thumbnail_services_server_endpoint")
    public String thumbnailEndpoint;
    @SerializedName(value = "rofmr_image_resize_server_endpoint")
    public String imageResizeEndpoint;
    @SerializedName(value = "rofmr_parse_server_endpoint")
    public String parseEndpoint;
    @SerializedName(value = "rofmr_geo_server_endpoint")
    public String geoEndpoint;
    @SerializedName(value = "ads-mediation-endpoint")
    public String adsMediationEndpoint;
    @SerializedName(value = "rofmr_push_server_endpoint")
    public String pushEndpoint;
    @SerializedName(value = "rofmr_oid_thumbnail_services_server_endpoint")
    public String oidThumbnailEndpoint;
    
    /**
     * Writes the fields in declaration order, from metaDataEndpoint through oidThumbnailEndpoint,
     * between beginObject and endObject. Each value is preceded by its code, so the writer and the
     * reader it feeds must agree on those codes.
     */
    public final void write(final Gson gson, final JsonWriter jsonWriter, final IntValueWriter intValueWriter) throws IOException {
        jsonWriter.beginObject();
        if ((Object) this != this.metaDataEndpoint) {
            // The number is a per-field code handed to intValueWriter; it must stay paired with
            // the field written just after it.
            intValueWriter.writeIntValue(jsonWriter, 145);
            AdapterResolver.resolve(gson, String.class, this.metaDataEndpoint).write(jsonWriter, this.metaDataEndpoint);
        }
        if ((Object) this != this.apiEndpoint) {
            intValueWriter.writeIntValue(jsonWriter, 22);
            AdapterResolver.resolve(gson, String.class, this.apiEndpoint).write(jsonWriter, this.apiEndpoint);
        }
        if ((Object) this != this.thumbnailEndpoint) {
            intValueWriter.writeIntValue(jsonWriter, 271);
            AdapterResolver.resolve(gson, String.class, this.thumbnailEndpoint).write(jsonWriter, this.thumbnailEndpoint);
        }
        if ((Object) this != this.imageResizeEndpoint) {
            intValueWriter.writeIntValue(jsonWriter, 407);
            AdapterResolver.resolve(gson, String.class, this.imageResizeEndpoint).write(jsonWriter, this.imageResizeEndpoint);
        }
        if ((Object) this != this.parseEndpoint) {
            intValueWriter.writeIntValue(jsonWriter, 372);
            AdapterResolver.resolve(gson, String.class, this.parseEndpoint).write(jsonWriter, this.parseEndpoint);
        }
        if ((Object) this != this.geoEndpoint) {
            intValueWriter.writeIntValue(jsonWriter, 198);
            AdapterResolver.resolve(gson, String.class, this.geoEndpoint).write(jsonWriter, this.geoEndpoint);
        }
        if ((Object) this != this.adsMediationEndpoint) {
            intValueWriter.writeIntValue(jsonWriter, 456);
            AdapterResolver.resolve(gson, String.class, this.adsMediationEndpoint).write(jsonWriter, this.adsMediationEndpoint);
        }
        if ((Object) this != this.pushEndpoint) {
            intValueWriter.writeIntValue(jsonWriter, 243);
            AdapterResolver.resolve(gson, String.class, this.pushEndpoint).write(jsonWriter, this.pushEndpoint);
        }
        if ((Object) this != this.oidThumbnailEndpoint) {
            intValueWriter.writeIntValue(jsonWriter, 222);
            AdapterResolver.resolve(gson, String.class, this.oidThumbnailEndpoint).write(jsonWriter, this.oidThumbnailEndpoint);
        }
        jsonWriter.endObject();
    }
    
    /**
     * Reads one JSON object member by member. The member order in the input does not matter,
     * because each member is dispatched by its code. Fields absent from the input keep their
     * current value, and a fresh instance from ServerEndpointsAdapter leaves them null. A key that
     * is repeated is simply assigned again, so the last occurrence wins.
     */
    public final void read(final Gson gson, final JsonReader jsonReader, final FieldIndexReader fieldIndexReader) throws IOException {
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            final int index = fieldIndexReader.readNameCode(jsonReader);
            // Peek first so that an explicit JSON null is consumed with nextNull and the String
            // adapter is only asked to read non-null tokens.
            final boolean b = jsonReader.peek() != JsonToken.NULL;
            if (true) {
                // In every case, continue returns to the loop before skipValue, which is reserved
                // for codes that have no case here.
                switch (index) {
                    case 90: {
                        if (b) {
                            this.metaDataEndpoint = (String)gson.getAdapter(String.class).read(jsonReader);
                            continue;
                        }
                        this.metaDataEndpoint = null;
                        // Consumes the null token; without it the reader would still sit on the
                        // value when the next member name is read.
                        jsonReader.nextNull();
                        continue;
                    }
                    case 144: {
                        if (b) {
                            this.apiEndpoint = (String)gson.getAdapter(String.class).read(jsonReader);
                            continue;
                        }
                        this.apiEndpoint = null;
                        jsonReader.nextNull();
                        continue;
                    }
                    case 156: {
                        if (b) {
                            this.parseEndpoint = (String)gson.getAdapter(String.class).read(jsonReader);
                            continue;
                        }
                        this.parseEndpoint = null;
                        jsonReader.nextNull();
                        continue;
                    }
                    case 179: {
                        if (b) {
                            this.pushEndpoint = (String)gson.getAdapter(String.class).read(jsonReader);
                            continue;
                        }
                        this.pushEndpoint = null;
                        jsonReader.nextNull();
                        continue;
                    }
                    case 235: {
                        if (b) {
                            this.thumbnailEndpoint = (String)gson.getAdapter(String.class).read(jsonReader);
                            continue;
                        }
                        this.thumbnailEndpoint = null;
                        jsonReader.nextNull();
                        continue;
                    }
                    case 282: {
                        if (b) {
                            this.imageResizeEndpoint = (String)gson.getAdapter(String.class).read(jsonReader);
                            continue;
                        }
                        this.imageResizeEndpoint = null;
                        jsonReader.nextNull();
                        continue;
                    }
                    case 334: {
                        if (b) {
                            this.adsMediationEndpoint = (String)gson.getAdapter(String.class).read(jsonReader);
                            continue;
                        }
                        this.adsMediationEndpoint = null;
                        jsonReader.nextNull();
                        continue;
                    }
                    case 337: {
                        if (b) {
                            this.oidThumbnailEndpoint = (String)gson.getAdapter(String.class).read(jsonReader);
                            continue;
                        }
                        this.oidThumbnailEndpoint = null;
                        jsonReader.nextNull();
                        continue;
                    }
                    case 571: {
                        if (b) {
                            this.geoEndpoint = (String)gson.getAdapter(String.class).read(jsonReader);
                            continue;
                        }
                        this.geoEndpoint = null;
                        jsonReader.nextNull();
                        continue;
                    }
                }
            }
            // Reached only for a code with no case, for example 91; the member's whole value is
            // discarded, including any nested object or array, so unknown keys are ignored.
            jsonReader.skipValue();
        }
        jsonReader.endObject();
    }
}
