package zalsavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalsavel.mangarock.android.app.App;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.devserver.DevServer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The query API of the app's MangaRockService against the local server (the app's graph, a free port). */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MangaRockServiceLocalServerTest {

    private DevServer server;
    private MangaRockService service;

    @Before
    public void setUp() throws Exception {
        server = DevServer.start(0);
        service = MangaRockService.getInstance();
        // ServerConfigDefaults joins endpoint + query + version; only the port differs here.
        service.serviceConfig.putString("service-query-url", server.baseUrl() + "api/query/v1/");
        service.httpConfig.putInt("http-max-retries", 1);
    }

    @After
    public void tearDown() {
        server.stop();
        // The service is a process-wide singleton: later tests in this JVM get the defaults back.
        service.serviceConfig.remove("service-query-url");
        service.httpConfig.remove("http-max-retries");
    }

    @Test
    public void sourcesCatalogAndSearchArriveAsTheAppsModels() throws Exception {
        List<MangaSource> sources = service.getSources();
        assertEquals(3, sources.size());
        assertEquals("Local Library", sources.get(0).getSourceName());

        MangaListResult catalog = service.getReader(71, null);
        assertEquals(14, catalog.mangas.size());
        assertTrue(catalog.timestamp > 0);

        List<MangaGroup> groups = service.searchByName("71;3;", "wandering");
        assertEquals(2, groups.size());
    }

    @Test
    public void detailOfTheAskedSeriesAndPagesOfTheAskedChapter() throws Exception {
        Map<String, Long> oids = new HashMap<>();
        oids.put("mrs-serie-102", 0L);
        List<MangaSection> sections = MangaSection.toList(MangaSection.BASIC_INFO, MangaSection.CHAPTERS);
        JsonResponse detail = service.submitBatch(oids, sections);
        // MangaRepositoryImpl.parseMangaResponse: one entry per asked oid, read by Manga.parseDetailJson.
        Manga manga = new Manga().parseDetailJson(detail.json.getJSONObject("mrs-serie-102"), null, sections);
        assertEquals(102, manga.getId());
        assertEquals("Wandering Blade", manga.getName());
        assertEquals(5, manga.getChapters().size());

        List<PageRoleInfo> pages = service.getPagedList(10004, 71, null);
        assertEquals(4, pages.size());
    }
}
