/*
 * Models a targeted collection item with a type string (story and person constants are defined),
 * localized text, image and detail URLs, and arrays of oids and integer items. Each localized
 * field exists twice: a raw JsonElement with a serialized name, and a Map<String, String> without
 * one. The getTitle-style accessors pass the caller's language and both forms to the inherited
 * getContentJson. readFields2 and writeFields stream all seventeen fields through Gson using
 * integer property codes, and readFields2 passes codes it does not recognize to
 * ItemBase.skipUnknownField.
 */
package com.zalsavel.mangarock.android.lib.model.targeted;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Map;

import zalsavel.AdapterResolver;
import zalsavel.FieldIndexReader;
import zalsavel.IntValueWriter;
import zalsavel.ItemBase;
import com.google.gson.JsonElement;
import zalsavel.LabelMapTypeToken;
import zalsavel.StringMapType;
import zalsavel.StringMapType2;
import zalsavel.StringMapType3;
import zalsavel.StringMapTypeToken2;
import com.google.gson.annotations.SerializedName;

public class TargetedCollection extends ItemBase {

    // Type of story collection
    public static final String TYPE_STORY = "story";
    // Type of person collection
    public static final String TYPE_PERSON = "person";

    @SerializedName(value = "oid")
    private String oid;

    @SerializedName(value = "title")
    private JsonElement rawTitle;

    /**
     * No setter exists for this map or the other four, so within this class only readFields2
     * assigns them; getTitle passes this one together with rawTitle.
     */
    private Map<String, String> mapTitle;

    @SerializedName(value = "subtitle")
    private JsonElement rawSubTitle;

    private Map<String, String> mapSubTitle;

    @SerializedName(value = "badge")
    private JsonElement rawBadge;

    private Map<String, String> mapBadge;

    @SerializedName(value = "cta")
    private JsonElement rawCTA;

    private Map<String, String> mapCTA;

    @SerializedName(value = "person_name")
    private JsonElement rawPersonName;

    private Map<String, String> mapPersonName;

    @SerializedName(value = "type")
    private String type;

    @SerializedName(value = "banner_url")
    private String bannerUrl;

    @SerializedName(value = "person_avatar_url")
    private String avatarUrl;

    @SerializedName(value = "detail_json_url")
    private String detailJsonUrl;

    @SerializedName(value = "oids")
    private String[] oids;

    @SerializedName(value = "items")
    private Integer[] listItem;

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public JsonElement getRawTitle() {
        return rawTitle;
    }

    public void setRawTitle(JsonElement rawTitle) {
        this.rawTitle = rawTitle;
    }

    public JsonElement getRawSubTitle() {
        return rawSubTitle;
    }

    public void setRawSubTitle(JsonElement rawSubTitle) {
        this.rawSubTitle = rawSubTitle;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getDetailJsonUrl() {
        return detailJsonUrl;
    }

    public void setDetailJsonUrl(String detailJsonUrl) {
        this.detailJsonUrl = detailJsonUrl;
    }

    public JsonElement getRawCTA() {
        return rawCTA;
    }

    public void setRawCTA(JsonElement rawCTA) {
        this.rawCTA = rawCTA;
    }

    /**
     * Returns the stored array itself; this holds for oids too, and their setters store the
     * caller's array, so both sides share it.
     */
    public Integer[] getListItem() {
        return listItem;
    }

    public void setListItem(Integer[] listItem) {
        this.listItem = listItem;
    }

    /**
     * The result depends entirely on getContentJson, which gets the language, then the map, then
     * the raw element; every localized getter passes its own pair in this order.
     */
    public String getTitle(String userLanguage) {
        return getContentJson(userLanguage, mapTitle, rawTitle);
    }

    public String getSubTitle(String userLanguage) {
        return getContentJson(userLanguage, mapSubTitle, rawSubTitle);
    }

    public String getCTA(String userLanguage) {
        return getContentJson(userLanguage, mapCTA, rawCTA);
    }

    public JsonElement getRawBadge() {
        return rawBadge;
    }

    public void setRawBadge(JsonElement rawBadge) {
        this.rawBadge = rawBadge;
    }

    public JsonElement getRawPersonName() {
        return rawPersonName;
    }

    public void setRawPersonName(JsonElement rawPersonName) {
        this.rawPersonName = rawPersonName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String[] getOids() {
        return oids;
    }

    public void setOids(String[] oids) {
        this.oids = oids;
    }

    public String getBadge(String userLanguage) {
        return getContentJson(userLanguage, mapBadge, rawBadge);
    }

    public String getPersonName(String userLanguage) {
        return getContentJson(userLanguage, mapPersonName, rawPersonName);
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
    
	/**
	 * Reads one object by property code in two tiers. The outer switch covers eleven serialized
	 * fields. Its default falls into a second switch for type and the five maps. Codes 24 and 165,
	 * and codes neither switch matches, go to ItemBase.skipUnknownField, which has to consume the
	 * value so the loop can read the next name.
	 */
	public final void readFields2(Gson gson, JsonReader in, FieldIndexReader fieldIndex) throws IOException {
		in.beginObject();
		
		l:
		while(in.hasNext()) {
			int index = fieldIndex.readNameCode(in);
			
			// Never repeats: every branch continues l, so this body runs once per property.
			while(true) {
				// Peeked first so each case can consume a JSON null itself with nextNull and store
				// null, without calling an adapter.
				boolean notNull = (in.peek() != JsonToken.NULL);
				
				switch(index) {
				case 25:
					if( notNull ) {
						avatarUrl = gson.getAdapter(String.class).read(in);
						continue l;
					}
					avatarUrl = null;
					in.nextNull();
					continue l;

				case 31:
					if( notNull ) {
						// Arrays are read with Gson's adapter for the array class; a JSON null
						// sets the field to null rather than to an empty array.
						oids = gson.getAdapter(String[].class).read(in);
						continue l;
					}
					oids = null;
					in.nextNull();
					continue l;

				case 46:
					if( notNull ) {
						detailJsonUrl = gson.getAdapter(String.class).read(in);
						continue l;
					}
					detailJsonUrl = null;
					in.nextNull();
					continue l;

				case 180:
					if( notNull ) {
						// Localized values stay as JsonElement, so whatever JSON shape arrives is
						// kept as read, without being converted to text here.
						rawBadge = gson.getAdapter(JsonElement.class).read(in);
						continue l;
					}
					rawBadge = null;
					in.nextNull();
					continue l;

				case 189:
					if( notNull ) {
						rawTitle = gson.getAdapter(JsonElement.class).read(in);
						continue l;
					}
					rawTitle = null;
					in.nextNull();
					continue l;

				case 194:
					if( notNull ) {
						rawCTA = gson.getAdapter(JsonElement.class).read(in);
						continue l;
					}
					rawCTA = null;
					in.nextNull();
					continue l;

				case 251:
					if( notNull ) {
						listItem = gson.getAdapter(Integer[].class).read(in);
						continue l;
					}
					listItem = null;
					in.nextNull();
					continue l;

				case 375:
					if( notNull ) {
						oid = gson.getAdapter(String.class).read(in);
						continue l;
					}
					oid = null;
					in.nextNull();
					continue l;

				case 408:
					if( notNull ) {
						bannerUrl = gson.getAdapter(String.class).read(in);
						continue l;
					}
					bannerUrl = null;
					in.nextNull();
					continue l;

				case 511:
					if( notNull ) {
						rawPersonName = gson.getAdapter(JsonElement.class).read(in);
						continue l;
					}
					rawPersonName = null;
					in.nextNull();
					continue l;

				case 643:
					if( notNull ) {
						rawSubTitle = gson.getAdapter(JsonElement.class).read(in);
						continue l;
					}
					rawSubTitle = null;
					in.nextNull();
					continue l;

				default:
					// fields below are only read when the excluder allows them
					if( true ) {
						// Each map is read with its own TypeToken subclass, and writeFields uses
						// the same class for the same field, so the two methods must be changed
						// together.
						switch(index) {
						case 24:
						case 165:
							break;

						case 43:
							if( notNull ) {
								mapBadge = (Map<String, String>) gson.getAdapter(new StringMapType()).read(in);
								continue l;
							}
							mapBadge = null;
							in.nextNull();
							continue l;

						case 61:
							if( notNull ) {
								mapPersonName = (Map<String, String>) gson.getAdapter(new StringMapTypeToken2()).read(in);
								continue l;
							}
							mapPersonName = null;
							in.nextNull();
							continue l;

						case 117:
							if( notNull ) {
								mapTitle = (Map<String, String>) gson.getAdapter(new LabelMapTypeToken()).read(in);
								continue l;
							}
							mapTitle = null;
							in.nextNull();
							continue l;

						case 234:
							if( notNull ) {
								mapSubTitle = (Map<String, String>) gson.getAdapter(new StringMapType3()).read(in);
								continue l;
							}
							mapSubTitle = null;
							in.nextNull();
							continue l;

						// type is handled in this second tier even though it has a serialized
						// name, unlike the other plain strings in the first switch.
						case 465:
							if( notNull ) {
								type = gson.getAdapter(String.class).read(in);
								continue l;
							}
							type = null;
							in.nextNull();
							continue l;

						case 554:
							if( notNull ) {
								mapCTA = (Map<String, String>) gson.getAdapter(new StringMapType2()).read(in);
								continue l;
							}
							mapCTA = null;
							in.nextNull();
							continue l;

						default:
							break;
						}
					}
					
					// Reached for codes 24 and 165 and for any code neither switch matches.
					ItemBase.skipUnknownField(gson, in, index);
					continue l;
				}
			}
		}
		
		in.endObject();
	}

	/**
	 * Writes the twelve serialized fields first and then the five maps, each after its integer
	 * name code from IntValueWriter and guarded by a reference comparison with this object. Null
	 * values are passed to their adapters like any other.
	 */
	public final void writeFields(Gson gson, JsonWriter out, IntValueWriter fieldNames) throws IOException {
		out.beginObject();

		if( (Object) oid != this ) {
			fieldNames.writeIntValue(out, 582);
			TypeAdapter adapter = AdapterResolver.resolveClassAdapter(gson, String.class, oid);
			adapter.write(out, oid);
		}

		if( (Object) rawTitle != this ) {
			fieldNames.writeIntValue(out, 329);
			TypeAdapter adapter = AdapterResolver.resolveClassAdapter(gson, JsonElement.class, rawTitle);
			adapter.write(out, rawTitle);
		}

		if( (Object) rawSubTitle != this ) {
			fieldNames.writeIntValue(out, 302);
			TypeAdapter adapter = AdapterResolver.resolveClassAdapter(gson, JsonElement.class, rawSubTitle);
			adapter.write(out, rawSubTitle);
		}

		if( (Object) bannerUrl != this ) {
			fieldNames.writeIntValue(out, 446);
			TypeAdapter adapter = AdapterResolver.resolveClassAdapter(gson, String.class, bannerUrl);
			adapter.write(out, bannerUrl);
		}

		if( (Object) detailJsonUrl != this ) {
			fieldNames.writeIntValue(out, 466);
			TypeAdapter adapter = AdapterResolver.resolveClassAdapter(gson, String.class, detailJsonUrl);
			adapter.write(out, detailJsonUrl);
		}

		if( (Object) rawCTA != this ) {
			fieldNames.writeIntValue(out, 278);
			TypeAdapter adapter = AdapterResolver.resolveClassAdapter(gson, JsonElement.class, rawCTA);
			adapter.write(out, rawCTA);
		}

		if( (Object) listItem != this ) {
			fieldNames.writeIntValue(out, 433);
			TypeAdapter adapter = AdapterResolver.resolveClassAdapter(gson, Integer[].class, listItem);
			adapter.write(out, listItem);
		}

		if( (Object) type != this ) {
			fieldNames.writeIntValue(out, 80);
			TypeAdapter adapter = AdapterResolver.resolveClassAdapter(gson, String.class, type);
			adapter.write(out, type);
		}

		if( (Object) rawBadge != this ) {
			fieldNames.writeIntValue(out, 354);
			TypeAdapter adapter = AdapterResolver.resolveClassAdapter(gson, JsonElement.class, rawBadge);
			adapter.write(out, rawBadge);
		}

		if( (Object) rawPersonName != this ) {
			fieldNames.writeIntValue(out, 544);
			TypeAdapter adapter = AdapterResolver.resolveClassAdapter(gson, JsonElement.class, rawPersonName);
			adapter.write(out, rawPersonName);
		}

		if( (Object) avatarUrl != this ) {
			fieldNames.writeIntValue(out, 459);
			TypeAdapter adapter = AdapterResolver.resolveClassAdapter(gson, String.class, avatarUrl);
			adapter.write(out, avatarUrl);
		}

		if( (Object) oids != this ) {
			fieldNames.writeIntValue(out, 194);
			TypeAdapter adapter = AdapterResolver.resolveClassAdapter(gson, String[].class, oids);
			adapter.write(out, oids);
		}

		// The maps are written in title, subtitle, CTA, badge, person-name order. This differs
		// from the order readFields2 checks them, but the reader matches by code, so the order
		// here does not affect reading.
		if( mapTitle != this ) {
			fieldNames.writeIntValue(out, 566);
			TypeAdapter adapter = AdapterResolver.resolveTypeAdapter(gson, new LabelMapTypeToken(), mapTitle);
			adapter.write(out, mapTitle);
		}

		if( mapSubTitle != this ) {
			fieldNames.writeIntValue(out, 538);
			TypeAdapter adapter = AdapterResolver.resolveTypeAdapter(gson, new StringMapType3(), mapSubTitle);
			adapter.write(out, mapSubTitle);
		}

		if( mapCTA != this ) {
			fieldNames.writeIntValue(out, 150);
			TypeAdapter adapter = AdapterResolver.resolveTypeAdapter(gson, new StringMapType2(), mapCTA);
			adapter.write(out, mapCTA);
		}

		if( mapBadge != this ) {
			fieldNames.writeIntValue(out, 48);
			TypeAdapter adapter = AdapterResolver.resolveTypeAdapter(gson, new StringMapType(), mapBadge);
			adapter.write(out, mapBadge);
		}

		if( mapPersonName != this ) {
			fieldNames.writeIntValue(out, 25);
			TypeAdapter adapter = AdapterResolver.resolveTypeAdapter(gson, new StringMapTypeToken2(), mapPersonName);
			adapter.write(out, mapPersonName);
		}

		out.endObject();
	}
}
