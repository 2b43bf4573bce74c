/*
 * Implements the app's remote manga API on top of the request helpers inherited from HttpService.
 * Each method builds name/value query parameters and, for POST or DELETE calls, a JSON-typed body,
 * then sends them through a helper such as requestQuery, requestRecent or requestUpdate. The raw
 * reply goes through handleGeneralError. Most methods then require "code" 0 before reading "data",
 * either directly or through MangaParser. Failures usually come back as an empty list, false, null
 * or a wrapper with a flag set, while a few paths throw through throwExceptionByErrorCode. The
 * class declares no fields of its own besides the static tag and logger.
 */
package com.zalsavel.mangarock.android.lib.http;

import android.content.pm.PackageInfo;

import com.zalsavel.mangarock.android.app.App;
import com.zalsavel.mangarock.android.lib.enums.HttpMethod;
import com.zalsavel.mangarock.android.lib.model.Manga;
import com.zalsavel.mangarock.android.lib.model.MangaCrossSearchResult;
import com.zalsavel.mangarock.android.lib.model.MangaMinimumInfo;
import com.zalsavel.mangarock.android.lib.model.MangaSource;
import com.zalsavel.mangarock.android.lib.model.MangaSyncResult;
import com.zalsavel.mangarock.android.lib.model.MangaUpdateInfo;
import com.zalsavel.mangarock.android.lib.model.RecentManga;
import com.zalsavel.mangarock.android.lib.model.wrapper.AutoUpdateWrapper;
import com.zalsavel.mangarock.android.lib.model.wrapper.ListAnnouncementWrapper;
import com.zalsavel.mangarock.android.lib.model.wrapper.ListMangaWrapper;
import com.zalsavel.mangarock.android.lib.model.wrapper.MangaInfoWrapper;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import zalsavel.AccountActions;
import zalsavel.App2;
import zalsavel.BundleUtils;
import zalsavel.DeviceInfo;
import zalsavel.Joiner;
import zalsavel.Logger2;
import zalsavel.MangaParser;
import zalsavel.MangaApi;

import org.joda.time.format.ISODateTimeFormat;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MangaRockHttpService extends HttpService implements MangaApi {
    private static final String TAG = "MangaRockHttpService";
    private static final Logger2 LOG = Logger2.getInstance().withTag("MangaRockService").build();

    // Returns null for empty or unparsable responses and for general failure codes.
    private static JSONObject handleGeneralError(String response) {
        if (response == null || response.length() == 0) {
            return null;
        }

        JSONObject json;
        try {
            json = new JSONObject(response);
        } catch (JSONException e) {
            LOG.log(TAG, "Invalid response", e);
            return null;
        }
        // A reply with no "code" defaults to 100, which is in the failure set, so it is dropped.
        // Any other code, including non-zero ones such as 105 or 111, passes through for the
        // caller to interpret. For example, {"code":109,"data":"x"} logs x and returns null, while
        // {"code":105} is returned as is.
        int errorCode = json.optInt("code", 100);
        if (errorCode == 110
                || errorCode == 100
                || errorCode == 109) {
            LOG.log("Api request failed message=" + json.optString("data"));
            return null;
        }
        return json;
    }

    /**
     * Never returns normally. Codes 101 and 102 get specific messages, and every other value,
     * including 0, becomes "Unknown error".
     */
    private static void throwExceptionByErrorCode(int errorCode) throws Exception {
        switch (errorCode) {
            case 101:
                throw new Exception("Access denied");
            case 102:
                throw new Exception("Invalid user id");
            default:
                throw new Exception("Unknown error");
        }

    }

    @Override
    public List<Integer> checkLicense(List<Integer> mangaIds, String country) throws Exception {
        List<Integer> result = new ArrayList<>();
        ArrayList<NameValuePair> params = new ArrayList<>();
        addParam(params, "country", country);

        // The ids are joined with semicolons and sent as the POST body with a JSON content type,
        // so [3, 7] becomes "3;7". The country travels as a query parameter.
        String response = requestQuery("check_license", params, HttpMethod.POST, new PostRequestBody(makeSlashSeparatedIdList(mangaIds), PostRequestBody.BODY_CONTENT_TYPE_JSON));
        JSONObject json = handleGeneralError(response);

        if (json == null || json.optInt("code", 100) != 0) {
            return new ArrayList<>();
        } else {
            // The result holds exactly the ids the server lists under "data", in the server's
            // order.
            JSONArray licensedMangaIds = json.optJSONArray("data");

            for(int i = 0; i < licensedMangaIds.length();i++) {
                result.add(licensedMangaIds.getInt(i));
            }

            return result;
        }
    }

    /**
     * Checks for app updates.
     *
     * @return {@link com.zalsavel.mangarock.android.lib.model.wrapper.AutoUpdateWrapper}
     * @throws Exception
     */
    @Override
    public AutoUpdateWrapper checkUpdate(int index) throws Exception {
        // The package name and version code come from the running app's own PackageInfo. The index
        // is passed through untouched.
        PackageInfo pInfo = App2.instance.appComponent.getPackageManager().getPackageInfo(App2.instance.appComponent.getContext().getPackageName(), 0);
        ArrayList<NameValuePair> params = new ArrayList<>();
        addParam(params, "p", pInfo.packageName);
        addParam(params, "c", pInfo.versionCode);
        addParam(params, "s", android.os.Build.VERSION.SDK_INT);
        addParam(params, "i", index);

        String response = requestUpdate(params, HttpMethod.GET, null);
        JSONObject json = handleGeneralError(response);
        AutoUpdateWrapper updateInfo = new AutoUpdateWrapper();

        // Either a null reply or a non-zero code marks the wrapper invalid instead of throwing, so
        // callers must check isInvalid before reading the other fields.
        if (json != null && json.optInt("code", 100) == 0) {
            json = json.optJSONObject("data");

            updateInfo.url = json.optString("url");
            updateInfo.lastVersion = json.optInt("lastVersion");
            updateInfo.description = json.optString("description");
            updateInfo.force = json.optBoolean("force", false);

            JSONArray logsArray = json.optJSONArray("logs");
            if (logsArray != null && logsArray.length() > 0) {
                // Only the first "logs" entry supplies the version name and note. An empty "logs"
                // array leaves them at their defaults.
                json = logsArray.getJSONObject(0);
                updateInfo.versionName = json.optString("name");
                updateInfo.shortDescription = json.optString("note");
            }
        } else {
            updateInfo.isInvalid = true;
        }

        return updateInfo;
    }

    @Override
    public boolean deleteReadingProgress(String userId, List<RecentManga> items) throws Exception {
        // The DELETE body is a JSON array of manga ids only, for example [12,40]. Chapter and page
        // are not sent.
        JSONArray jsonData = new JSONArray();
        for (RecentManga item : items) {
            jsonData.put(item.getMangaId());
        }
        String content = jsonData.toString();

        String response = requestRecent(userId, null, HttpMethod.DELETE, new PostRequestBody(content, PostRequestBody.BODY_CONTENT_TYPE_JSON));
        JSONObject json = handleGeneralError(response);

        if (json == null || json.optInt("code", 100) != 0) {
            return false;
        } else {
            // The check above has already required code 0, so this read yields 0 and the method
            // returns true.
            int code = json.getInt("code");
            if (code == 0) {
                return true;
            } else {
                throwExceptionByErrorCode(code);
            }
        }

        return false;
    }

    @Override
    public String detectCountry() throws Exception {
        // Account state is refreshed before the lookup, which uses the raw httpClient rather than
        // the API helpers, so no API parameters are added.
        AccountActions.refresh();
        URL geoUrl = new URL("http://country-lookup.example/");
        HttpResponse httpResponse = httpClient.request(geoUrl, HttpMethod.GET, null);

        //fetch info
        String data = null;

        if (httpResponse != null) {
            data = httpResponse.getResponseContent();
        }
        // Only a short plain body counts as a country answer. A two-letter code such as "VN" is
        // returned, while a reply of 50 or more characters, such as an HTML error page, gives
        // null.
        if (data != null && data.length() < 50) {
            return data;
        }
        return null;
    }

    @Override
    public ListAnnouncementWrapper getAnnouncements(long lastUpdateTimestamp) throws Exception {
        ArrayList<NameValuePair> params = new ArrayList<>();
        // The timestamp of the last announcements the caller holds lets the server answer 105 when
        // nothing newer exists.
        addParam(params, "last", lastUpdateTimestamp);
        addParam(params, "api", App.getApiKey());
        addParam(params, "pkg", App.getAppPackage());
        ListAnnouncementWrapper wrapper = new ListAnnouncementWrapper();
        String responseContent = requestAnnouncement(params, HttpMethod.GET, null);
        JSONObject json = handleGeneralError(responseContent);
        if (json == null) {
            wrapper.invalid = true;
            return wrapper;
        }
        // There are three outcomes: code 0 with well-formed data returns parsed announcements, 105
        // returns the wrapper with noUpdated set, and every other case, including a JSONException
        // while parsing, returns it with invalid set.
        int code = json.optInt("code", 100);
        if (code == 0) {
            try {
                json = json.getJSONObject("data");
                wrapper.lastUpdate = json.getLong("last");
                wrapper.announcements = MangaParser.parseAnnouncements(json.getJSONArray("announcements"));
                return wrapper;
            } catch (JSONException e) {
                // malformed data is reported as invalid below
            }
        } else if (code == 105) {
            wrapper.noUpdated = true;
            return wrapper;
        }
        wrapper.invalid = true;
        return wrapper;
    }

    @Override
    public JSONObject getAppConfig() throws Exception {
        // The config endpoint is called with no path and no parameters. Null means failure or a
        // non-zero code.
        String content = requestConfig(null, null, HttpMethod.GET, null);
        JSONObject json = handleGeneralError(content);
        if (json == null || json.optInt("code", 100) != 0) {
            return null;
        }
        return json.optJSONObject("data");
    }

    /**
     * No request is made here. The method only assembles the "redirect" URL from the account's API
     * base URL and the manga and chapter ids, leaving it for the caller to open.
     */
    public String getChapterRedirectUrl(int mangaId, int chapterId) throws Exception {
        ArrayList<NameValuePair> params = new ArrayList<>();
        addParam(params, "msid", mangaId);
        addParam(params, "cid", chapterId);

        URL url = constructApiUrl(AccountActions.getApiBaseUrl(), "redirect", params, true);

        return url.toString();
    }

    @Override
    public String getChapterUrl(int mangaId, int chapterId) throws Exception {
        ArrayList<NameValuePair> params = new ArrayList<>();
        addParam(params, "msid", mangaId);
        addParam(params, "cid", chapterId);

        String content = requestQuery("chapter_url", params, HttpMethod.GET, null);
        JSONObject json = handleGeneralError(content);
        if (json != null && json.optInt("code", 100) == 0) {
            // getString throws a JSONException when "data" is absent, so a success reply without
            // data propagates as an exception rather than null.
            return json.getString("data");
        }

        return null;
    }

    @Override
    public String getCrawlScript(int mangaId) throws Exception {
        ArrayList<NameValuePair> params = new ArrayList<>();
        addParam(params, "msid", mangaId);
        // The crawl script is requested per manga and tagged with the platform and API key. It is
        // returned as the raw string from "data".
        addParam(params, "platform", "android");
        addParam(params, "api", App.getApiKey());

        String content = requestQuery("script", params, HttpMethod.GET, null);
        JSONObject json = handleGeneralError(content);
        if (json != null && json.optInt("code", 100) == 0) {
            return json.getString("data");
        }

        return null;
    }

    @Override
    public List<Integer> getDiscoveryManga(String sourceName, Integer type, List<Integer> excludeIds, int subType) throws Exception {
        // analytics event for the discovery feature
        BundleUtils.logEvent("Feature", "Discovery", "get", 1);

        List<NameValuePair> params = new ArrayList<>();
        String country = DeviceInfo.getCountryCode();
        params.add(new NameValuePair("country", country));

        // A subType of zero or below leaves the path as the type alone. For example, type 2 with
        // subType 0 gives "2", while subType 5 gives concatPath("2", "5").
        String action = subType <= 0 ? String.valueOf(type) : concatPath(String.valueOf(type), String.valueOf(subType));
        // This sorts the caller's list in place, so excludeIds must be mutable and its order
        // changes for the caller. The sorted ids are then joined with semicolons, so [9, 3] is
        // sent as "3;9".
        Collections.sort(excludeIds);
        String content = new Joiner(";").appendTo(new StringBuilder(), excludeIds.iterator()).toString();

        String response = requestSuggestion(action, params, HttpMethod.POST, new PostRequestBody(content, PostRequestBody.BODY_CONTENT_TYPE_JSON));
        JSONObject json = handleGeneralError(response);
        if (json == null || json.optInt("code", 100) != 0) {
            return new ArrayList<>();
        }

        return MangaParser.parseDiscoveryManga(json.optJSONArray("data"));
    }

    public JSONObject getIPOwner() throws Exception {
        // An exception is thrown only when the raw reply is null. An empty string or a
        // general-failure code yields null instead.
        String content = requestIPOwner();
        JSONObject json = handleGeneralError(content);
        if (content == null) {
            throw new RuntimeException("Cannot fetch IP's owner");
        }
        if (json != null) {
            return json;
        }
        return null;
    }

    @Override
    public List<MangaUpdateInfo> getLatestUpdates(String source, int mangaId) throws Exception {
        ArrayList<NameValuePair> params = new ArrayList<>();
        addParam(params, "msid", mangaId);

        // Like the favorited, realtime and weekly queries, this has three outcomes: the parsed
        // list on code 0, an empty list on any failure, and null when parsing "data" throws a
        // JSONException.
        String content = requestQuery("last", params, HttpMethod.GET, null);

        JSONObject json = handleGeneralError(content);
        if (json != null && json.optInt("code", 100) == 0) {
            try {
                JSONArray mangaArray = json.getJSONArray("data");
                return MangaParser.parseLatestUpdates(mangaArray, mangaId);
            } catch (JSONException e) {
                LOG.log(e.getMessage());
            }
        } else {
            return new ArrayList<>();
        }
        return null;
    }

    @Override
    public MangaInfoWrapper getMangaInfo(Integer mangaId, long timestamp) throws Exception {
        ArrayList<NameValuePair> params = new ArrayList<>();
        // The id is sent as "mid" together with the caller's last-known timestamp, which lets the
        // server reply 105 when the manga is unchanged.
        addParam(params, "mid", mangaId);
        addParam(params, "last", timestamp);

        String content = requestQuery("info", params, HttpMethod.GET, null);
        JSONObject json = handleGeneralError(content);
        if (json == null) {
            return null;
        }
        MangaInfoWrapper mangaWrapper = new MangaInfoWrapper();
        // handleGeneralError already drops responses with no "code", so this default of 105 is
        // never what decides the result. Codes 105, 111, 103 and 104 each set one wrapper flag
        // with no manga. Codes 101 and 102, or a missing "data" object, throw. Any other code,
        // including 0, parses "data".
        int code = json.optInt("code", 105);
        if (code == 105) {
            mangaWrapper.isNotUpdated = true;
            return mangaWrapper;
        } else if (code == 111) {
            mangaWrapper.isNotAvailable = true;
            return mangaWrapper;
        } else if (code == 103) {
            mangaWrapper.isInvalid = true;
            return mangaWrapper;
        } else if (code == 104) {
            mangaWrapper.isLicensed = true;
            return mangaWrapper;
        }

        json = json.optJSONObject("data");
        if (code == 101 || code == 102 || json == null) {
            throwExceptionByErrorCode(code);
        }
        // The parsed manga takes its id from the argument, whatever the data holds. The wrapper's
        // msid is read separately and throws if "data" lacks it.
        Manga manga = new Manga().fromJson(json);
        manga.setId(mangaId);
        manga.setId(mangaId);
        mangaWrapper.manga = manga;
        mangaWrapper.msid = json.getInt("msid");
        return mangaWrapper;
    }

    public List<MangaMinimumInfo> getMangaOrderByFavorited(String source, int mangaId) throws Exception {
        ArrayList<NameValuePair> params = new ArrayList<>();
        addParam(params, "msid", mangaId);

        // Data must be an array here, because getJSONArray throws for a missing or non-array
        // value, and that is caught and turned into null.
        String content = requestQuery("favorited", params, HttpMethod.GET, null);
        JSONObject json = handleGeneralError(content);
        if (json != null && json.optInt("code", 100) == 0) {
            try {
                JSONArray mangaArray = json.getJSONArray("data");
                return MangaParser.parseMinimumInfoList(mangaArray, mangaId);
            } catch (JSONException e) {
                LOG.log(e.getMessage());
            }
        } else {
            return new ArrayList<>();
        }
        return null;
    }

    @Override
    public List<MangaSource> getMangaSources(String sourceName) throws Exception {
        // The "code" is not checked, so any reply that passes handleGeneralError, even one with
        // code 105, is handed to the parser with whatever "data" array it has.
        String content = requestQuery("sources", new ArrayList<NameValuePair>(), HttpMethod.GET, null);
        JSONObject json = handleGeneralError(content);
        if (json == null) {
            return null;
        }
        return MangaParser.parseMangaSources(json.optJSONArray("data"));
    }

    @Override
    public List<Manga> getMultipleMangaInfo(List<Integer> mangaIds, List<Long> timestamps) throws Exception {
        ArrayList<NameValuePair> params = new ArrayList<>();
        // Each entry is a pair of id and timestamp, so ids [5, 8] with timestamps [100, 200]
        // become "5:100;8:200".
        String content = makeColonSlashSeparatedList(mangaIds, timestamps);
        String response = requestQuery("multi_info", params, HttpMethod.POST, new PostRequestBody(content, PostRequestBody.BODY_CONTENT_TYPE_JSON));

        // An empty reply short-circuits to an empty list before any JSON parsing is attempted.
        if (response == null || response.isEmpty()) {
            return new ArrayList<>();
        }

        JSONObject json = handleGeneralError(response);
        if (json == null || json.optInt("code", 100) != 0) {
            return new ArrayList<>();
        }

        // The requested ids go to the parser along with the "data" object, which is keyed per
        // manga.
        return MangaParser.parseMultipleMangaInfo(json.optJSONObject("data"), mangaIds);
    }

    @Override
    public List<String> getPageUrls(Integer chapterId, Integer mangaId) throws Exception {
        ArrayList<NameValuePair> params = new ArrayList<>();
        addParam(params, "msid", mangaId);
        addParam(params, "cid", chapterId);

        String content = requestQuery("pages", params, HttpMethod.GET, null);
        JSONObject json = handleGeneralError(content);
        if (json != null && json.optInt("code", 100) == 0) {
            // optJSONArray passes null to the parser when "data" is missing or is not an array.
            return MangaParser.parsePageUrls(json.optJSONArray("data"));
        }
        return new ArrayList<>();
    }

    @Override
    public List<MangaMinimumInfo> getRealtimeManga(String source, int mangaId) throws Exception {
        ArrayList<NameValuePair> params = new ArrayList<>();
        addParam(params, "msid", mangaId);

        String content = requestQuery("realtime", params, HttpMethod.GET, null);
        JSONObject json = handleGeneralError(content);
        if (json != null && json.optInt("code", 100) == 0) {
            try {
                // Unlike the favorited query, this uses optJSONArray, so a missing "data" reaches
                // the parser as null instead of raising a JSONException here.
                JSONArray mangaArray = json.optJSONArray("data");
                return MangaParser.parseMinimumInfoList(mangaArray, mangaId);
            } catch (JSONException e) {
                LOG.log(e.getMessage());
            }
        } else {
            return new ArrayList<>();
        }
        return null;
    }

    @Override
    public List<RecentManga> getRecentMangaListFromOtherDevice(String region, String userId) throws Exception {
        String content;
        // Region and user id form the request path. No query parameters or body are sent.
        content = requestRecent(concatPath(region, userId), null, HttpMethod.GET, null);
        JSONObject json = handleGeneralError(content);

        if (json != null && json.optInt("code", 100) == 0) {
            // The object is rebuilt from the raw text. Code 0 has already been checked, so
            // throwExceptionByErrorCode is not triggered on this path.
            json = new JSONObject(content);

            int code = json.getInt("code");
            if (code != 0) {
                throwExceptionByErrorCode(code);
            }

            return MangaParser.parseRecentManga(json.getJSONArray("data"));
        } else {
            return new ArrayList<>();
        }
    }

    @Override
    public List<MangaMinimumInfo> getWeeklyManga(String source, int mangaId) throws Exception {
        ArrayList<NameValuePair> params = new ArrayList<>();
        addParam(params, "msid", mangaId);

        String content = requestQuery("weekly", params, HttpMethod.GET, null);

        JSONObject json = handleGeneralError(content);
        if (json != null && json.optInt("code", 100) == 0) {
            try {
                JSONArray mangaArray = json.optJSONArray("data");
                return MangaParser.parseMinimumInfoList(mangaArray, mangaId);
            } catch (JSONException e) {
                LOG.log(e.getMessage());
            }
        } else {
            return new ArrayList<>();
        }
        return null;
    }

    @Override
    public boolean isParseUserUpdated(String userId, Date lastSync) throws Exception {
        // The path is "u", the user id and lastSync as an ISO-8601 timestamp in the default time
        // zone. The method returns true only when "data" is exactly 1, and any failure reads as
        // not updated.
        String content = requestPing(concatPath("u", userId, ISODateTimeFormat.dateTime().print(lastSync.getTime())), null, HttpMethod.GET, null);
        JSONObject json = handleGeneralError(content);
        if (json != null && json.optInt("code", 100) == 0) {
            int result = json.optInt("data", 0);
            return result == 1;
        }
        return false;
    }

    @Override
    public ListMangaWrapper listManga(Integer mangaId, String source) throws Exception {
        ArrayList<NameValuePair> query = new ArrayList<>();
        addParam(query, "msid", mangaId);
        String content = requestQuery("catalog", query, HttpMethod.GET, null);
        JSONObject json = handleGeneralError(content);
        if (json == null) {
            return null;
        }
        // The whole reply object, not just "data", goes to the parser, and its code is not checked
        // here.
        return MangaParser.parseListManga(json);
    }

    protected String makeColonSlashSeparatedList(List<Integer> mangaIds, List<Long> timestamps) {
        // Null is returned for an empty id list or for lists of different lengths. Each pair is
        // matched by position.
        if (mangaIds.size() == 0 || mangaIds.size() != timestamps.size()) {
            return null;
        }

        StringBuilder result = new StringBuilder();
        for (int i = 0; i < mangaIds.size(); i++) {
            String temp = String.valueOf(mangaIds.get(i)) + ':' + String.valueOf(timestamps.get(i));
            // The separator is appended after every pair except the last, so no trailing semicolon
            // is produced.
            result.append((i < mangaIds.size() - 1) ? (temp + ';') : temp);
        }

        return result.toString();
    }

    /**
     * Ids are joined with semicolons, so [3, 7] gives "3;7", and an empty list gives an empty
     * string.
     */
    protected String makeSlashSeparatedIdList(List<Integer> mangaIds) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < mangaIds.size(); i++) {
            String temp = String.valueOf(mangaIds.get(i));
            result.append((i < mangaIds.size() - 1) ? (temp + ';') : temp);
        }

        return result.toString();
    }

    @Override
    public List<String> reloadPageUrls(Integer chapterId, Integer mangaId) throws Exception {
        ArrayList<NameValuePair> params = new ArrayList<>();
        addParam(params, "msid", mangaId);
        addParam(params, "cid", chapterId);

        // This matches getPageUrls but calls the "reload" action. The caller uses it when
        // previously fetched page URLs need to be requested again.
        String content = requestQuery("reload", params, HttpMethod.GET, null);
        JSONObject json = handleGeneralError(content);
        if (json != null && json.optInt("code", 100) == 0) {
            return MangaParser.parsePageUrls(json.optJSONArray("data"));
        }
        return new ArrayList<>();
    }

    @Override
    public List<MangaCrossSearchResult> searchAcrossSource(String queryJson, String sourceName, String searchText) throws Exception {
        ArrayList<NameValuePair> params = new ArrayList<>();
        addParam(params, "q", searchText);
        // The caller's query JSON goes as the POST body, with the search text as the "q"
        // parameter. The code is not checked.
        String content = requestQuery("search", params, HttpMethod.POST, new PostRequestBody(queryJson, PostRequestBody.BODY_CONTENT_TYPE_JSON));
        JSONObject json = handleGeneralError(content);
        if (json == null) {
            return new ArrayList<>();
        }
        try {
            // A JSONException while parsing yields null, which differs from the empty list
            // returned when handleGeneralError rejects the reply.
            return MangaParser.parseCrossSearchResults(json.optJSONObject("data"));
        } catch (JSONException ignored) {
        }

        return null;
    }

    /**
     * Submits user-crawled page urls of a chapter to the server.
     *
     * @param mangaId    manga's id
     * @param chapterId  chapter's id
     * @param pageUrls   list of urls of pages inside a manga chapter
     */
    @Override
    public boolean submitCrawledPages(int mangaId, int chapterId, List<String> pageUrls) throws Exception {
        ArrayList<NameValuePair> params = new ArrayList<>();
        addParam(params, "msid", mangaId);
        addParam(params, "cid", chapterId);

        // The page URLs are posted as a JSON array of strings in the caller's order, for example
        // ["a","b"]. The method returns true only on code 0.
        JSONArray array = new JSONArray();
        for (String url : pageUrls) {
            array.put(url);
        }
        PostRequestBody pageInfo = new PostRequestBody(array.toString(), PostRequestBody.BODY_CONTENT_TYPE_JSON);
        String content = requestQuery("submit_pages", params, HttpMethod.POST, pageInfo);

        JSONObject json = handleGeneralError(content);
        if (json == null || json.optInt("code", 100) != 0) {
            return false;
        }

        return true;
    }

    @Override
    public MangaSyncResult updateMangaList(Long timestamp, Integer mangaId, String sourceName) throws Exception {
        ArrayList<NameValuePair> params = new ArrayList<>();
        addParam(params, "msid", mangaId);
        addParam(params, "timestamp", timestamp);

        String content = requestQuery("sync", params, HttpMethod.GET, null);
        JSONObject json = handleGeneralError(content);
        if (json == null) {
            return null;
        }
        // Here optInt defaults to 0, so a code of 111 (source unavailable) is the only one given
        // special handling. Every other code surviving handleGeneralError has its "data" parsed as
        // a sync result.
        if (json.optInt("code") == 111) {
            MangaSyncResult result = new MangaSyncResult();
            result.setSourceNotAvailable(true);
            return result;
        }
        return MangaParser.parseSyncResult(json.optJSONObject("data"));
    }

    @Override
    public boolean updateReadingProgress(String userId, List<RecentManga> items) throws Exception {
        JSONArray jsonData = new JSONArray();
        for (RecentManga item : items) {
            // Each entry uses short keys: "m" for manga id, "c" for chapter id, "p" for current
            // page and "t" for read time.
            JSONObject jsonItem = new JSONObject();
            jsonItem.put("m", item.getMangaId());
            jsonItem.put("c", item.getChapId());
            jsonItem.put("p", item.getCurrentPage());
            long readTimestamp = item.getReadTime();
            // The read time in epoch milliseconds is printed as an ISO-8601 date-time in the
            // default zone, the same format isParseUserUpdated sends.
            String strTimestamp = ISODateTimeFormat.dateTime().print(readTimestamp);
            jsonItem.put("t", strTimestamp);
            jsonData.put(jsonItem);
        }

        String content = jsonData.toString();
        // This uses the same user-keyed recent endpoint as deleteReadingProgress, but with POST.
        // The HTTP method alone decides whether entries are stored or removed.
        String response = requestRecent(userId, null, HttpMethod.POST, new PostRequestBody(content, PostRequestBody.BODY_CONTENT_TYPE_JSON));
        JSONObject json = handleGeneralError(response);

        if (json == null || json.optInt("code", 100) != 0) {
            return false;
        } else {
            // Code 0 has already been required above, so this branch returns true.
            int code = json.getInt("code");
            if (code == 0) {
                return true;
            } else {
                throwExceptionByErrorCode(code);
            }
        }

        return false;
    }
}
