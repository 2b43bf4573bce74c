/*
 * Holds one rock transaction record and converts it to and from a JSON object with Gson streaming.
 * Every field is a boxed or reference type, so each one can be null and a JSON null clears it.
 * writeFields emits each of the eight fields after an int code from IntValueWriter, and readFields
 * maps int codes from FieldIndexReader back to fields. A field's code differs between the two
 * directions.
 */
package com.zalsavel.mangarock.android.lib.parse;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.zalsavel.mangarock.android.lib.json.rock_transaction.Extra;

import java.io.IOException;

import zalsavel.AdapterResolver;
import zalsavel.FieldIndexReader;
import zalsavel.IntValueWriter;
import com.google.gson.annotations.SerializedName;

public class RockTransaction {

    @SerializedName(value = "transactionId") public String transactionId;
    @SerializedName(value = "extra") public Extra extra;
    @SerializedName(value = "p_user") public String pUser;
    @SerializedName(value = "type") public String type;
    /**
     * Boxed, so a fresh instance with no amount read holds null, which stays distinct from zero.
     */
    @SerializedName(value = "amount") public Integer amount;
    /**
     * Boxed like amount, so null means no value was read or the JSON held null, rather than false.
     */
    @SerializedName(value = "approved") public Boolean approved;
    @SerializedName(value = "createdAt") public String createdAt;
    @SerializedName(value = "updatedAt") public String updatedAt;

    /**
     * Writes all eight fields in a fixed order, starting with transactionId. String and boxed
     * fields are not skipped when null; the adapter receives the null value directly.
     */
    public final void writeFields(Gson gson, JsonWriter jsonWriter, IntValueWriter writer) throws IOException {
        jsonWriter.beginObject();
        // the identity checks against this always pass for these field types
        if ((Object) this != this.transactionId) {
            writer.writeIntValue(jsonWriter, 109);
            AdapterResolver.forClass(gson, String.class, this.transactionId).write(jsonWriter, this.transactionId);
        }
        if ((Object) this != this.extra) {
            writer.writeIntValue(jsonWriter, 272);
            AdapterResolver.forClass(gson, Extra.class, this.extra).write(jsonWriter, this.extra);
        }
        if ((Object) this != this.pUser) {
            writer.writeIntValue(jsonWriter, 475);
            AdapterResolver.forClass(gson, String.class, this.pUser).write(jsonWriter, this.pUser);
        }
        if ((Object) this != this.type) {
            writer.writeIntValue(jsonWriter, 80);
            AdapterResolver.forClass(gson, String.class, this.type).write(jsonWriter, this.type);
        }
        if ((Object) this != this.amount) {
            writer.writeIntValue(jsonWriter, 33);
            // Resolved for Integer.class, matching the boxed field.
            AdapterResolver.forClass(gson, Integer.class, this.amount).write(jsonWriter, this.amount);
        }
        if ((Object) this != this.approved) {
            writer.writeIntValue(jsonWriter, 59);
            AdapterResolver.forClass(gson, Boolean.class, this.approved).write(jsonWriter, this.approved);
        }
        if ((Object) this != this.createdAt) {
            writer.writeIntValue(jsonWriter, 130);
            AdapterResolver.forClass(gson, String.class, this.createdAt).write(jsonWriter, this.createdAt);
        }
        if ((Object) this != this.updatedAt) {
            writer.writeIntValue(jsonWriter, 439);
            AdapterResolver.forClass(gson, String.class, this.updatedAt).write(jsonWriter, this.updatedAt);
        }
        jsonWriter.endObject();
    }

    /**
     * Consumes one JSON object, starting at its opening brace. Keys may arrive in any order, and a
     * repeated key overwrites the earlier value. Codes with no case fall to default, which skips
     * the value.
     */
    public final void readFields(Gson gson, JsonReader reader, FieldIndexReader fieldReader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            int fieldIdx = fieldReader.readNameCode(reader);
            // Decided before reading, so a null token is consumed by nextNull and the field is set
            // to null instead of reaching an adapter.
            boolean valNotNull = reader.peek() != JsonToken.NULL;
            switch (fieldIdx) {
                case 10:
                    if (valNotNull) {
                        // Every field here is boxed, so the adapter result is stored as it is,
                        // with no unboxing step.
                        this.approved = gson.getAdapter(Boolean.class).read(reader);
                    } else {
                        this.approved = null;
                        reader.nextNull();
                    }
                    continue;
                case 100:
                    if (valNotNull) {
                        this.pUser = gson.getAdapter(String.class).read(reader);
                    } else {
                        this.pUser = null;
                        reader.nextNull();
                    }
                    continue;
                case 246:
                    if (valNotNull) {
                        this.createdAt = gson.getAdapter(String.class).read(reader);
                    } else {
                        this.createdAt = null;
                        reader.nextNull();
                    }
                    continue;
                case 315:
                    if (valNotNull) {
                        // The nested extra object is read by Gson's adapter for Extra.
                        this.extra = gson.getAdapter(Extra.class).read(reader);
                    } else {
                        this.extra = null;
                        reader.nextNull();
                    }
                    continue;
                case 429:
                    if (valNotNull) {
                        this.updatedAt = gson.getAdapter(String.class).read(reader);
                    } else {
                        this.updatedAt = null;
                        reader.nextNull();
                    }
                    continue;
                case 465:
                    if (valNotNull) {
                        this.type = gson.getAdapter(String.class).read(reader);
                    } else {
                        this.type = null;
                        reader.nextNull();
                    }
                    continue;
                case 490:
                    if (valNotNull) {
                        this.amount = gson.getAdapter(Integer.class).read(reader);
                    } else {
                        this.amount = null;
                        reader.nextNull();
                    }
                    continue;
                case 565:
                    if (valNotNull) {
                        this.transactionId = gson.getAdapter(String.class).read(reader);
                    } else {
                        this.transactionId = null;
                        reader.nextNull();
                    }
                    continue;
                default:
                    // skipValue consumes the whole value, including nested objects or arrays, so
                    // the loop stays on the next property name.
                    reader.skipValue();
                    continue;
            }
        }
        // Reached once hasNext reports no more properties, so the closing brace is the next token
        // here.
        reader.endObject();
    }
}
