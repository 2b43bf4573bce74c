/*
 * Holds the extra details of a transaction and converts them to and from JSON by hand with Gson
 * streams. readFields walks one JSON object, maps each property name to an int code through
 * fieldIndexReader, and stores the value in the matching field or skips it. writeFields emits one
 * object, writing each field's code through intValueWriter and then its value. The two methods use
 * different codes for the same field, so each must be paired with the reader or writer whose
 * numbers it uses.
 */
package com.zalsavel.mangarock.android.lib.json.rock_transaction;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import zalsavel.AdapterResolver;
import zalsavel.FieldIndexReader;
import zalsavel.IntValueWriter;
import com.google.gson.annotations.SerializedName;

public class Extra {
    /**
     * Known values for subType; subType is a plain String, and neither readFields nor writeFields
     * checks it against these constants.
     */
    public static final String SUBTYPE_DOWNLOAD = "download";
    public static final String SUBTYPE_IMESSAGE_STICKER = "imessageSticker";
    public static final String SUBTYPE_INVITE_FRIEND = "inviteFriend";
    public static final String SUBTYPE_OFFER = "offer";
    public static final String SUBTYPE_RECEIVE_FRIEND_INVITE = "receiveFriendInvite";
    public static final String SUBTYPE_REFUND_DOWNLOAD = "refundDownload";
    public static final String SUBTYPE_SIGNUP_REWARD = "signupReward";
    public static final String SUBTYPE_SUBSCRIBE_ADS = "subscribeAds";
    public static final String SUBTYPE_VIDEO = "video";
    public static final String SUBTYPE_WALLPAPER = "wallpaper";
    /**
     * The SerializedName annotations give the JSON names that Gson's reflective path would use,
     * but readFields and writeFields match by int codes instead.
     */
    @SerializedName(value = "friend_id")
    public String friendId;
    /**
     * mid and msid are boxed Integers so that a JSON null can be kept as null rather than becoming
     * 0.
     */
    @SerializedName(value = "mid")
    public Integer mid;
    @SerializedName(value = "msid")
    public Integer msid;
    @SerializedName(value = "name")
    public String name;
    @SerializedName(value = "network")
    public NetworkType network;
    @SerializedName(value = "referredCode")
    public String referredCode;
    @SerializedName(value = "stickerPackID")
    public String stickerPackID;
    @SerializedName(value = "stickerPackName")
    public String stickerPackName;
    @SerializedName(value = "subType")
    public String subType;
    @SerializedName(value = "wallpaperID")
    public String wallpaperID;

    /**
     * Expects the reader to sit at the start of an object and leaves it just past the matching
     * end. Each property is either stored or skipped, so the reader stays in step with the input.
     * Fields whose property is absent keep their current values, since nothing is reset first.
     */
    public final void readFields(Gson gson, JsonReader jsonReader, FieldIndexReader fieldIndexReader) throws IOException {
        jsonReader.beginObject();
        fields:
        while (jsonReader.hasNext()) {
            // Any code not listed in the switch below falls to the default branch, and its value
            // is skipped.
            int readFieldIndex = fieldIndexReader.readNameCode(jsonReader);
            // This inner loop runs once. A stored field jumps straight to the next property with
            // continue fields, and every other code reaches skipValue and break, which also
            // returns to the outer loop.
            while (true) {
                boolean hasValue;
                // A JSON null is consumed with nextNull and stores null in the field, rather than
                // being handed to the type adapter.
                if (jsonReader.peek() != JsonToken.NULL) {
                    hasValue = true;
                } else {
                    hasValue = false;
                }
                if (true) {
                    switch (readFieldIndex) {
                    // these indexes have no field here, so their value is skipped below
                    case 28:
                    case 40:
                    case 164:
                    case 208:
                    case 348:
                    case 383:
                    case 409:
                    case 439:
                    case 618:
                    case 644:
                        break;
                    // Example: code 56 with the value "abc" reads a String into referredCode; with
                    // null, referredCode becomes null and the null token is consumed.
                    case 56:
                        if (hasValue) {
                            this.referredCode = (String) gson.getAdapter(String.class).read(jsonReader);
                            continue fields;
                        } else {
                            this.referredCode = null;
                            jsonReader.nextNull();
                            continue fields;
                        }
                    case 85:
                        if (hasValue) {
                            // Gson's Integer adapter reads the number; a value that is not a valid
                            // int makes it throw, which ends the whole read.
                            this.msid = (Integer) gson.getAdapter(Integer.class).read(jsonReader);
                            continue fields;
                        } else {
                            this.msid = null;
                            jsonReader.nextNull();
                            continue fields;
                        }
                    case 155:
                        if (hasValue) {
                            this.name = (String) gson.getAdapter(String.class).read(jsonReader);
                            continue fields;
                        } else {
                            this.name = null;
                            jsonReader.nextNull();
                            continue fields;
                        }
                    case 233:
                        if (hasValue) {
                            this.wallpaperID = (String) gson.getAdapter(String.class).read(jsonReader);
                            continue fields;
                        } else {
                            this.wallpaperID = null;
                            jsonReader.nextNull();
                            continue fields;
                        }
                    case 296:
                        if (hasValue) {
                            this.stickerPackID = (String) gson.getAdapter(String.class).read(jsonReader);
                            continue fields;
                        } else {
                            this.stickerPackID = null;
                            jsonReader.nextNull();
                            continue fields;
                        }
                    // Here code 346 fills mid, while writeFields uses 346 for stickerPackID; the
                    // read and write codes are separate sets.
                    case 346:
                        if (hasValue) {
                            this.mid = (Integer) gson.getAdapter(Integer.class).read(jsonReader);
                            continue fields;
                        } else {
                            this.mid = null;
                            jsonReader.nextNull();
                            continue fields;
                        }
                    case 423:
                        if (hasValue) {
                            this.subType = (String) gson.getAdapter(String.class).read(jsonReader);
                            continue fields;
                        } else {
                            this.subType = null;
                            jsonReader.nextNull();
                            continue fields;
                        }
                    case 437:
                        if (hasValue) {
                            this.stickerPackName = (String) gson.getAdapter(String.class).read(jsonReader);
                            continue fields;
                        } else {
                            this.stickerPackName = null;
                            jsonReader.nextNull();
                            continue fields;
                        }
                    case 444:
                        if (hasValue) {
                            this.friendId = (String) gson.getAdapter(String.class).read(jsonReader);
                            continue fields;
                        } else {
                            this.friendId = null;
                            jsonReader.nextNull();
                            continue fields;
                        }
                    case 514:
                        if (hasValue) {
                            // Read through Gson's enum adapter, which matches the SerializedName
                            // strings on NetworkType; a string that matches no constant gives
                            // null.
                            this.network = (NetworkType) gson.getAdapter(NetworkType.class).read(jsonReader);
                            continue fields;
                        } else {
                            this.network = null;
                            jsonReader.nextNull();
                            continue fields;
                        }
                    // Unknown codes take the same path as the listed unused ones, so the value is
                    // skipped whole, even if it is a nested object or array.
                    default:
                        break;
                    }
                }
                // skipValue also consumes a null, so a skipped null property needs no separate
                // nextNull.
                jsonReader.skipValue();
                break;
            }
        }
        // endObject throws if a property is left unread; every branch above consumes exactly one
        // value, so this call sees the closing brace.
        jsonReader.endObject();
    }

    /**
     * Opens one object and writes ten properties in a fixed order: subType, network, mid, msid,
     * name, referredCode, friendId, wallpaperID, stickerPackID, stickerPackName. Each property is
     * its int code through intValueWriter, followed by its value through the adapter that
     * AdapterResolver picks for the declared type and the current value.
     */
    public final void writeFields(Gson gson, JsonWriter jsonWriter, IntValueWriter intValueWriter) throws IOException {
        jsonWriter.beginObject();
        // This guard compares this object with a field of another type, which can never match, so
        // every field, null or not, reaches a write call.
        if (!((Object) this == this.subType)) {
            // Example: subType "video" goes out as code 295, followed by the string written by the
            // resolved String adapter.
            intValueWriter.writeIntValue(jsonWriter, 295);
            Class<String> type = String.class;
            String value = this.subType;
            AdapterResolver.resolve(gson, type, value).write(jsonWriter, value);
        }
        if (!((Object) this == this.network)) {
            // Code 474 marks network; the resolved adapter receives the enum constant itself, not
            // its value string.
            intValueWriter.writeIntValue(jsonWriter, 474);
            Class<NetworkType> type = NetworkType.class;
            NetworkType value = this.network;
            AdapterResolver.resolve(gson, type, value).write(jsonWriter, value);
        }
        if (!((Object) this == this.mid)) {
            intValueWriter.writeIntValue(jsonWriter, 112);
            Class<Integer> type = Integer.class;
            Integer value = this.mid;
            AdapterResolver.resolve(gson, type, value).write(jsonWriter, value);
        }
        if (!((Object) this == this.msid)) {
            intValueWriter.writeIntValue(jsonWriter, 542);
            Class<Integer> type = Integer.class;
            Integer value = this.msid;
            AdapterResolver.resolve(gson, type, value).write(jsonWriter, value);
        }
        if (!((Object) this == this.name)) {
            intValueWriter.writeIntValue(jsonWriter, 384);
            Class<String> type = String.class;
            String value = this.name;
            AdapterResolver.resolve(gson, type, value).write(jsonWriter, value);
        }
        if (!((Object) this == this.referredCode)) {
            intValueWriter.writeIntValue(jsonWriter, 132);
            Class<String> type = String.class;
            String value = this.referredCode;
            AdapterResolver.resolve(gson, type, value).write(jsonWriter, value);
        }
        if (!((Object) this == this.friendId)) {
            intValueWriter.writeIntValue(jsonWriter, 309);
            Class<String> type = String.class;
            String value = this.friendId;
            AdapterResolver.resolve(gson, type, value).write(jsonWriter, value);
        }
        if (!((Object) this == this.wallpaperID)) {
            intValueWriter.writeIntValue(jsonWriter, 665);
            Class<String> type = String.class;
            String value = this.wallpaperID;
            AdapterResolver.resolve(gson, type, value).write(jsonWriter, value);
        }
        if (!((Object) this == this.stickerPackID)) {
            intValueWriter.writeIntValue(jsonWriter, 346);
            Class<String> type = String.class;
            String value = this.stickerPackID;
            AdapterResolver.resolve(gson, type, value).write(jsonWriter, value);
        }
        if (!((Object) this == this.stickerPackName)) {
            intValueWriter.writeIntValue(jsonWriter, 373);
            Class<String> type = String.class;
            String value = this.stickerPackName;
            AdapterResolver.resolve(gson, type, value).write(jsonWriter, value);
        }
        jsonWriter.endObject();
    }
}
