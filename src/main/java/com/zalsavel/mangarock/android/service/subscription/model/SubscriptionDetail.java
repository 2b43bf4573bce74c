/*
 * Subscription status model with hand-written JSON streaming. writeJson emits the fields, each
 * preceded by a fixed integer code. readJson fills fields from an object whose property names it
 * turns into integer codes. Both methods take the Gson instance plus a helper for those codes, so
 * the caller's helpers decide how codes relate to names. The status flags are boxed Booleans,
 * which lets a JSON null or a missing key stay distinct from false.
 */
package com.zalsavel.mangarock.android.service.subscription.model;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;

import zalsavel.AdapterResolver;
import zalsavel.FieldIndexReader;
import zalsavel.IntValueWriter;
import com.google.gson.annotations.SerializedName;

public class SubscriptionDetail implements Serializable {

    /**
     * Timestamps are kept as unparsed strings, unlike the Date fields of Coupon.
     */
    @SerializedName(value = "expiredAt")
    public String expiredAt;

    @SerializedName(value = "plan")
    public String plan;

    @SerializedName(value = "startedAt")
    public String startedAt;


    /**
     * Null here means the server sent null or the field was never read; readJson leaves a field
     * untouched when its key is omitted.
     */
    @SerializedName(value = "cancelAtPeriodEnd")
    public Boolean cancelAtPeriodEnd;

    @SerializedName(value = "billingError")
    public Boolean billingError;

    @SerializedName(value = "isSubscriber")
    public Boolean isSubscriber;

    @SerializedName(value = "token")
    public String token;


    /**
     * Writes the fields in a fixed order, expiredAt first and token last. Each field is an integer
     * code from intValueWriter followed by the value, which is written by the adapter
     * AdapterResolver picks for the field's type and current value. The writer must be at a
     * position where a new value may start, or beginObject throws.
     */
    public final void writeJson(Gson gson, JsonWriter jsonWriter, IntValueWriter intValueWriter) throws IOException {
        jsonWriter.beginObject();

        // Identity check against self-references; null fields are still written
        if ((Object) this != this.expiredAt) {
            intValueWriter.writeIntValue(jsonWriter, 511);
            AdapterResolver.resolve(gson, String.class, this.expiredAt).write(jsonWriter, this.expiredAt);
        }

        if ((Object) this != this.plan) {
            intValueWriter.writeIntValue(jsonWriter, 218);
            AdapterResolver.resolve(gson, String.class, this.plan).write(jsonWriter, this.plan);
        }

        if ((Object) this != this.startedAt) {
            intValueWriter.writeIntValue(jsonWriter, 453);
            AdapterResolver.resolve(gson, String.class, this.startedAt).write(jsonWriter, this.startedAt);
        }

        if ((Object) this != this.cancelAtPeriodEnd) {
            intValueWriter.writeIntValue(jsonWriter, 369);
            AdapterResolver.resolve(gson, Boolean.class, this.cancelAtPeriodEnd).write(jsonWriter, this.cancelAtPeriodEnd);
        }

        if ((Object) this != this.billingError) {
            intValueWriter.writeIntValue(jsonWriter, 67);
            AdapterResolver.resolve(gson, Boolean.class, this.billingError).write(jsonWriter, this.billingError);
        }

        if ((Object) this != this.isSubscriber) {
            intValueWriter.writeIntValue(jsonWriter, 96);
            AdapterResolver.resolve(gson, Boolean.class, this.isSubscriber).write(jsonWriter, this.isSubscriber);
        }

        if ((Object) this != this.token) {
            intValueWriter.writeIntValue(jsonWriter, 472);
            AdapterResolver.resolve(gson, String.class, this.token).write(jsonWriter, this.token);
        }

        jsonWriter.endObject();
    }

    /**
     * Reads one JSON object, turning each property name into an integer code with fieldIndexReader
     * and assigning the matching field. Only keys present in the input change fields, so a reused
     * instance keeps its other values. Unknown codes fall through to skipValue, which discards the
     * whole value, nested objects included, so extra server keys are ignored.
     */
    public final void readJson(Gson gson, JsonReader jsonReader, FieldIndexReader fieldIndexReader) throws IOException {
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            int intPropertyCode = fieldIndexReader.readNameCode(jsonReader);
            // Peeking before the switch lets each case store null and consume the null token
            // itself with nextNull.
            boolean peekNonNull = jsonReader.peek() != JsonToken.NULL;

            if (true) {
                switch (intPropertyCode) {
                    case 57: {
                        if (peekNonNull) {
                            this.cancelAtPeriodEnd = gson.getAdapter(Boolean.class).read(jsonReader);
                        } else {
                            this.cancelAtPeriodEnd = null;
                            jsonReader.nextNull();
                        }
                        // Continue skips the trailing skipValue; the value has already been
                        // consumed, so skipping again would discard part of what follows.
                        continue;
                    }
                    case 145: {
                        if (peekNonNull) {
                            this.token = gson.getAdapter(String.class).read(jsonReader);
                        } else {
                            this.token = null;
                            jsonReader.nextNull();
                        }
                        continue;
                    }
                    // Example: if fieldIndexReader yields 297 for a key whose value is "x",
                    // expiredAt becomes "x", and a JSON null under that key sets it to null.
                    case 297: {
                        if (peekNonNull) {
                            this.expiredAt = gson.getAdapter(String.class).read(jsonReader);
                        } else {
                            this.expiredAt = null;
                            jsonReader.nextNull();
                        }
                        continue;
                    }
                    case 381: {
                        if (peekNonNull) {
                            this.plan = gson.getAdapter(String.class).read(jsonReader);
                        } else {
                            this.plan = null;
                            jsonReader.nextNull();
                        }
                        continue;
                    }
                    case 512: {
                        if (peekNonNull) {
                            this.startedAt = gson.getAdapter(String.class).read(jsonReader);
                        } else {
                            this.startedAt = null;
                            jsonReader.nextNull();
                        }
                        continue;
                    }
                    case 587: {
                        if (peekNonNull) {
                            this.isSubscriber = gson.getAdapter(Boolean.class).read(jsonReader);
                        } else {
                            this.isSubscriber = null;
                            jsonReader.nextNull();
                        }
                        continue;
                    }
                    case 610: {
                        if (peekNonNull) {
                            this.billingError = gson.getAdapter(Boolean.class).read(jsonReader);
                        } else {
                            this.billingError = null;
                            jsonReader.nextNull();
                        }
                        continue;
                    }
                    default: {
                        break;
                    }
                }
            }

            jsonReader.skipValue();
        }

        // endObject needs every property consumed first, which the per-case reads and the
        // skipValue fallback ensure.
        jsonReader.endObject();
    }
}
