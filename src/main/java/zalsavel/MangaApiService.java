/*
 * Singleton HTTP service that maps string identifiers to integer ids and back through two POST
 * queries, and gives readable labels to request paths and URLs. Both lookups send the ids as a
 * JSON body, parse the response and read the answer from its data object. Any failure while
 * reading that answer is wrapped in ApiException2 with code 120.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.http.HttpService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

@SuppressWarnings("ConstantConditions")
public final class MangaApiService extends HttpService implements NameIdMapper {
	private static volatile MangaApiService instance;
	private static final Object lock = new Object();

	/**
	 * This is double-checked locking: the volatile field lets the unlocked check see a fully built
	 * instance, and the second check inside the lock stops two threads from each creating one.
	 */
	public static MangaApiService getInstance() {
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new MangaApiService();
				}
			}
		}
		return instance;
	}

	private MangaApiService() {
		AppComponentHolder2.instance.appInjector.inject(this);
	}

	@Override
	public final String getUserId() {
		return FirebaseAccount.getInstance().getUserId();
	}

	@Override
	public final Map<String, Integer> namesToIds(List<String> ids) throws Exception {
		List<NameValuePair> params = new ArrayList();
		params.add(new NameValuePair("country", AppComponentHolder.instance.appInjector.getPrefs().getString("app-country")));
		// The ids travel as a JSON body, and the app-country preference goes in the country
		// parameter.
		String idString = IdParser.encodeStrings(ids).toString();

		KeyValuePair body = new KeyValuePair(idString, "application/json; charset=UTF-8");
		JSONObject result = this.parseResponse(this.query("mids", params, HttpMethod.POST, body));
		try {
			JSONObject counts = result.optJSONObject("data");
			Map<String, Integer> map = new HashMap();
			for (String id : ids) {
				// getInt throws when an id is absent from data, and a missing data object leaves
				// counts null; both end in ApiException2 code 120, so a single unknown id fails
				// the whole call.
				map.put(id, counts.getInt(id));
			}
			return map;
		} catch (Exception e) {
			throw new ApiException2(120, e.getMessage(), e);
		}
	}


	@Override
	public final Map<Integer, String> idsToNames(List<Integer> ids) throws Exception {
		List<NameValuePair> params = new ArrayList();
		params.add(new NameValuePair("type", "serie"));
		String idsJsonString = IdParser.encodeIntegers(ids).toString();
		KeyValuePair body = new KeyValuePair(idsJsonString, "application/json; charset=UTF-8");
		JSONObject result = this.parseResponse(this.query("oids", params, HttpMethod.POST, body));
		try {
			JSONObject data = result.optJSONObject("data");
			Map<Integer, String> map = new HashMap();
			for (Integer id : ids) {
				// optString returns an empty string for an id missing from data, so unknown ids
				// map to empty names instead of failing, and duplicate ids collapse to one key.
				map.put(id, data.optString(String.valueOf(id)));
			}
			return map;
		} catch (Exception e) {
			throw new ApiException2(120, e.getMessage(), e);
		}
	}

	@Override
	public final String resolvePath(String url, String path) {
		if (path != null) {
			// Known path names win; the url is consulted only when path is null or matches none of
			// these cases.
			switch (path) {
				case "sources":
					return "Retrieve Sources";
				case "catalog":
					return "Retrieve Manga List";
				case "info":
					return "Retrieve Manga Info";
				case "multi_info":
					return "Retrieve Multiple Manga Infos";
				case "sync":
					return "Sync Manga List";
				case "last":
					return "Get Latest Updates";
				case "search":
					return "Search Across Sources";
				case "weekly":
					return "Get Manga List (Weekly)";
				case "realtime":
					return "Get Manga List (Realtime)";
				case "favorited":
					return "Get Manga List (Favorited)";
				case "pagesv2":
					return "Retrieve Pages";
				case "reload":
					return "Reload pages";
				case "check_license":
					return "Check manga licensed";
				case "script":
					return "Get Client Script";
				case "submit_pages":
					return "Submit Client Pages";
				case "chapter_url":
					return "Get Chapter Url";
				case "redirect":
					return "Redirect Chapter Url";
			}
		}
		if (url != null) {
			String baseURL = serviceConfig.getString("rofmr_api_server_endpoint");
			// Each check appends its suffix straight onto the configured endpoint and compares
			// exactly, except client/, which matches by prefix.
			if (url.equals(baseURL + "announcement/android")) {
				return "Get Announcements";
			}
			if (url.startsWith(baseURL + "client/")) {
				return "Get Client Configs";
			}
			if (url.equals(baseURL + "recent/")) {
				return "Sync Recent";
			}
			if (url.equals(baseURL + "ping/")) {
				return "Ping User";
			}
			if (url.equals(baseURL + "checkupdate/android")) {
				return "Check Android Update";
			}
		}
		// The fallback joins both values, so url x and path y give "x - y", and a null prints as
		// the word null.
		return url + " - " + path;
	}
}
