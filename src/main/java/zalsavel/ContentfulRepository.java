/*
 * Singleton for Contentful access: it holds a CDAClient and enriches articles with data on their
 * featured mangas. loadFeaturedTitles collects each article's featuredTitleOid in order and
 * fetches those mangas through the app's mangaRepository. It then flat-maps the resulting map
 * through ArticleMergeFunction into one merged article list.
 */
package zalsavel;

import com.contentful.java.cda.CDAClient;
import com.google.gson.Gson;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import java.util.ArrayList;
import java.util.Collection;
import org.reactivestreams.Publisher;

public class ContentfulRepository {
    private static final String TAG = ContentfulRepository.class.getName();

    /**
     * Public and non-final, so callers share and could replace this one instance.
     */
    public static ContentfulRepository INSTANCE = new ContentfulRepository();

    private ContentfulRepository() {
    }

    /**
     * Starts as null; nothing in this class assigns it.
     */
    public CDAClient client;

    // Loads the featured manga of every article and fills in its name and style.
    static Publisher loadFeaturedTitles(Collection collection) {
        // One oid per article in iteration order, duplicates kept; every element must be an
        // IndieArticle or the cast fails.
        ArrayList<String> oids = new ArrayList<>(collection.size());
        for (IndieArticle article : (Collection<IndieArticle>) collection) {
            oids.add(article.featuredTitleOid);
        }
        Gson gson = AppComponentHolder.instance.appInjector.gson();
        // DROP discards emissions that arrive while downstream has no outstanding request; flatMap
        // runs without delayed errors, with default concurrency and prefetch.
        return AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaRepository.getMangasByUrls(oids)
                .toFlowable(BackpressureStrategy.DROP)
                .flatMap(new ArticleMergeFunction(oids, collection, gson), false,
                        Flowable.bufferSize(), Flowable.bufferSize());
    }
}
