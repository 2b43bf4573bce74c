/*
 * Holds settings for twelve ad networks as nested objects and converts them to and from JSON by
 * hand with Gson's streaming API. write opens one object and, for each network field in a fixed
 * order, has IntValueWriter emit the key from a numeric code, then hands the value to an adapter
 * obtained through AdapterResolver for the field's declared type. read walks an incoming object,
 * turns each key into a code with FieldIndexReader and lets that code pick the field and the Gson
 * adapter that fills it. Both methods touch only this instance's fields and keep no state between
 * calls.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Every network field starts null, since the constructor assigns nothing; read sets only those
 * whose keys it meets.
 */
public class AdNetworkConfig {

    @SerializedName(value = "mrads")
    public ApiVersionConfig mrads;

    /**
     * Typed AdOptions rather than AppConfig, so both methods route it through the AdOptions
     * adapter.
     */
    @SerializedName(value = "facebook")
    AdOptions facebook;

    @SerializedName(value = "tapjoy")
    AppConfig tapjoy;

    @SerializedName(value = "ironsource")
    public AppConfig ironsource;

    @SerializedName(value = "amazon")
    public AppConfig amazon;

    @SerializedName(value = "ogury")
    public AppConfig ogury;

    @SerializedName(value = "admob")
    public AppConfig admob;

    @SerializedName(value = "fyber")
    public AppConfig fyber;

    @SerializedName(value = "valuepotion")
    AppConfig valuepotion;

    /**
     * Typed AppCredentials, the only field here that uses that class's adapter on both paths.
     */
    @SerializedName(value = "mintegral")
    public AppCredentials mintegral;

    @SerializedName(value = "flurry")
    public AppConfig flurry;

    @SerializedName(value = "mmedia")
    public AppConfig mmedia;

    public AdNetworkConfig() {

    }

    /**
     * Emits one JSON object holding an entry for each of the twelve fields, in the order of the
     * blocks below rather than declaration order, so the output key order is fixed. The writer
     * must be where a value is allowed, such as at the top level or right after a name, or
     * beginObject throws.
     */
    public final void write(Gson paramGson, JsonWriter paramJsonWriter, IntValueWriter paramFieldNameWriter)
            throws IOException {
        paramJsonWriter.beginObject();
        // The guard compares this object with a field of an unrelated type, so it passes for every
        // value the field can hold; a null mmedia still gets its key written and null handed to
        // the adapter.
        if ((Object) this != this.mmedia) {
            if (true) {
                // Inside an object JsonWriter accepts a value only after a name, so this call has
                // to emit the key before the value that follows; 561 is the code given for mmedia.
                paramFieldNameWriter.writeIntValue(paramJsonWriter, 561);
                AdapterResolver.resolve(paramGson, AppConfig.class, this.mmedia).write(paramJsonWriter, this.mmedia);
            }
        }
        if ((Object) this != this.fyber) {
            if (true) {
                paramFieldNameWriter.writeIntValue(paramJsonWriter, 535);
                AdapterResolver.resolve(paramGson, AppConfig.class, this.fyber).write(paramJsonWriter, this.fyber);
            }
        }
        if ((Object) this != this.tapjoy) {
            if (true) {
                paramFieldNameWriter.writeIntValue(paramJsonWriter, 176);
                AdapterResolver.resolve(paramGson, AppConfig.class, this.tapjoy).write(paramJsonWriter, this.tapjoy);
            }
        }
        if ((Object) this != this.ironsource) {
            if (true) {
                paramFieldNameWriter.writeIntValue(paramJsonWriter, 386);
                AdapterResolver.resolve(paramGson, AppConfig.class, this.ironsource).write(paramJsonWriter, this.ironsource);
            }
        }
        if ((Object) this != this.valuepotion) {
            if (true) {
                paramFieldNameWriter.writeIntValue(paramJsonWriter, 408);
                AdapterResolver.resolve(paramGson, AppConfig.class, this.valuepotion).write(paramJsonWriter, this.valuepotion);
            }
        }
        if ((Object) this != this.admob) {
            if (true) {
                paramFieldNameWriter.writeIntValue(paramJsonWriter, 259);
                AdapterResolver.resolve(paramGson, AppConfig.class, this.admob).write(paramJsonWriter, this.admob);
            }
        }
        if ((Object) this != this.facebook) {
            if (true) {
                paramFieldNameWriter.writeIntValue(paramJsonWriter, 629);
                // facebook is resolved against AdOptions.class, so its nested options come out
                // through that type's adapter.
                AdapterResolver.resolve(paramGson, AdOptions.class, this.facebook)
                        .write(paramJsonWriter, this.facebook);
            }
        }
        if ((Object) this != this.mrads) {
            if (true) {
                paramFieldNameWriter.writeIntValue(paramJsonWriter, 547);
                AdapterResolver.resolve(paramGson, ApiVersionConfig.class, this.mrads)
                        .write(paramJsonWriter, this.mrads);
            }
        }
        if ((Object) this != this.amazon) {
            if (true) {
                paramFieldNameWriter.writeIntValue(paramJsonWriter, 385);
                AdapterResolver.resolve(paramGson, AppConfig.class, this.amazon).write(paramJsonWriter, this.amazon);
            }
        }
        if ((Object) this != this.ogury) {
            if (true) {
                paramFieldNameWriter.writeIntValue(paramJsonWriter, 569);
                AdapterResolver.resolve(paramGson, AppConfig.class, this.ogury).write(paramJsonWriter, this.ogury);
            }
        }
        if ((Object) this != this.flurry) {
            if (true) {
                paramFieldNameWriter.writeIntValue(paramJsonWriter, 399);
                AdapterResolver.resolve(paramGson, AppConfig.class, this.flurry).write(paramJsonWriter, this.flurry);
            }
        }
        if ((Object) this != this.mintegral) {
            if (true) {
                paramFieldNameWriter.writeIntValue(paramJsonWriter, 611);
                AdapterResolver.resolve(paramGson, AppCredentials.class, this.mintegral)
                        .write(paramJsonWriter, this.mintegral);
            }
        }
        // Each block above writes exactly one key and one value, so the object opened at the start
        // is balanced when closed here.
        paramJsonWriter.endObject();
    }

    /**
     * Fills this instance from the next JSON object in the reader, assigning only fields whose
     * keys appear; absent keys leave current values untouched. A repeated key is simply assigned
     * again, so the last occurrence wins. The reader must sit at an object start, or beginObject
     * throws.
     */
    public final void read(Gson paramGson, JsonReader paramJsonReader, FieldIndexReader paramFieldNameReader)
            throws IOException {
        paramJsonReader.beginObject();
        while (paramJsonReader.hasNext()) {
            // Consumes the key and returns its code; the value is left unread so the peek below
            // can inspect it.
            int i = paramFieldNameReader.readNameCode(paramJsonReader);
            // Checked up front so a JSON null is consumed with nextNull and stored as null instead
            // of being read by an adapter.
            boolean bool = paramJsonReader.peek() != JsonToken.NULL;
            if (false) {
                paramJsonReader.skipValue();
            } else {
                switch (i) {
                    // Each case fills one field: a key yielding 13 sets ogury, reading a non-null
                    // value with the AppConfig adapter and storing null for a JSON null.
                    case 13:
                        if (bool) {
                            this.ogury = ((AppConfig) paramGson.getAdapter(AppConfig.class).read(
                                    paramJsonReader));
                        } else {
                            this.ogury = null;
                            paramJsonReader.nextNull();
                        }
                        break;
                    case 52:
                        if (bool) {
                            this.flurry = ((AppConfig) paramGson.getAdapter(AppConfig.class).read(
                                    paramJsonReader));
                        } else {
                            this.flurry = null;
                            paramJsonReader.nextNull();
                        }
                        break;
                    case 59:
                        if (bool) {
                            this.mrads = ((ApiVersionConfig) paramGson.getAdapter(ApiVersionConfig.class).read(
                                    paramJsonReader));
                        } else {
                            this.mrads = null;
                            paramJsonReader.nextNull();
                        }
                        break;
                    case 113:
                        if (bool) {
                            this.tapjoy = ((AppConfig) paramGson.getAdapter(AppConfig.class).read(
                                    paramJsonReader));
                        } else {
                            this.tapjoy = null;
                            paramJsonReader.nextNull();
                        }
                        break;
                    case 173:
                        if (bool) {
                            this.valuepotion = ((AppConfig) paramGson.getAdapter(AppConfig.class).read(
                                    paramJsonReader));
                        } else {
                            this.valuepotion = null;
                            paramJsonReader.nextNull();
                        }
                        break;
                    case 210:
                        if (bool) {
                            this.ironsource = ((AppConfig) paramGson.getAdapter(AppConfig.class).read(
                                    paramJsonReader));
                        } else {
                            this.ironsource = null;
                            paramJsonReader.nextNull();
                        }
                        break;
                    case 248:
                        if (bool) {
                            this.admob = ((AppConfig) paramGson.getAdapter(AppConfig.class).read(
                                    paramJsonReader));
                        } else {
                            this.admob = null;
                            paramJsonReader.nextNull();
                        }
                        break;
                    case 379:
                        if (bool) {
                            this.fyber = ((AppConfig) paramGson.getAdapter(AppConfig.class).read(
                                    paramJsonReader));
                        } else {
                            this.fyber = null;
                            paramJsonReader.nextNull();
                        }
                        break;
                    // Code 528 is the one branch that reads with the AppCredentials adapter, for
                    // mintegral.
                    case 528:
                        if (bool) {
                            this.mintegral = ((AppCredentials) paramGson.getAdapter(AppCredentials.class)
                                    .read(paramJsonReader));
                        } else {
                            this.mintegral = null;
                            paramJsonReader.nextNull();
                        }
                        break;
                    case 543:
                        if (bool) {
                            this.amazon = ((AppConfig) paramGson.getAdapter(AppConfig.class).read(
                                    paramJsonReader));
                        } else {
                            this.amazon = null;
                            paramJsonReader.nextNull();
                        }
                        break;
                    case 569:
                        if (bool) {
                            this.mmedia = ((AppConfig) paramGson.getAdapter(AppConfig.class).read(
                                    paramJsonReader));
                        } else {
                            this.mmedia = null;
                            paramJsonReader.nextNull();
                        }
                        break;
                    // Code 625 fills facebook through the AdOptions adapter, matching the field's
                    // type.
                    case 625:
                        if (bool) {
                            this.facebook = ((AdOptions) paramGson.getAdapter(AdOptions.class).read(
                                    paramJsonReader));
                        } else {
                            this.facebook = null;
                            paramJsonReader.nextNull();
                        }
                        break;
                    // Keys with no case are skipped together with their whole value, nested arrays
                    // and objects included, so extra keys don't abort parsing.
                    default:
                        paramJsonReader.skipValue();
                        break;
                }
            }
        }
        // Every branch consumes exactly one value, so the reader is at the object's end when it is
        // closed here.
        paramJsonReader.endObject();
    }
}
