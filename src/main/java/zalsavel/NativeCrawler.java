/*
 * PageFetcher that chooses a site-specific Crawler by source id and runs it through
 * NativeCrawlTask as a buffered Flowable. The constructor takes the context, MangaApi and source
 * repository from application-wide holders. The running flag is shared state: the crawl callback
 * clears it, and the timeout observer reads it.
 */
package zalsavel;

import android.content.Context;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import java.util.List;

public final class NativeCrawler implements PageFetcher {
    Logger logger;
    /**
     * Volatile because it is written from the crawl callback and read by the timeout observer on
     * an io thread.
     */
    volatile boolean running;
    Context context;
    Crawler downloader;
    MangaApi sourceProvider;
    MangaSourceStore sourceManager;

    public NativeCrawler(int sourceId) {
        this.logger = Logger.createLogger().tag("Downloader-NativeCrawler");
        this.running = true;
        this.context = AppComponentHolder2.instance.appComponent.getContext();
        Crawler crawler;
        // Source ids outside the server app list, or not covered by the switch, leave downloader
        // null. A later fetchPages then fails with an error on subscribe.
        if (ServerConfig.isInServerAppList(sourceId)) {
            crawler = null;
            switch (sourceId) {
                case 1:
                    crawler = new Source1Crawler();
                    break;
                case 3:
                    crawler = new Source3Crawler();
                    break;
                case 4:
                    crawler = new MangaReaderSource();
                    break;
                case 8:
                    crawler = new MangaReadSource();
                    break;
                case 23:
                    crawler = new WebViewPageSource();
                    break;
                case 24:
                    crawler = new ItascanSource();
                    break;
                case 30:
                    crawler = new Source30Crawler();
                    break;
                case 37:
                    crawler = new ImgMangaCrawler();
                    break;
                case 39:
                    crawler = new JapscanSource();
                    break;
                case 44:
                    crawler = new Source44Crawler();
                    break;
                case 45:
                    crawler = new JapscanPagedSource();
                    break;
                case 49:
                    crawler = new SelectPageCrawler();
                    break;
                case 52:
                // Ids 52 through 56 all share one crawler class.
                case 53:
                case 54:
                case 55:
                case 56:
                    crawler = new MangaPicSource();
                    break;
            }
        } else {
            crawler = null;
        }
        this.downloader = crawler;
        this.sourceProvider = AppComponentHolder.instance.appInjector.getMangaApi();
        this.sourceManager = AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaSourceRepository;
    }

    @Override
    public final Flowable<List<PageDescriptor>> fetchPages(int id, String manga, int pageSize) {
        // The keyword is null, so the task derives its target itself. This call's pageSize becomes
        // the task's pageStart, and id becomes its pageSize.
        return Flowable.create(new NativeCrawlTask(this, null, pageSize, id), BackpressureStrategy.BUFFER);
    }
}
