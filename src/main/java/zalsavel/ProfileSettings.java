/*
 * Holds eighteen settings sections and converts them to and from JSON with hand-written Gson
 * streaming code. writeFields emits one property per field through AdapterResolver. readFields
 * walks the object's properties and assigns each recognised one through gson.getAdapter. Both
 * methods name properties by integer codes that fieldNames translates, and a field's write code is
 * a different number from its read code. The caller provides the Gson instance and the
 * translators, and the reader or writer must be positioned where an object starts, because each
 * method begins and ends it.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public class ProfileSettings {
    /**
     * Eight fields share the ConfigHolder type and go through the same ConfigHolder adapter. In
     * the streaming methods, only their numeric codes tell them apart.
     */
    @SerializedName(value = "rofmr_android_addons_misc")
    public ConfigHolder addonsMisc;
    @SerializedName(value = "rofmr_android_addons_wallpaper")
    public ConfigHolder addonsWallpaper;
    @SerializedName(value = "rofmr_android_ads")
    public ConfigHolder ads;
    @SerializedName(value = "rofmr_android_ads_networks")
    public AdNetworkConfig adsNetworks;
    @SerializedName(value = "rofmr_android_ads_retry")
    public ThresholdConfig adsRetry;

    /**
     * The only String field, and the only one that writeFields emits with no guard.
     */
    @SerializedName(value = "rofmr_android_audience")
    public String audience;
    @SerializedName(value = "rofmr_android_blacklist")
    public ConfigHolder blacklist;
    @SerializedName(value = "rofmr_android_currency_settings")
    public RockHolder currencySettings;
    @SerializedName(value = "rofmr_android_feedback_prompt")
    public PromptConfig feedbackPrompt;
    @SerializedName(value = "rofmr_android_friend_referral")
    public ConfigHolder friendReferral;
    @SerializedName(value = "rofmr_android_gift")
    public ConfigHolder gift;
    @SerializedName(value = "rofmr_android_google_proxy")
    public RequestConfig googleProxy;
    @SerializedName(value = "rofmr_android_nab_source")
    public ConfigHolder nabSource;
    @SerializedName(value = "rofmr_andrdoid_premium_settings")
    public Product premiumSettings;
    @SerializedName(value = "rofmr_android_restrictions")
    public ViewerSettings restrictions;
    /**
     * A generic List cannot be passed as a class literal, so both directions look up its adapter
     * through an IntegerListTypeToken instance instead of a Class.
     */
    @SerializedName(value = "rofmr_android_sources_have_crawler")
    public List<Integer> sourcesHaveCrawler;
    @SerializedName(value = "rofmr_android_subscription_settings")
    public EntryPointConfig subscriptionSettings;
    @SerializedName(value = "rofmr_android_wheel")
    public ConfigHolder wheel;

    /**
     * Writes all eighteen fields, in an order unrelated to the declaration order. A reader that
     * matches by code does not depend on this order.
     */
    public final void writeFields(Gson gson, JsonWriter writer, IntValueWriter fieldNames) throws IOException {
        writer.beginObject();
        // audience has no guard, so its key is emitted first on every call, whatever its value.
        if(true){
            // The number given to fieldNames is what identifies the key in the output. For
            // audience, 573 is used here, while readFields matches 0xdc (220), so the two tables
            // must be kept in step by hand.
            fieldNames.writeIntValue(writer,573);
            AdapterResolver.forClass(gson,String.class,audience).write(writer,audience);
        }
        // Each guard checks only that the field is not this same object, which a null field
        // passes. A null section is therefore still written as a key whose value comes from the
        // adapter given null.
        if((Object) this != premiumSettings){
            fieldNames.writeIntValue(writer,308);
            AdapterResolver.forClass(gson,Product.class,premiumSettings).write(writer,premiumSettings);
        }
        if((Object) this != googleProxy){
            fieldNames.writeIntValue(writer,575);
            AdapterResolver.forClass(gson,RequestConfig.class,googleProxy).write(writer,googleProxy);
        }
        if((Object) this != restrictions){
            fieldNames.writeIntValue(writer,188);
            AdapterResolver.forClass(gson,ViewerSettings.class,restrictions).write(writer,restrictions);
        }
        if((Object) this != currencySettings){
            // Hex and decimal codes are mixed in these calls. Only the integer value reaches
            // fieldNames, so 0x1f1 is the same as 497.
            fieldNames.writeIntValue(writer,0x1f1);
            AdapterResolver.forClass(gson,RockHolder.class,currencySettings).write(writer,currencySettings);
        }
        if((Object) this != adsNetworks){
            fieldNames.writeIntValue(writer,0x1fd);
            AdapterResolver.forClass(gson,AdNetworkConfig.class,adsNetworks).write(writer,adsNetworks);
        }
        if((Object) this != friendReferral){
            fieldNames.writeIntValue(writer,0x44);
            AdapterResolver.forClass(gson,ConfigHolder.class,friendReferral).write(writer,friendReferral);
        }
        if((Object) this != wheel){
            fieldNames.writeIntValue(writer,0x1ea);
            AdapterResolver.forClass(gson,ConfigHolder.class,wheel).write(writer,wheel);
        }
        if((Object) this != gift){
            fieldNames.writeIntValue(writer,0xf2);
            AdapterResolver.forClass(gson,ConfigHolder.class,gift).write(writer,gift);
        }
        if((Object) this != ads){
            fieldNames.writeIntValue(writer,0x1c2);
            AdapterResolver.forClass(gson,ConfigHolder.class,ads).write(writer,ads);
        }
        if((Object) this != addonsWallpaper){
            fieldNames.writeIntValue(writer,0x196);
            AdapterResolver.forClass(gson,ConfigHolder.class,addonsWallpaper).write(writer,addonsWallpaper);
        }
        if((Object) this != nabSource){
            fieldNames.writeIntValue(writer,0x249);
            AdapterResolver.forClass(gson,ConfigHolder.class,nabSource).write(writer,nabSource);
        }
        if((Object) this != adsRetry){
            fieldNames.writeIntValue(writer,0x274);
            AdapterResolver.forClass(gson,ThresholdConfig.class,adsRetry).write(writer,adsRetry);
        }
        if((Object) this != addonsMisc){
            fieldNames.writeIntValue(writer,0x42);
            AdapterResolver.forClass(gson,ConfigHolder.class,addonsMisc).write(writer,addonsMisc);
        }
        if((Object) this != blacklist){
            fieldNames.writeIntValue(writer,0x37);
            AdapterResolver.forClass(gson,ConfigHolder.class,blacklist).write(writer,blacklist);
        }
        if((Object) this != subscriptionSettings){
            fieldNames.writeIntValue(writer,0x145);
            AdapterResolver.forClass(gson,EntryPointConfig.class,subscriptionSettings).write(writer,subscriptionSettings);
        }
        if((Object) this != feedbackPrompt){
            fieldNames.writeIntValue(writer,0x56);
            AdapterResolver.forClass(gson,PromptConfig.class,feedbackPrompt).write(writer,feedbackPrompt);
        }
        // The list is resolved through a token rather than a class so that its generic element
        // type is kept. A new token is built on each call.
        if((Object) this != sourcesHaveCrawler){
            fieldNames.writeIntValue(writer,0x295);
            IntegerListTypeToken token = new IntegerListTypeToken();
            List<Integer> list = sourcesHaveCrawler;
            AdapterResolver.resolve(gson,token,list).write(writer,list);
        }
        // Closes the object opened at the start, after the last of the eighteen properties.
        writer.endObject();
    }
    /**
     * Reads one JSON object. For each property it gets the name code, notes whether the value is
     * null, and dispatches through two switches that together cover all eighteen fields. Codes
     * that neither switch matches have their values skipped. A field whose key is absent keeps its
     * previous value, so decoding onto a reused instance can leave old data in place.
     */
    public final void readFields(Gson gson, JsonReader reader, FieldIndexReader fieldNames) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            int i = fieldNames.readNameCode(reader);
            // peek only looks ahead. A null value still has to be consumed, and each branch does
            // that with nextNull after setting its field to null.
            boolean j = reader.peek() != JsonToken.NULL;
            // The outer switch handles eleven codes. The other seven fields are matched by the
            // inner switch under default.
            switch (i){
                case 0x0025: {
                    if (j)
                        adsNetworks = (AdNetworkConfig) gson.getAdapter(AdNetworkConfig.class).read(reader);
                     else {
                        adsNetworks = null;
                        reader.nextNull();
                    }
                    // continue moves straight to the next property. Without it, control would fall
                    // through into the next case and read another value into the wrong field.
                    continue;
                }
                case 0x0045: {
                    if (j)
                        ads = (ConfigHolder) gson.getAdapter(ConfigHolder.class).read(reader);
                     else {
                        ads = null;
                        reader.nextNull();
                    }
                    continue;
                }
                case 0x0046: {
                    if (j)
                        wheel = (ConfigHolder) gson.getAdapter(ConfigHolder.class).read(reader);
                     else {
                        wheel = null;
                        reader.nextNull();
                    }
                    continue;
                }
                case 0x0084: {
                    if (j)
                        gift = (ConfigHolder) gson.getAdapter(ConfigHolder.class).read(reader);
                     else {
                        gift = null;
                        reader.nextNull();
                    }
                    continue;
                }
                case 0x00d3: {
                    if (j)
                        currencySettings = (RockHolder) gson.getAdapter(RockHolder.class).read(reader);
                     else {
                        currencySettings = null;
                        reader.nextNull();
                    }
                    continue;
                }
                case 0x010d:{
                    if(j)
                        subscriptionSettings = (EntryPointConfig)gson.getAdapter(EntryPointConfig.class).read(reader);
                     else{
                        subscriptionSettings = null;
                        reader.nextNull();
                    }
                    continue;
                }
                case 0x010f: {
                    if (j)
                        feedbackPrompt = (PromptConfig) gson.getAdapter(PromptConfig.class).read(reader);
                     else {
                        feedbackPrompt = null;
                        reader.nextNull();
                    }
                    continue;
                }
                case 0x0160: {
                    if (j)
                        sourcesHaveCrawler = (List) gson.getAdapter(new IntegerListTypeToken()).read(reader);
                     else {
                        sourcesHaveCrawler = null;
                        reader.nextNull();
                    }
                    continue;
                }
                case 0x01e2: {
                    if (j)
                        friendReferral = (ConfigHolder) gson.getAdapter(ConfigHolder.class).read(reader);
                     else {
                        friendReferral = null;
                        reader.nextNull();
                    }
                    continue;
                }
                case 0x021a: {
                    if (j)
                        blacklist = (ConfigHolder) gson.getAdapter(ConfigHolder.class).read(reader);
                     else {
                        blacklist = null;
                        reader.nextNull();
                    }
                    continue;
                }
                case 0x0285: {
                    if (j)
                        addonsWallpaper = (ConfigHolder) gson.getAdapter(ConfigHolder.class).read(reader);
                     else {
                        addonsWallpaper = null;
                        reader.nextNull();
                    }
                    continue;
                }
                // Codes missing from the outer switch land here. For example, a property with code
                // 0x22 misses all eleven outer cases, reaches the inner switch and sets nabSource.
                default:
                    if(true){
                        switch (i){
                            case 0x0013:{
                                if(j)
                                    googleProxy = (RequestConfig)gson.getAdapter(RequestConfig.class).read(reader);
                                 else{
                                    googleProxy = null;
                                    reader.nextNull();
                                }
                                // Here continue is required rather than break. A break would leave
                                // only the inner switch and fall into reader.skipValue() below,
                                // skipping more input than the value just read.
                                continue;
                            }
                            case 0x0022: {
                                if (j)
                                    nabSource = (ConfigHolder) gson.getAdapter(ConfigHolder.class).read(reader);
                                 else {
                                    nabSource = null;
                                    reader.nextNull();
                                }
                                continue;
                            }
                            case 0x0072: {
                                if (j)
                                    restrictions = (ViewerSettings) gson.getAdapter(ViewerSettings.class).read(reader);
                                 else {
                                    restrictions = null;
                                    reader.nextNull();
                                }
                                continue;
                            }
                            case 0x00dc: {
                                if (j)
                                    audience = (String) gson.getAdapter(String.class).read(reader);
                                 else {
                                    audience = null;
                                    reader.nextNull();
                                }
                                continue;

                            }
                            case 0x0101: {
                                if (j)
                                    addonsMisc = (ConfigHolder) gson.getAdapter(ConfigHolder.class).read(reader);
                                 else {
                                    addonsMisc = null;
                                    reader.nextNull();
                                }
                                continue;
                            }
                            case 0x022e: {
                                if(j)
                                    premiumSettings = (Product)gson.getAdapter(Product.class).read(reader);
                                 else{
                                    premiumSettings = null;
                                    reader.nextNull();
                                }
                                continue;
                            }
                            case 0x028a: {
                                if (j)
                                    adsRetry = (ThresholdConfig) gson.getAdapter(ThresholdConfig.class).read(reader);
                                 else {
                                    adsRetry = null;
                                    reader.nextNull();
                                }
                                continue;
                            }
                        }
                    }
                    // Reached only for codes matched by neither switch. skipValue discards the
                    // value whatever its shape, nulls included, since peek did not consume it.
                    reader.skipValue();
            }
        }
        // Consumes the closing brace. hasNext returning false guarantees it is the next token.
        reader.endObject();
    }
}
