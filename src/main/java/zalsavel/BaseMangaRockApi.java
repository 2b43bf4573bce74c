/*
 * Implements a client for a remote catalog and reading service over HTTP. Each public method turns
 * its arguments into query parameters, headers or a JSON body, and sends them through the request
 * helpers query, queryWithHeaders, queryWithBody, execute and executeWithHeaders. It converts the
 * reply with parseResponse and usually ServiceJsonParser. Replies carry a numeric code where 0
 * means success, usually read with a default of 100. Many methods throw ApiException2 with that
 * code and the getErrorMessage text, while parser failures become code 120. Endpoints and flags
 * are read from serviceConfig, and app components are reached through AppComponentHolder.
 */
package zalsavel;

import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zalsavel.mangarock.android.common.lib.http.HttpService;
import com.zalsavel.mangarock.android.common.lib.model.Genre;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.common.lib.model.MangaUpdateInfo;
import com.zalsavel.mangarock.android.common.lib.model.RecentManga;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.format.ISODateTimeFormat;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every public override here is final except getJsonWithParam, so a subclass can change only that
 * request. The request helpers, serviceConfig and httpClient come from the supertypes.
 */
public abstract class BaseMangaRockApi extends HttpService implements MangaApi {

    /**
     * Shared by all instances and used only to report parser failures through wtf before they are
     * rethrown as code 120.
     */
    private final static Logger logger =
            Logger.createLogger().tag("MangaRockService").reset();

    @Override
    public final List<MangaGroup> searchByName(String method, String name) throws Exception {
        List<NameValuePair> values = new ArrayList<>();
        // The name is sent as the q parameter. The method argument fills the slot that other calls
        // use for the serialized body, paired with the JSON content type.
        values.add(new NameValuePair("q", name));
        JSONObject response = parseResponse(query("search",
                values,
                HttpMethod.POST,
                new KeyValuePair(method, "application/json; charset=UTF-8")));

        // Only the parsing of data is guarded. An exception from the request or from parseResponse
        // propagates as thrown, while any parser exception becomes ApiException2 with code 120.
        try {
            return ServiceJsonParser.parseTagGroups(response.optJSONObject("data"));

        } catch (Exception e) {
            throw new ApiException2(120, e.getMessage(), e);
        }
    }

    @Override
    public final MangaListResult getReader(Integer mangaId, ProgressListener listener) throws Exception {
        List<NameValuePair> values = new ArrayList<>();
        // intValue() unboxes, so a null mangaId throws NullPointerException before any request is
        // sent.
        values.add(new NameValuePair("msid", String.valueOf(mangaId.intValue())));
        // Unlike the other reads, this call goes through queryWithBody so the listener can be
        // passed along. The whole response object, not just data, is handed to the parser.
        JSONObject response = parseResponse(queryWithBody("catalog",
                values,
                HttpMethod.GET,
                null, listener));

        try {
            return ServiceJsonParser.parseMangaList(response);
        } catch (Exception e) {
            throw new ApiException2(120, e.getMessage(), e);
        }
    }

    @Override
    public final JsonResponse submitBatch(Map<String, Long> oids, List<MangaSection> sections) throws Exception {
        // The Gson instance is taken from the application injector.
        Gson gson = AppComponentHolder.instance.appInjector.gson();

        // The oids map and sections list are wrapped in a MangaIndex and serialized with Gson into
        // the POST body. No query parameters are sent.
        MangaIndex indices = new MangaIndex();
        indices.oids = oids;
        indices.sections = sections;

        JSONObject response = parseResponse(query("manga_detail", null, HttpMethod.POST,
                new KeyValuePair(gson.toJson(indices), "application/json; charset=UTF-8")));
        JsonResponse data = new JsonResponse();
        // The reply code is not turned into an exception here. It is copied for the caller, with
        // 100 when absent, and data is read only for code 0, so callers must check code before
        // using json.
        data.code = response.optInt("code", 100);

        if (data.code == 0) {
            try {
                data.json = response.optJSONObject("data");
            } catch (Exception e) {
                throw new ApiException2(120, e.getMessage(), e);
            }
        }

        return data;
    }

    @Override
    public final List<String> getKeys(String name, Integer mangaId, String token) throws Exception {
        List<NameValuePair> values = new ArrayList<>();
        values.add(new NameValuePair("oid", name));
        values.add(new NameValuePair("msid", String.valueOf(mangaId.intValue())));

        // Content-Type is always set. Authorization is added only for a non-null, non-empty token,
        // so anonymous calls still send the JSON content type.
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json; charset=UTF-8");

        if (token != null && !"".equals(token)) {
            headers.put("Authorization", token);
        }

        // The body is an empty KeyValuePair, so all inputs travel as the oid and msid parameters
        // and the headers.
        JSONObject response = parseResponse(queryWithHeaders("rec_btrn",
                values,
                HttpMethod.POST,
                new KeyValuePair("", ""), headers));

        try {
            // getJSONArray throws when data is missing or not an array. That JSONException is
            // logged and rethrown as code 120, like any IdParser failure.
            JSONArray array = response.getJSONArray("data");
            List<String> ids = IdParser.parseIds(array);

            return ids;

        } catch (Exception e) {
            logger.wtf(e.getMessage());
            throw new ApiException2(120, e.getMessage(), e);
        }
    }

    @Override
    public final List<MangaSource> getSources() throws Exception {
        // No parameters and no body are sent. optJSONArray yields null for a missing data array,
        // and if the parser throws on it, the error is wrapped as code 120.
        JSONObject response = parseResponse(query("sources",
                new ArrayList<NameValuePair>(), HttpMethod.GET, null));
        try {
            return ServiceJsonParser.parseMangaSources(response.optJSONArray("data"));
        } catch (Exception e) {
            throw new ApiException2(120, e.getMessage(), e);
        }
    }

    @Override
    public final List<Genre> getGenres() throws Exception {
        // Same shape as getSources, but data is read as an object and parsed into genres.
        JSONObject response = parseResponse(query("mrs_genres", new ArrayList<NameValuePair>(),
                HttpMethod.GET, null));
        try {
            return ServiceJsonParser.parseGenres(response.optJSONObject("data"));
        } catch (Exception e) {
            throw new ApiException2(120, e.getMessage(), e);
        }
    }

    @Override
    public final MangaListHolder getRecord(Long last, Integer mangaId) throws Exception {
        List<NameValuePair> values = new ArrayList<>();
        values.add(new NameValuePair("msid", String.valueOf(mangaId.intValue())));
        // Both values are unboxed and sent as decimal strings, e.g. 1234 becomes "1234", so null
        // arguments throw before the request.
        values.add(new NameValuePair("timestamp", String.valueOf(last.longValue())));

        JSONObject response = parseResponse(query("sync", values, HttpMethod.GET, null));

        // Code 111 short-circuits: an empty holder with hasMore set is returned without parsing.
        // optInt without a default reads a missing code as 0, and no other code is rejected, so
        // every other reply goes to the parser.
        if (response.optInt("code") == 111) {
            MangaListHolder holder = new MangaListHolder();
            holder.hasMore = true;
            return holder;
        }

        try {
            return ServiceJsonParser.parseMangaUpdates(response.optJSONObject("data"));
        } catch (Exception e) {
            throw new ApiException2(120, e.getMessage(), e);
        }
    }

    @Override
    public final List<PageRoleInfo> getPagedList(Integer chapterId, Integer mangaId, String token) throws Exception {
        // The chapter's oid is looked up in the local cache first, keyed by chapterId.
        String oid = AppComponentHolder.instance.appInjector
                .cacheServiceManager()
                .getMangaDao()
                .getTitle(chapterId);

        // TextUtils.isEmpty covers both null and empty text, so a chapter without a cached title
        // falls back to a built oid. For example, chapterId 42 gives mr-chapter-42.
        if (TextUtils.isEmpty(oid)) oid = "mr-chapter-" + chapterId;

        List<NameValuePair> values = new ArrayList<>();
        values.add(new NameValuePair("msid", String.valueOf(mangaId.intValue())));
        values.add(new NameValuePair("oid", oid));
        // headers stays null without a token, so unlike getKeys, no Content-Type header is added
        // for anonymous calls.
        Map<String, String> headers = null;
        if (token != null && !"".equals(token)) {
            headers = new HashMap<>();
            headers.put("Authorization", token);
            headers.put("Content-Type", "application/json; charset=UTF-8");
        }
        JSONObject response = parseResponse(queryWithHeaders("pagesv2",
                values, HttpMethod.GET, null, headers));

        // A missing code is read as 100. Like every non-zero code, it is thrown with the text from
        // getErrorMessage before data is touched.
        int code = response.optInt("code", 100);
        if (code != 0) {
            throw new ApiException2(code, getErrorMessage(code));
        }

        try {
            // The data array goes to parseAuthors; a missing field reaches the parser as null.
            return ServiceJsonParser.parseAuthors(response.optJSONArray("data"));
        } catch (Exception e) {
            throw new ApiException2(120, e.getMessage(), e);
        }
    }

    @Override
    public final List<MangaUpdateInfo> getUpdates(int mangaId) throws Exception {
        List<NameValuePair> values = new ArrayList<>();
        values.add(new NameValuePair("msid", String.valueOf(mangaId)));
        JSONObject response = parseResponse(query("last", values, HttpMethod.GET, null));

        int code = response.optInt("code", 100);

        if (code != 0) {
            throw new ApiException2(code, getErrorMessage(code));
        }

        try {
            // getJSONArray makes a missing data field fail as code 120 after logging. getVolumes
            // and getChapters use optJSONArray instead and pass a null array on to the parser.
            return ServiceJsonParser.parseMangaUpdateInfos(response.getJSONArray("data"), mangaId);
        } catch (Exception e) {
            logger.wtf(e.getMessage());
            throw new ApiException2(120, e.getMessage(), e);
        }
    }

    @Override
    public final List<MangaInfo2> getVolumes(int mangaId) throws Exception {
        List<NameValuePair> values = new ArrayList<>();
        values.add(new NameValuePair("msid", String.valueOf(mangaId)));
        // Identical to getChapters except for the weekly segment. Both parse with parseChapters
        // and pass mangaId through.
        JSONObject response = parseResponse(query("weekly", values, HttpMethod.GET, null));

        int code = response.optInt("code", 100);

        if (code != 0) {
            throw new ApiException2(code, getErrorMessage(code));
        }

        try {
            JSONArray array = response.optJSONArray("data");
            return ServiceJsonParser.parseChapters(array, mangaId);
        } catch (Exception e) {
            logger.wtf(e.getMessage());
            throw new ApiException2(120, e.getMessage(), e);
        }
    }

    @Override
    public final List<MangaInfo2> getChapters(int mangaId) throws Exception {
        List<NameValuePair> values = new ArrayList<>();
        values.add(new NameValuePair("msid", String.valueOf(mangaId)));
        // Realtime variant of the list; the code check and error mapping match getVolumes.
        JSONObject response = parseResponse(query("realtime", values, HttpMethod.GET, null));

        int code = response.optInt("code", 100);

        if (code != 0) {
            throw new ApiException2(code, getErrorMessage(code));
        }

        try {
            JSONArray array = response.optJSONArray("data");
            return ServiceJsonParser.parseChapters(array, mangaId);
        } catch (Exception e) {
            logger.wtf(e.getMessage());
            throw new ApiException2(120, e.getMessage(), e);
        }
    }

    @Override
    public final boolean saveRecent(String name, List<RecentManga> recentMangas) throws Exception {
        JSONArray data = new JSONArray();
        // Each entry becomes a compact object: m is the manga id, c the chapter id, p the current
        // page and t the read time. An empty list sends [].
        for (RecentManga manga : recentMangas) {
            JSONObject object = new JSONObject();
            object.put("m", manga.getMangaId());
            object.put("c", manga.getChapId());
            object.put("p", manga.getCurrentPage());
            // The read time is printed with Joda's ISODateTimeFormat.dateTime(), the full ISO-8601
            // form with milliseconds and zone offset.
            object.put("t", ISODateTimeFormat.dateTime().print(manga.getReadTime()));
            data.put(object);
        }

        // Posted to the recent path with name as the next segment; see requestRecent.
        JSONObject response = parseResponse(requestRecent(name, null, HttpMethod.POST,
                new KeyValuePair(data.toString(), "application/json; charset=UTF-8")));

        int code = response.optInt("code", 100);

        if (code != 0) {
            throw new ApiException2(code, getErrorMessage(code));
        }

        // Returns true or throws; it never returns false.
        return true;
    }

    @Override
    public final boolean syncRecent(String name, List<RecentManga> recentMangas) throws Exception {
        JSONArray data = new JSONArray();
        for (RecentManga manga : recentMangas) {
            // Only manga ids are sent, as a flat JSON array such as [3,7].
            data.put(manga.getMangaId());
        }

        // Same path as saveRecent, but it uses DELETE with the id array as the body.
        JSONObject response = parseResponse(requestRecent(name, null, HttpMethod.DELETE,
                new KeyValuePair(data.toString(), "application/json; charset=UTF-8")));

        int code = response.optInt("code", 100);

        if (code != 0) {
            throw new ApiException2(code, getErrorMessage(code));
        }

        return true;
    }

    @Override
    public final JSONObject getJson(String name) throws Exception {
        // The URL is built from rofmr_api_server_endpoint plus client, with name as the final
        // segment. execute is called directly instead of query.
        JSONObject response = parseResponse(execute(UrlUtils.joinWithTrailingSlash(serviceConfig.getString(
                "rofmr_api_server_endpoint"), "client"), name, null, HttpMethod.GET, null, null, false));

        int code = response.optInt("code", 100);
        if (code != 0) {
            throw new ApiException2(code, getErrorMessage(code));
        }

        // Returns null when a successful reply has no data object, since optJSONObject does not
        // throw.
        return response.optJSONObject("data");
    }

    @Override
    public final String getToken(int mangaId, String name) throws Exception {
        List<NameValuePair> values = new ArrayList<>();
        values.add(new NameValuePair("msid", String.valueOf(mangaId)));
        values.add(new NameValuePair("country", name));
        // name is sent as the country parameter.
        JSONObject response = parseResponse(query("foryou", values, HttpMethod.GET, null));

        int code = response.optInt("code", 100);

        if (code != 0) {
            throw new ApiException2(code, getErrorMessage(code));
        }

        // getString is outside any try, so a missing data field escapes as a plain JSONException
        // rather than ApiException2.
        return response.getString("data");
    }

    @Override
    public final String getString(String oid, String name) throws Exception {
        List<NameValuePair> values = new ArrayList<>();
        values.add(new NameValuePair("oid", oid));
        values.add(new NameValuePair("country", name));
        // Same as getToken, but keyed by oid instead of msid, on the foryou_info segment.
        JSONObject response = parseResponse(query("foryou_info", values, HttpMethod.GET, null));

        int code = response.optInt("code", 100);

        if (code != 0) {
            throw new ApiException2(code, getErrorMessage(code));
        }

        return response.getString("data");
    }

    @Override
    public final boolean submitReport(String token, String type, String oid, String description,
                                      String email, String file) throws Exception {
        // The report fields go into a JSON body. JSONObject.put drops a key whose value is null,
        // so absent fields are omitted.
        JSONObject params = new JSONObject();
        params.put("type", type);
        params.put("oid", oid);
        params.put("description", description);
        params.put("email", email);
        params.put("file", file);

        JSONObject deviceInfo = new JSONObject();

        String userId = getUserId();

        // A null or empty user id is reported as the literal none.
        deviceInfo.put("UserId", (userId == null || "".equals(userId)) ? "none" : userId);

        AppPrefs prefs = AppComponentHolder.instance.appInjector.getPrefs();

        // App details come from stored preferences. Device details come from android.os.Build,
        // with brand and device joined by one space.
        deviceInfo.put("AppVersion", prefs.getString("app-version"));
        deviceInfo.put("Country", prefs.getString("app-country"));
        deviceInfo.put("Language", prefs.getString("app-language"));
        deviceInfo.put("PackageName", prefs.getString("app-package-name"));
        deviceInfo.put("Device", Build.BRAND + " " + Build.DEVICE);
        deviceInfo.put("Product", Build.PRODUCT);
        deviceInfo.put("Model", Build.MODEL);
        deviceInfo.put("ApiLevel", Build.VERSION.SDK_INT);

        params.put("device_info", deviceInfo);

        Map<String, String> headers = new HashMap<>();
        // Unlike the optional token in other calls, the token is always put in the Authorization
        // header.
        headers.put("Authorization", token);
        headers.put("Content-Type", "application/json; charset=UTF-8");

        // POST to issue/create under the API endpoint, with the report as the JSON body.
        JSONObject response = parseResponse(executeWithHeaders(UrlUtils.joinWithTrailingSlash(serviceConfig.getString(
                "rofmr_api_server_endpoint"), "issue"), "create", null, HttpMethod.POST,
                new KeyValuePair(params.toString(), "application/json; charset=UTF-8"), headers, false));

        int code = response.optInt("code", 100);
        if (code != 0) {
            throw new ApiException2(code, getErrorMessage(code));
        }

        // Returns true or throws; any non-zero or missing code raises ApiException2.
        return true;
    }

    @Override
    public final PagedResult findItem(long last, int major, String country) throws Exception {
        // last, major and country travel as the last, api and pkg parameters.
        List<NameValuePair> values = new ArrayList<>();
        values.add(new NameValuePair("last", String.valueOf(last)));
        values.add(new NameValuePair("api", String.valueOf(major)));
        values.add(new NameValuePair("pkg", country));

        PagedResult holder = new PagedResult();

        JSONObject response = parseResponse(execute(UrlUtils.joinWithTrailingSlash(serviceConfig.getString(
                "rofmr_api_server_endpoint"), "announcement"), "android",
                values, HttpMethod.GET, null, null, false));

        // There are three outcomes, kept in holder flags, and no exception is thrown for a bad
        // code. Code 0 fills timestamp and pages, 105 sets finished, and any other code, including
        // a missing one read as 100, sets hasMore.
        switch (response.optInt("code", 100)) {
            case 0:
                try {
                    JSONObject jsonObject = response.getJSONObject("data");
                    holder.timestamp = jsonObject.getLong("last");
                    holder.pages = ServiceJsonParser.
                            parseEntries(jsonObject.getJSONArray("announcements"));

                } catch (JSONException ignored) {
                    // A malformed data object is not an error and only marks hasMore. timestamp
                    // may already be set if last was read before announcements failed.
                    holder.hasMore = true;
                }
                break;

            case 105:
                holder.finished = true;
                break;

            default:
                holder.hasMore = true;
        }

        return holder;
    }

    @Override
    public final PagedResult getItem(long last, int major, String country) throws Exception {
        List<NameValuePair> values = new ArrayList<>();
        values.add(new NameValuePair("last", String.valueOf(last)));
        values.add(new NameValuePair("api", String.valueOf(major)));
        values.add(new NameValuePair("pkg", country));

        PagedResult holder = new PagedResult();

        // Same as findItem, but against the android_beta announcement path.
        JSONObject response = parseResponse(execute(UrlUtils.joinWithTrailingSlash(serviceConfig.getString(
                "rofmr_api_server_endpoint"), "announcement"), "android_beta",
                values, HttpMethod.GET, null, null, false));

        switch (response.optInt("code", 100)) {
            case 0:
                try {
                    JSONObject jsonObject = response.getJSONObject("data");
                    holder.timestamp = jsonObject.getLong("last");
                    holder.pages = ServiceJsonParser.
                            parseEntries(jsonObject.getJSONArray("announcements"));
                } catch (JSONException ignored) {
                    holder.hasMore = true;
                }
                break;

            case 105:
                holder.finished = true;
                break;

            default:
                holder.hasMore = true;
        }

        return holder;
    }

    @Override
    public final List<JSONObject> getJsonByIds(List<String> packages) throws Exception {
        // Package names are sent as a JSON array body to addons/push_payload.
        JSONArray root = new JSONArray();
        for (String packageName : packages) {
            root.put(packageName);
        }

        KeyValuePair pair = new KeyValuePair(root.toString(), "application/json; charset=UTF-8");
        JSONObject response = parseResponse(execute(UrlUtils.joinWithTrailingSlash(serviceConfig.getString(
                "rofmr_api_server_endpoint"), "addons"), "push_payload", null,
                HttpMethod.POST, pair, null, false));

        int code = response.optInt("code", 100);

        if (code != 0) {
            throw new ApiException2(code, getErrorMessage(code));
        }

        // getJSONObject throws a plain JSONException when data is absent; it is not wrapped.
        JSONObject data = response.getJSONObject("data");
        List<JSONObject> jsonObjects = new ArrayList<>();
        // Walks the input list, not the reply, so results keep input order and duplicates repeat.
        // A package missing from data or lacking an android object is skipped, so the list can be
        // shorter than packages and indexes need not line up. A package with android but no data
        // adds null.
        for (String packageName : packages) {
            JSONObject packageObj = data.optJSONObject(packageName);
            if (packageObj != null) {
                if (packageObj.optJSONObject("android") != null) {
                    jsonObjects.add(packageObj.optJSONObject("android")
                            .optJSONObject("data"));
                }
            }
        }

        return jsonObjects;
    }

    @Override
    public final PageFlags getDetail(int code) throws Exception {
        // The app's own package name and version code come from the package manager; flags 0 asks
        // for no extra details.
        PackageInfo info = AppComponentHolder.instance.appComponent.getPackageManager()
                .getPackageInfo(AppComponentHolder.instance.appComponent.getContext().getPackageName(), 0);

        List<NameValuePair> values = new ArrayList<>();
        // Sent as p for the package, c for the version code, s for the SDK level and i for the
        // code argument.
        values.add(new NameValuePair("p", info.packageName));
        values.add(new NameValuePair("c", String.valueOf(info.versionCode)));
        values.add(new NameValuePair("s", String.valueOf(Build.VERSION.SDK_INT)));
        values.add(new NameValuePair("i", String.valueOf(code)));

        JSONObject response = parseResponse(execute(UrlUtils.joinWithTrailingSlash(serviceConfig.getString(
                "rofmr_api_server_endpoint"), "checkupdate"), "android", values,
                HttpMethod.GET, null, null, false));

        PageFlags response2 = new PageFlags();

        // A non-zero or missing code only sets enabled and leaves the other fields as constructed;
        // nothing is thrown.
        int responseCode = response.optInt("code", 100);
        if (responseCode != 0) {
            response2.enabled = true;
        } else {
            JSONObject object = response.optJSONObject("data");
            // Fields are mapped by position in the code, not by name. url goes to subtitle,
            // lastVersion to count, description to title, and force to visible (false when
            // absent).
            response2.subtitle = object.optString("url");
            response2.count = object.optInt("lastVersion");
            response2.title = object.optString("description");
            response2.visible = object.optBoolean("force", false);

            JSONArray array = object.optJSONArray("logs");
            // Only the first entry of "logs" is read; the rest are ignored. With no entry, the
            // version name and note are empty.
            JSONObject obj = array != null && array.length() > 0 ? array.getJSONObject(0) : new JSONObject();
            response2.label = obj.optString("name");
            response2.url = obj.optString("note");
        }

        return response2;
    }

    @Override
    public final boolean removeTags(int mangaId, int chapterId, List<String> pages) throws Exception {
        List<NameValuePair> values = new ArrayList<>();
        values.add(new NameValuePair("msid", String.valueOf(mangaId)));
        values.add(new NameValuePair("cid", String.valueOf(chapterId)));

        // Each page URL goes into a JSON array body, while the manga and chapter ids are query
        // parameters.
        JSONArray array = new JSONArray();
        for (String url : pages) {
            array.put(url);
        }

        // Posts to submit_pages; updateTags makes the same call against submit_unsafe_pages.
        JSONObject response = parseResponse(query("submit_pages", values,
                HttpMethod.POST, new KeyValuePair(array.toString(), "application/json; charset=UTF-8")));

        int code = response.optInt("code", 100);
        if (code != 0) {
            throw new ApiException2(code, getErrorMessage(code));
        }

        return true;
    }

    @Override
    public final boolean updateTags(int mangaId, int chapterId, List<String> pages) throws Exception {
        List<NameValuePair> values = new ArrayList<>();
        values.add(new NameValuePair("msid", String.valueOf(mangaId)));
        values.add(new NameValuePair("cid", String.valueOf(chapterId)));

        JSONArray array = new JSONArray();
        for (String url : pages) {
            array.put(url);
        }

        // Differs from removeTags only in the submit_unsafe_pages segment.
        JSONObject response = parseResponse(query("submit_unsafe_pages", values,
                HttpMethod.POST, new KeyValuePair(array.toString(), "application/json; charset=UTF-8")));

        int code = response.optInt("code", 100);
        if (code != 0) {
            throw new ApiException2(code, getErrorMessage(code));
        }

        return true;
    }

    @Override
    public final boolean isParseUserUpdated(String userId, java.util.Date lastSync) throws Exception {
        // userId and the ISO-8601 form of lastSync are placed straight into the path as
        // u/userId/timestamp. lastSync.getTime() supplies the epoch milliseconds that the
        // formatter prints.
        JSONObject response = parseResponse(query("u/" + userId + "/" + ISODateTimeFormat.dateTime().print(lastSync.getTime()),
                new ArrayList<NameValuePair>(), HttpMethod.GET, null));
        // Never throws on a bad code. It returns false unless code is 0 and data is exactly 1; a
        // missing data field reads as 0.
        return response.optInt("code", 100) == 0 && response.optInt("data", 0) == 1;
    }

    @Override
    public final boolean ping() throws Exception {
        JSONObject response = parseResponse(query("rstatus", new ArrayList<NameValuePair>(),
                HttpMethod.GET, null));
        int code = response.optInt("code", 100);
        if (code != 0) {
            throw new ApiException2(code, getErrorMessage(code));
        }

        // getInt throws when data is missing or not numeric; only the value 1 yields true.
        return response.getInt("data") == 1;
    }

    @Override
    public JSONObject getJsonWithParam(String audience, String country) throws Exception {
        List<NameValuePair> values = new ArrayList<>();
        // When the ads-mediation-config flag is off, both inputs are replaced by the literal text
        // null. That text is non-empty, so the country fallback below is skipped.
        if (!serviceConfig.getBoolean("ads-mediation-config")) {
            country = "null";
            audience = "null";
        }

        // Only with the flag on and no country given is getVersion queried. It may return null,
        // which is then passed to NameValuePair as the country.
        if (((country == null) || "".equals(country)) ) {
            country = getVersion();
        }

        values.add(new NameValuePair("country", country));
        values.add(new NameValuePair("audience", audience));
        // Goes through requestAdsConfig, not query, so the URL is built from the API endpoint and
        // a configured version segment.
        JSONObject response = parseResponse(requestAdsConfig(values,HttpMethod.GET));
        int code = response.optInt("code", 100);

        if (code != 0) {
            throw new ApiException2(code, getErrorMessage(code));
        }

        return response.optJSONObject("data");
    }

    @Override
    public final String getDescription(int mangaId, int chapterId) throws Exception {
        List<NameValuePair> values = new ArrayList<>();
        values.add(new NameValuePair("msid", String.valueOf(mangaId)));
        values.add(new NameValuePair("cid", String.valueOf(chapterId)));
        // Returns the chapter_url data string; a missing data field escapes as JSONException.
        JSONObject response = parseResponse(query("chapter_url", values, HttpMethod.GET, null));

        int code = response.optInt("code", 100);

        if (code != 0) {
            throw new ApiException2(code, getErrorMessage(code));
        }

        return response.getString("data");
    }

    @Override
    public final String getImageUrl(int mangaId, String country) throws Exception {
        List<NameValuePair> values = new ArrayList<>();
        values.add(new NameValuePair("msid", String.valueOf(mangaId)));
        values.add(new NameValuePair("country", country));
        // platform is fixed to android; the text in data is returned unparsed.
        values.add(new NameValuePair("platform", "android"));

        JSONObject response = parseResponse(query("script_by_app", values, HttpMethod.GET, null));

        int code = response.optInt("code", 100);
        if (code != 0) {
            throw new ApiException2(code, getErrorMessage(code));
        }
        return response.getString("data");
    }

    @Override
    public final String getUrl(int mangaId, int chapterId) throws Exception {
        List<NameValuePair> values = new ArrayList<>();
        values.add(new NameValuePair("msid", String.valueOf(mangaId)));
        values.add(new NameValuePair("cid", String.valueOf(chapterId)));
        // No request is made here. The URL is only built from service-query-url and the redirect
        // segment, with msid and cid as parameters, and returned as text.
        return buildUrl(serviceConfig.getString("service-query-url"), "redirect",
                values, true).toString();
    }

    @Override
    public final String getRawText(int mid, int mangaId, String name) throws Exception {
        List<NameValuePair> values = new ArrayList<>();
        values.add(new NameValuePair("mid", String.valueOf(mid)));
        values.add(new NameValuePair("msid", String.valueOf(mangaId)));
        values.add(new NameValuePair("country", name));
        // Built like getUrl, but on series_redirect, adding mid and country.
        return buildUrl(serviceConfig.getString("service-query-url"), "series_redirect",
                values, true).toString();
    }

    /**
     * The path is ads_config plus the service-client-query-version value from config. It passes
     * true as the last execute argument, where the other direct execute calls pass false.
     */
    protected final String requestAdsConfig(List<NameValuePair> values,
                                            HttpMethod method) throws Exception {
        String url = serviceConfig.getString("rofmr_api_server_endpoint");
        String query = serviceConfig.getString("service-client-query-version");
        return execute(UrlUtils.joinWithTrailingSlash(url, "ads_config"), query, values
                , method, null, null, true);
    }

    /**
     * Sends to recent under the API endpoint, with name as the next segment and pair as the body;
     * no query parameters are sent.
     */
    private String requestRecent(String name, List<NameValuePair> values, HttpMethod method,
                                 KeyValuePair pair) throws Exception {
        String url = serviceConfig.getString("rofmr_api_server_endpoint");
        return execute(UrlUtils.joinWithTrailingSlash(url,
                "recent"), name, null, method, pair, null, false);
    }

    @Override
    public final String getVersion() throws Exception {
        // Fetches the raw body of rofmr_geo_server_endpoint with a plain GET through httpClient,
        // without parseResponse or a code check.
        String url = serviceConfig.getString("rofmr_geo_server_endpoint");
        URL url2 = new URL(url);
        HttpResponseData data = httpClient.request(url2, HttpMethod.GET, null);
        String dataString = data == null ? null : data.asString();
        // A null reply, or one of 50 characters or more, is discarded. For example, a 2-character
        // body is returned, while a 60-character page yields null.
        if (dataString == null || dataString.length() >= 50) dataString = null;
        return dataString;
    }


    @Override
    public final List<Integer> filterIds(List<Integer> ids, String version) throws Exception {
        List<Integer> returnList = new ArrayList<>();
        List<NameValuePair> nameValuePairList = new ArrayList<>();
        nameValuePairList.add(new NameValuePair("country", version));

        // The ids go in the body as a semicolon list from joinIds, and version goes as country.
        JSONObject response = parseResponse(query("check_license", nameValuePairList,
                HttpMethod.POST, new KeyValuePair(joinIds(ids), "application/json; charset=UTF-8")));

        int code = response.optInt("code", 100);
        if (code != 0) {
            throw new ApiException2(code, getErrorMessage(code));
        }

        // The reply data is read as an array of ints and copied into a new list in reply order.
        JSONArray array = response.optJSONArray("data");
        for (int i = 0; i < array.length(); i++) {
            returnList.add(array.getInt(i));
        }
        return returnList;
    }

    /**
     * Joins with a semicolon between items and none at the end. For example, [3, 7, 9] becomes
     * 3;7;9 (3; then 7; then 9), [5] gives 5, and an empty list gives no characters.
     */
    private static String joinIds(List<Integer> ids) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < ids.size(); i++) {
            // Integer plus ";" is string concatenation, so each item except the last is followed
            // by the separator.
            builder.append(i < ids.size() - 1 ? ids.get(i) + ";" : ids.get(i));
        }

        return builder.toString();
    }

    @Override
    public final List<MangaInfo2> searchChapters(String country, int mangaId, List<Integer> ids,
                                                 String token) throws Exception {
        List<NameValuePair> values = new ArrayList<>();
        values.add(new NameValuePair("msid", String.valueOf(mangaId)));
        // country is added only when non-empty; msid is always sent.
        if (!TextUtils.isEmpty(country)) {
            values.add(new NameValuePair("country", country));
        }

        Iterator<Integer> iterator = ids.iterator();
        // The ids pass through Joiner with a semicolon argument, and the resulting text becomes
        // the body under the JSON content type.
        KeyValuePair pair = new KeyValuePair(new Joiner(String.valueOf(';')).appendTo(new StringBuilder(), iterator).toString(),
                "application/json; charset=UTF-8");

        // headers stays null without a token; with one, both Authorization and Content-Type are
        // set.
        Map<String, String> headers = null;
        if (token != null && !"".equals(token)) {
            headers = new HashMap<>();
            headers.put("Authorization", token);
            headers.put("Content-Type", "application/json; charset=UTF-8");
        }

        JSONObject response = parseResponse(queryWithHeaders("rec_recommendation_ml", values, HttpMethod.POST, pair, headers));
        int code = response.optInt("code", 100);
        if (code != 0) {
            throw new ApiException2(code, getErrorMessage(code));
        }
        try {
            // getJSONArray makes a missing data field fail; it is logged and rethrown as code 120.
            return ServiceJsonParser.parseChapters(response.getJSONArray("data"), mangaId);
        } catch (Exception e) {
            logger.wtf(e.getMessage());
            throw new ApiException2(120, e.getMessage(), e);
        }
    }

    @Override
    public final List<MangaInfo2> listChapters(String country, int mangaId, int mid, List<Integer> ids,
                                               String token) throws Exception {
        List<NameValuePair> values = new ArrayList<>();
        values.add(new NameValuePair("msid", String.valueOf(mangaId)));
        // Same as searchChapters plus the mid parameter, against rec_similar_series_ml.
        values.add(new NameValuePair("mid", String.valueOf(mid)));
        if (!TextUtils.isEmpty(country)) {
            values.add(new NameValuePair("country", country));
        }

        Iterator<Integer> iterator = ids.iterator();
        KeyValuePair pair = new KeyValuePair(new Joiner(String.valueOf(';')).appendTo(new StringBuilder(), iterator).toString(),
                "application/json; charset=UTF-8");

        Map<String, String> headers = null;
        if (token != null && !"".equals(token)) {
            headers = new HashMap<>();
            headers.put("Authorization", token);
            headers.put("Content-Type", "application/json; charset=UTF-8");
        }

        JSONObject response = parseResponse(queryWithHeaders("rec_similar_series_ml", values, HttpMethod.POST, pair, headers));
        int code = response.optInt("code", 100);
        if (code != 0) {
            throw new ApiException2(code, getErrorMessage(code));
        }
        try {
            return ServiceJsonParser.parseChapters(response.getJSONArray("data"), mangaId);
        } catch (Exception e) {
            logger.wtf(e.getMessage());
            throw new ApiException2(120, e.getMessage(), e);
        }
    }

    @Override
    public final LinkedHashMap<Integer, List<MangaInfo2>> groupChapters(String country, int mangaId, List<Integer> ids,
                                                                        List<Integer> mids, String token) throws Exception {
        Iterator<Integer> idIterator = ids.iterator();
        // Here ids feed the mids query parameter, while the mids argument below becomes the
        // request body.
        String mangaIdsSeparated = new Joiner(String.valueOf(';')).appendTo(new StringBuilder(), idIterator).toString();
        List<NameValuePair> values = new ArrayList<>();
        values.add(new NameValuePair("msid", String.valueOf(mangaId)));
        values.add(new NameValuePair("mids", mangaIdsSeparated));
        if (!TextUtils.isEmpty(country)) {
            values.add(new NameValuePair("country", country));
        }

        Iterator<Integer> midIterator = mids.iterator();
        KeyValuePair pair = new KeyValuePair(new Joiner(String.valueOf(';')).appendTo(new StringBuilder(), midIterator).toString(),
                "application/json; charset=UTF-8");

        Map<String, String> headers = null;
        if (token != null && !"".equals(token)) {
            headers = new HashMap<>();
            headers.put("Authorization", token);
            headers.put("Content-Type", "application/json; charset=UTF-8");
        }

        JSONObject response = parseResponse(queryWithHeaders("rec_because_you_read_multiple_ml", values, HttpMethod.POST, pair, headers));
        int code = response.optInt("code", 100);
        if (code != 0) {
            throw new ApiException2(code, getErrorMessage(code));
        }
        try {
            // A LinkedHashMap keeps the order of ids. The reply's data object is read with each id
            // as a string key, e.g. id 12 reads data["12"]. One missing key fails the whole call
            // with code 120, and duplicate ids keep one entry.
            LinkedHashMap<Integer, List<MangaInfo2>> data = new LinkedHashMap<>();
            JSONObject object = response.getJSONObject("data");
            for (Integer id : ids) {
                data.put(id, ServiceJsonParser.parseChapters(object.getJSONArray(String.valueOf(id)), mangaId));
            }
            return data;
        } catch (Exception e) {
            logger.wtf(e.getMessage());
            throw new ApiException2(120, e.getMessage(), e);
        }
    }

    @Override
    public final JSONObject getConfig() throws Exception {
        // The raw reply from fetchIpAddress is parsed and returned whole, not just its data field,
        // and its code is not checked.
        String response = fetchIpAddress();
        JSONObject object = parseResponse(response);

        if (response == null) {
            throw new ApiException2(100, "Cannot fetch IP's owner");
        }

        return object;
    }

    /**
     * Gives a readable name for a request, looked up by its segment first and its URL second.
     */
    @Override
    public final String resolvePath(String url, String query) {
        // A known query segment wins over the URL. Segments used in this class but not listed,
        // such as foryou or rec_btrn, fall through to the URL checks.
        if (query != null) {
            switch (query) {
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
                case "submit_unsafe_pages":
                    return "Submit Unsafe Pages";
                case "chapter_url":
                    return "Get Chapter Url";
                case "redirect":
                    return "Redirect Chapter Url";
                case "rec_recommendation_ml":
                    return "Get User Recommendation";
                case "rec_similar_series_ml":
                    return "Get Similar Manga";
                case "rec_because_you_read_multiple_ml":
                    return "Get Because You Read";
            }
        }

        // The URL checks build strings from rofmr_api_server_endpoint by plain concatenation.
        // equals is exact, so an android_beta announcement URL does not match, while any URL under
        // client/ matches by prefix.
        if (url != null) {
            String serverEndPoint = serviceConfig.getString("rofmr_api_server_endpoint");
            if (url.equals(serverEndPoint + "announcement/android")) {
                return "Get Announcements";
            }

            if (url.startsWith(serverEndPoint + "client/")) {
                return "Get Client Configs";
            }

            if (url.equals(serverEndPoint + "recent/")) {
                return "Sync Recent";
            }

            if (url.equals(serverEndPoint + "ping/")) {
                return "Ping User";
            }

            if (url.equals(serverEndPoint + "checkupdate/android")) {
                return "Check Android Update";
            }
        }

        // The fallback joins both inputs with " - " and prints null for a missing one, e.g. (null,
        // "foryou") gives null - foryou.
        return url + " - " + query;
    }
}
