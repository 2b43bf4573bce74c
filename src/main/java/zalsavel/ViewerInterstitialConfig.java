/*
 * Holds settings for a viewer interstitial placement and streams them as a JSON object with
 * integer-coded keys. The settings are an enable flag, a show rate, a minimum total session time,
 * a placement list, a blacklist and a placement id. The constructor sets the id to the
 * PLACEMENT_ID literal, so a new instance writes it unless read has set it to null. write emits
 * the fields in a fixed order. read sets fields by the code of each member name, skips unknown
 * ones and leaves absent fields untouched.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public class ViewerInterstitialConfig
{
	public static final String PLACEMENT_ID = "rofmr_android_viewer_interstitial";

	/**
	 * Returns the same literal as PLACEMENT_ID and the constructor's default, so changing one of
	 * the three means changing all of them.
	 */
	public static String getPlacementId() {
		return "rofmr_android_viewer_interstitial";
	}

	@SerializedName(value = "enable")
	public boolean enabled;

	@SerializedName(value = "show_rate_when_close_viewer")
	public float showRateWhenCloseViewer;

	@SerializedName(value = "min_total_sessions_time")
	public long minTotalSessionsTime;

	@SerializedName(value = "placements")
	public List<AppConfig2> placements;

	@SerializedName(value = "ads_blacklist_networks")
	private List<String> adsBlacklistNetworks;

	/**
	 * Starts as the placement id literal and is replaced, or cleared to null, only by read.
	 */
	private String defaultPlacementId;

	public ViewerInterstitialConfig()
	{
		defaultPlacementId = "rofmr_android_viewer_interstitial";
	}

	public final void write(Gson gson, JsonWriter jsonWriter, IntValueWriter intValueWriter)
			throws IOException
	{
		jsonWriter.beginObject();
		// A null list passes this identity check and reaches the adapter as null.
		if ((this != placements))
		{
			intValueWriter.writeIntValue(jsonWriter, 72);
			AdapterResolver.<List<AppConfig2> >adapterForToken(gson, new InterstitialPlacementListTypeToken(), placements).write(jsonWriter, placements);
		}
		if (true)
		{
			intValueWriter.writeIntValue(jsonWriter, 404);
			// Each primitive is boxed for the generic adapter path and is always written, zero
			// values included.
			AdapterResolver.<Long>adapterFor(gson, Long.TYPE, Long.valueOf(minTotalSessionsTime)).write(jsonWriter, Long.valueOf(minTotalSessionsTime));
		}
		if (true)
		{
			intValueWriter.writeIntValue(jsonWriter, 339);
			AdapterResolver.<Float>adapterFor(gson, Float.TYPE, Float.valueOf(showRateWhenCloseViewer)).write(jsonWriter, Float.valueOf(showRateWhenCloseViewer));
		}
		if (true)
		{
			intValueWriter.writeIntValue(jsonWriter, 204);
			AdapterResolver.<Boolean>adapterFor(gson, Boolean.TYPE, Boolean.valueOf(enabled)).write(jsonWriter, Boolean.valueOf(enabled));
		}
		if ((this != adsBlacklistNetworks))
		{
			intValueWriter.writeIntValue(jsonWriter, 418);
			AdapterResolver.<List<String> >adapterForToken(gson, new InterstitialBlacklistTypeToken(), adsBlacklistNetworks).write(jsonWriter, adsBlacklistNetworks);
		}
		// A null id is omitted, so once read has cleared it, the next write leaves the key out.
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
				case 254:
					if (isNotNull) {
						enabled = (((Boolean) gson.getAdapter(Boolean.class).read(jsonReader)).booleanValue());
					} else {
						// A null for a primitive is consumed but keeps the current value, here and
						// in the float and long cases.
						jsonReader.nextNull();
					}
					break;
				case 612:
					if (isNotNull) {
						placements = ((List) gson.getAdapter(new InterstitialPlacementListTypeToken()).read(jsonReader));
					} else {
						placements = null;
						jsonReader.nextNull();
					}
					break;
				case 343:
					if (isNotNull) {
						showRateWhenCloseViewer = (((Float) gson.getAdapter(Float.class).read(jsonReader)).floatValue());
					} else {
						jsonReader.nextNull();
					}
					break;
				case 286:
					if (isNotNull) {
						adsBlacklistNetworks = ((List) gson.getAdapter(new InterstitialBlacklistTypeToken()).read(jsonReader));
					} else {
						adsBlacklistNetworks = null;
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
				case 168:
					// Code 168 is consumed and discarded, exactly like the default branch.
					jsonReader.skipValue();
					break;
				// The default label sits before case 294, but a switch matches by value, so code
				// 294 still reaches its own branch.
				default:
					jsonReader.skipValue();
					break;
				case 294:
					if (isNotNull) {
						// Gson's default Long adapter reads with nextLong, so a fractional number
						// fails instead of being truncated.
						minTotalSessionsTime = (((Long) gson.getAdapter(Long.class).read(jsonReader)).longValue());
					} else {
						jsonReader.nextNull();
					}
					break;
				}
			} else {
				jsonReader.skipValue();
			}
		}
		jsonReader.endObject();
	}
}
