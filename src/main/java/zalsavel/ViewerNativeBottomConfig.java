/*
 * Holds settings for a viewer-bottom native placement and streams them as a JSON object with
 * integer-coded keys. write emits the prefetch and priority flags, the placement list, the fill-up
 * size and the blacklist. It also emits the nested PositionsConfig and the placement id when they
 * are non-null. read assigns fields by the code of each member name through the shared indexer and
 * Gson adapters. The placement id starts as the PLACEMENT_ID literal set in the constructor.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public class ViewerNativeBottomConfig
{
	public static final String PLACEMENT_ID = "rofmr_android_viewer_native_bottom";

	public static String getPlacementId() {
		return "rofmr_android_viewer_native_bottom";
	}

	@SerializedName(value = "prefetch_on_app_launch")
	public boolean prefetchOnAppLaunch;
	@SerializedName(value = "placements")
	public List<AppConfig2> placements;
	@SerializedName(value = "positions")
	public PositionsConfig positions;
	@SerializedName(value = "fill_up_size")
	public int fillUpSize;
	public boolean enabled;
	@SerializedName(value = "ads_blacklist_networks")
	public List<String> adsBlacklistNetworks;
	@SerializedName(value = "should_prioritize_over_banner")
	public boolean shouldPrioritizeOverBanner;

	private String defaultPlacementId;

	public ViewerNativeBottomConfig()
	{
		defaultPlacementId = "rofmr_android_viewer_native_bottom";
	}

	public final void write(Gson gson, JsonWriter jsonWriter, IntValueWriter intValueWriter)
			throws IOException
	{
		jsonWriter.beginObject();

		if (true)
		{
			intValueWriter.writeIntValue(jsonWriter, 357);
			AdapterResolver.<Boolean>adapterFor(gson, Boolean.TYPE, Boolean.valueOf(prefetchOnAppLaunch)).write(jsonWriter, Boolean.valueOf(prefetchOnAppLaunch));
		}
		if (true)
		{
			intValueWriter.writeIntValue(jsonWriter, 635);
			AdapterResolver.<Boolean>adapterFor(gson, Boolean.TYPE, Boolean.valueOf(shouldPrioritizeOverBanner)).write(jsonWriter, Boolean.valueOf(shouldPrioritizeOverBanner));
		}
		// The identity check admits a null list, which is then passed to the adapter as null.
		if ((this != placements))
		{
			intValueWriter.writeIntValue(jsonWriter, 72);
				AdapterResolver.<List<AppConfig2> >adapterForToken(gson, new NativePlacementListTypeToken(), placements).write(jsonWriter, placements);
		}
		// Null positions are omitted, so no nested object is written.
		if ((null != positions))
		{
			intValueWriter.writeIntValue(jsonWriter, 591);
			// The nested object is written in place as the value of this key.
			AdapterResolver.<PositionsConfig>adapterFor(gson, PositionsConfig.class, positions).write(jsonWriter, positions);
		}
		if (true)
		{
			intValueWriter.writeIntValue(jsonWriter, 513);
			// fillUpSize is boxed and always written, even when it is zero.
			AdapterResolver.<Integer>adapterFor(gson, Integer.TYPE, Integer.valueOf(fillUpSize)).write(jsonWriter, Integer.valueOf(fillUpSize));
		}
		if ((this != adsBlacklistNetworks))
		{
			intValueWriter.writeIntValue(jsonWriter, 418);
			AdapterResolver.<List<String> >adapterForToken(gson, new NativeBlacklistTypeToken(), adsBlacklistNetworks).write(jsonWriter, adsBlacklistNetworks);
		}
		if ((null != defaultPlacementId))
		{
			intValueWriter.writeIntValue(jsonWriter, 384);
			AdapterResolver.<String>adapterFor(gson, String.class, defaultPlacementId).write(jsonWriter, defaultPlacementId);
		}
		jsonWriter.endObject();
	}

	public final void read(Gson gson, JsonReader jsonReader, FieldIndexReader indexLookup)
			throws IOException
	{
		jsonReader.beginObject();
		while (jsonReader.hasNext()) {
			int fieldIndex = indexLookup.readNameCode(jsonReader);
			boolean isNotNull = jsonReader.peek() != JsonToken.NULL;
			if (true) {
				switch (fieldIndex) {
				case 612:
					if (isNotNull) {
						placements = ((List) gson.getAdapter(new NativePlacementListTypeToken()).read(jsonReader));
					} else {
						placements = null;
						jsonReader.nextNull();
					}
					break;
				case 374:
					if (isNotNull) {
						// Decoding the nested object consumes all of its tokens, which leaves the
						// reader at the next member of this object.
						positions = ((PositionsConfig) gson.getAdapter(PositionsConfig.class).read(jsonReader));
					} else {
						positions = null;
						jsonReader.nextNull();
					}
					break;
				case 577:
					if (isNotNull) {
						fillUpSize = (((Integer) gson.getAdapter(Integer.class).read(jsonReader)).intValue());
					} else {
						// The null is consumed and fillUpSize keeps its value, as in the boolean
						// cases below.
						jsonReader.nextNull();
					}
					break;
				case 286:
					if (isNotNull) {
						adsBlacklistNetworks = ((List) gson.getAdapter(new NativeBlacklistTypeToken()).read(jsonReader));
					} else {
						adsBlacklistNetworks = null;
						jsonReader.nextNull();
					}
					break;
				case 615:
					if (isNotNull) {
						shouldPrioritizeOverBanner = (((Boolean) gson.getAdapter(Boolean.class).read(jsonReader)).booleanValue());
					} else {
						jsonReader.nextNull();
					}
					break;
				case 155:
					if (isNotNull) {
						defaultPlacementId = ((String) gson.getAdapter(String.class).read(jsonReader));
					} else {
						defaultPlacementId = null;
						jsonReader.nextNull();
					}
					break;
				case 384:
					if (isNotNull) {
						prefetchOnAppLaunch = (((Boolean) gson.getAdapter(Boolean.class).read(jsonReader)).booleanValue());
					} else {
						jsonReader.nextNull();
					}
					break;
				case 168:
					// Code 168 is consumed without being stored.
					jsonReader.skipValue();
					break;
				default:
					jsonReader.skipValue();
					break;
				}
			}
			else
			{
				jsonReader.skipValue();
			}
		}
		// Closes the object once every member has been consumed.
		jsonReader.endObject();
	}
}
