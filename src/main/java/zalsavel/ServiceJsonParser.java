/*
 * Converts JSON from the manga service into model objects. Each method walks one JSON object or
 * array in order and builds an ArrayList or a result holder. Per-item parsing goes to the model
 * classes' own fromJson, parseFromJson, populateFromJson or parseFields methods. Context supplied
 * by the caller, such as msid or sourceId, is then stamped onto each item. In methods that declare
 * JSONException, a missing required key or a wrongly typed element aborts the whole parse.
 */
package zalsavel;

import android.text.TextUtils;

import com.zalsavel.mangarock.android.common.lib.model.Genre;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.common.lib.model.MangaUpdateInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ServiceJsonParser {
    private static final Logger logger =
            Logger.createLogger().tag("ServiceJsonParser").reset();

    public static List<MangaGroup> parseTagGroups(JSONObject data) throws
            Exception {
        List<MangaGroup> groups = new ArrayList<>();
        Iterator<String> keys = data.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // Every key must be a decimal integer naming the msid; a non-numeric key throws
            // NumberFormatException and aborts the whole parse.
            int msid = Integer.parseInt(key);
            MangaGroup group;
            JSONArray jsonArray = data.optJSONArray(key);
            // Keys whose value is missing, not an array or empty produce no group, so the result
            // can be shorter than the key count.
            if (jsonArray == null || jsonArray.length() == 0) continue;
            group = new MangaGroup("", msid);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json = jsonArray.getJSONObject(i);
                // The new MangaInfo2 is replaced at once by the result of fromJson, and its msid
                // is then overwritten with the group's key.
                MangaInfo2 mi = new MangaInfo2();
                mi = MangaInfo2.fromJson(json);
                mi.msid = msid;
                group.items.add(mi);
            }
            groups.add(group);
        }
        return groups;
    }

    public static MangaListResult parseMangaList(JSONObject result) throws
            JSONException {
        MangaListResult mangaListResult = new MangaListResult();
        // A missing code defaults to 100. Only code 0 fills mangas and timestamp, and 111 sets
        // hasMore; any other code returns a result with default fields.
        int code = result.optInt("code", 100);
        if (code == 0) {
            JSONObject jsonData = result.optJSONObject("data");
            mangaListResult.timestamp = jsonData.optLong("timestamp");
            List<Manga> mangas = new ArrayList<>();
            // getJSONArray throws when list is absent, while timestamp falls back to 0 via
            // optLong.
            JSONArray mangaListJSON = jsonData.getJSONArray("list");
            for (int i = 0; i < mangaListJSON.length(); i++) {
                JSONObject mangaJson = mangaListJSON.getJSONObject(i);
                Manga manga = new Manga().parseFromJson(mangaJson);
                mangas.add(manga);
            }

            mangaListResult.mangas = mangas;
        } else if (code == 111) {
            mangaListResult.hasMore = true;
        }
        return mangaListResult;
    }

    /**
     * Parse list of mangaSource from json array
     *
     * @param mangaSourcesJSON
     * @return
     */
    public static List<MangaSource> parseMangaSources(JSONArray
                                                              mangaSourcesJSON) throws
            JSONException {
        List<MangaSource> mangaSources = new ArrayList<>();
        for (int i = 0; i < mangaSourcesJSON.length(); i++) {
            JSONObject mangaSourceJSON = mangaSourcesJSON.getJSONObject(i);
            MangaSource mangaSource =
                    new MangaSource().populateFromJson(mangaSourceJSON);
            mangaSources.add(mangaSource);
        }
        return mangaSources;
    }

    public static List<Genre> parseGenres(JSONObject jsonObj) {
        List<Genre> genres = new ArrayList<>();
        // Each key becomes a genre oid, and its value, read with optString, becomes the name; for
        // example {"5":"Action"} yields oid 5 and name Action.
        for (Iterator<String> iter = jsonObj.keys(); iter.hasNext(); ) {
            String key = iter.next();
            String name = jsonObj.optString(key);
            Genre genre = new Genre();
            genre.setOid(key);
            genre.setName(name);
            genres.add(genre);
        }
        return genres;
    }

    public static List<PageRoleInfo> parseAuthors(JSONArray array) throws
            JSONException {
        List<PageRoleInfo> authors = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            PageRoleInfo author = new PageRoleInfo();
            // getString throws if an element lacks url, which fails the whole list; an empty url
            // only skips that entry.
            String authorUrl = array.getJSONObject(i).getString("url");
            if (TextUtils.isEmpty(authorUrl)) continue;
            author.text = authorUrl;
            // Any exception while reading or converting role is swallowed, which leaves that
            // author's role unset.
            try {
                String role = array.getJSONObject(i).getString("role");
                if (!TextUtils.isEmpty(role)) {
                    author.role = PageRole.fromValue(role);
                }
            } catch (Exception ignore) {
            }
            authors.add(author);
        }
        return authors;
    }

    public static MangaListHolder parseMangaUpdates(JSONObject data) throws
            JSONException {
        MangaListHolder mangaList = new MangaListHolder();
        mangaList.timestamp = data.optLong("timestamp");
        List<Manga> mangas = new ArrayList<>();
        JSONArray mangaListJSON = data.getJSONArray("list");
        for (int i = 0; i < mangaListJSON.length(); i++) {
            JSONObject mangaJson = mangaListJSON.getJSONObject(i);
            Manga manga = new Manga();
            manga.parseFromJson(mangaJson);
            // lastUpdate is reset to 0 after parsing, replacing any value that parseFromJson read.
            manga.setLastUpdate(0L);
            mangas.add(manga);
        }
        mangaList.mangas = mangas;
        return mangaList;
    }

    public static List<MangaUpdateInfo> parseMangaUpdateInfos(JSONArray array,
                                                              int sourceId)
            throws JSONException {
        List<MangaUpdateInfo> mangaUpdateInfos = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject updMangaJSON = array.getJSONObject(i);
            MangaUpdateInfo mangaUpdateInfo =
                    new MangaUpdateInfo().populateFromJson(updMangaJSON);
            // sourceId is set from the caller after populateFromJson runs, so it wins over any
            // parsed value.
            mangaUpdateInfo.setSourceId(sourceId);
            mangaUpdateInfos.add(mangaUpdateInfo);
        }
        return mangaUpdateInfos;
    }

    public static List<MangaInfo2> parseChapters(JSONArray array, int msid)
            throws JSONException {
        List<MangaInfo2> chapters = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.getJSONObject(i);
            MangaInfo2 chapter = new MangaInfo2();
            chapter = MangaInfo2.fromJson(json);
            // A negative msid keeps the value fromJson parsed; for example -1 keeps each chapter's
            // own msid, while 0 or more stamps that value on all chapters.
            if (msid >= 0) {
                chapter.msid = msid;
            }
            chapters.add(chapter);
        }
        return chapters;
    }

    public static List<AlertMessage> parseEntries(JSONArray raw) throws
            JSONException {
        // Presized to the array length, since each element yields exactly one message.
        final List<AlertMessage> messages = new ArrayList<>(raw.length());
        for (int i = 0; i < raw.length(); i++) {
            JSONObject node = raw.getJSONObject(i);
            AlertMessage model = new AlertMessage().parseFields(node);
            messages.add(model);
        }
        return messages;
    }
}
