/*
 * Contract for data access used elsewhere in the app. Methods return JSON objects, strings, lists
 * of model objects, paged results, or booleans for write-style calls such as tag changes, reports
 * and recent-list saving. Every method declares throws Exception, so any implementation may fail
 * with any checked exception, and each caller must handle it.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.Genre;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.common.lib.model.MangaUpdateInfo;
import com.zalsavel.mangarock.android.common.lib.model.RecentManga;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public interface MangaApi {
  String getVersion() throws Exception;

  JSONObject getConfig() throws Exception;

  PageFlags getDetail(int mangaId) throws Exception;

  /**
   * start and p2 are boxed Integers, so null can reach implementations, and sorting is free-form
   * text.
   */
  List<PageRoleInfo> getPagedList(Integer start, Integer p2, String sorting) throws Exception;

  String getUrl(int k, int pageNumber) throws Exception;

  String getToken(int v, String url) throws Exception;

  List<MangaSource> getSources() throws Exception;

  JSONObject getJson(String url) throws Exception;

  MangaListHolder getRecord(Long cursor, Integer limit) throws Exception;

  MangaListResult getReader(Integer input, ProgressListener v3) throws Exception;

  String getImageUrl(int key, String url) throws Exception;

  List<MangaInfo2> getVolumes(int mangaTitleSearch) throws Exception;

  String getRawText(int v, int v2, String param) throws Exception;

  List<MangaInfo2> getChapters(int id) throws Exception;

  List<String> getKeys(String key, Integer c, String param) throws Exception;

  String getDescription(int driver, int pin) throws Exception;

  List<Genre> getGenres() throws Exception;

  List<MangaGroup> searchByName(String keywords, String param) throws Exception;

  /**
   * All six arguments are Strings matched by position, so swapping two at a call site still
   * compiles.
   */
  boolean submitReport(String pkg, String version, String note, String type, String data, String path) throws Exception;

  PagedResult getItem(long partner, int sourceId, String type) throws Exception;

  List<JSONObject> getJsonByIds(List<String> ids) throws Exception;

  PagedResult findItem(long i, int target, String key) throws Exception;

  boolean ping() throws Exception;

  JSONObject getJsonWithParam(String name, String path) throws Exception;

  String getString(String key, String param) throws Exception;

  boolean updateTags(int user, int book, List<String> addTags) throws Exception;

  List<Integer> filterIds(List<Integer> notification, String tag) throws Exception;

  List<MangaUpdateInfo> getUpdates(int mangaTitleSearch) throws Exception;

  boolean removeTags(int i, int i1, List<String> list) throws Exception;

  boolean saveRecent(String title, List<RecentManga> list) throws Exception;

  JsonResponse submitBatch(Map<String, Long> request, List<MangaSection> item) throws Exception;

  /**
   * The result type is a LinkedHashMap, so the grouping keeps the insertion order the
   * implementation builds.
   */
  LinkedHashMap<Integer, List<MangaInfo2>> groupChapters(String p0, int p1, List<Integer> value, List<Integer> p3, String p4) throws Exception;

  List<MangaInfo2> searchChapters(String name, int type, List<Integer> values, String order) throws Exception;

  List<MangaInfo2> listChapters(String campaignType, int targetType, int adtype, List<Integer> targetIds, String searchValue) throws Exception;

  boolean syncRecent(String login, List<RecentManga> request) throws Exception;

  boolean isParseUserUpdated(String userId, java.util.Date lastSync) throws Exception;
}
