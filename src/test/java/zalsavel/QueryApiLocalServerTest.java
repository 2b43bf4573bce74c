package zalsavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zalsavel.mangarock.android.R;
import com.zalsavel.mangarock.android.devserver.DevServer;

import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.CacheControl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The query API calls whose models compile in the build (search, pagesv2), sent to the local server
 * the way HttpService.query builds them (service-query-url from the app's server settings,
 * QueryStringBuilder, the country parameter) and read into the app's models the way ServiceJsonParser
 * does. MangaRockService itself does not compile yet (its reach is the whole app).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QueryApiLocalServerTest {

    private DevServer server;
    private String queryUrl;

    @Before
    public void setUp() throws Exception {
        server = DevServer.start(0);
        Application app = RuntimeEnvironment.getApplication();
        // ServerConfigDefaults (LIVE): endpoint + query path + version; the test server has its own port.
        String endpoint = app.getString(R.string.server_api_endpoint)
                .replace("http://" + DevServer.HOST + ":" + DevServer.PORT + "/", server.baseUrl());
        queryUrl = UrlUtils.joinWithTrailingSlash(endpoint, app.getString(R.string.server_api_query),
                app.getString(R.string.server_api_version));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void searchAnswersTheAskedSourcesAsTheAppsMangaGroups() throws Exception {
        // SourceRepositoryImpl sends the source ids as "71;3;" and the text as q.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new NameValuePair("q", "wandering"));
        JSONObject response = query("search", params, new KeyValuePair("71;3;", "application/json; charset=UTF-8"));

        List<MangaGroup> groups = new ArrayList<>();
        JSONObject data = response.optJSONObject("data");
        for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
            String key = keys.next();
            MangaGroup group = new MangaGroup("", Integer.parseInt(key));
            JSONArray items = data.optJSONArray(key);
            for (int i = 0; i < items.length(); i++) {
                MangaInfo2 info = MangaInfo2.fromJson(items.getJSONObject(i));
                info.msid = group.groupId;
                group.items.add(info);
            }
            groups.add(group);
        }

        assertEquals(2, groups.size());
        List<String> names = new ArrayList<>();
        for (MangaGroup group : groups) {
            assertTrue(group.groupId == 71 || group.groupId == 3);
            for (MangaInfo2 info : group.items) names.add(info.name + "/" + info.msid + "/" + info.completed);
        }
        assertEquals(4, names.size());
        assertTrue(names.contains("Wandering Blade/71/true"));
        assertTrue(names.contains("Wandering River/3/false"));
    }

    @Test
    public void pagesOfTheAskedChapterArriveAsPageInfos() throws Exception {
        // BaseMangaRockApi.getPagedList falls back to "mr-chapter-<id>" when no oid is stored.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new NameValuePair("msid", "71"));
        params.add(new NameValuePair("oid", "mr-chapter-10004"));
        JSONObject response = query("pagesv2", params, null);

        assertEquals(0, response.optInt("code", 100));
        JSONArray array = response.optJSONArray("data");
        List<PageRoleInfo> pages = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            PageRoleInfo page = new PageRoleInfo();
            page.text = array.getJSONObject(i).getString("url");
            pages.add(page);
        }
        assertEquals(4, pages.size());
        assertTrue(pages.get(3).text.startsWith(server.baseUrl() + "page/10004/4"));
    }

    /** HttpService.query + SimpleHttpClient.request: country added, POST only with a body, status checked. */
    private JSONObject query(String path, List<NameValuePair> params, KeyValuePair postData) throws Exception {
        params.add(new NameValuePair("country", "US"));
        URL url = new URL(queryUrl + path + "?" + QueryStringBuilder.buildQuery(params, "UTF-8"));
        Request.Builder builder = new Request.Builder().url(url).cacheControl(CacheControl.FORCE_NETWORK);
        if (postData != null) {
            builder.post(RequestBody.create(MediaType.parse(postData.value), postData.key.getBytes()));
        }
        okhttp3.Response response = new OkHttpClient().newCall(builder.build()).execute();
        HttpResponseData data = new HttpResponseData();
        data.statusCode = response.code();
        data.body = response.body();
        data.readBody((ProgressListener) null);
        assertEquals(200, data.statusCode);
        return new JSONObject(data.asString());
    }
}
