/*
 * Fills in manga data on Contentful articles once the mangas have been looked up by oid. For each
 * oid in items, the ApiResult stored under it in the map is used only if its data is a Manga. Then
 * every article whose featuredTitleOid matches that oid gets the manga's name and a copy of its
 * hero image style. The articles are changed in place, and a new list holding them is returned.
 */
package zalsavel;

import com.google.gson.Gson;
import com.zalsavel.mangarock.android.common.lib.model.Manga;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.Callable;

final class ArticleMergeCallable implements Callable {
    private final ArrayList items;
    private final Map map;
    private final Collection collection;
    private final Gson gson;

    public ArticleMergeCallable(ArrayList items, Map map, Collection collection, Gson gson) {
        this.items = items;
        this.map = map;
        this.collection = collection;
        this.gson = gson;
    }

    @Override
    public final Object call() {
        ArrayList itemList = this.items;
        Map resultMap = this.map;
        Collection indieList = this.collection;
        Gson jsonConverter = this.gson;
        for (Object itemObj : itemList) {
            String pointMold = (String) itemObj;
            // An oid with no entry in the map, or whose result is not a Manga, is skipped, so its
            // articles keep their previous mangaName and mangaDetails.
            ApiResult result = (ApiResult) resultMap.get(pointMold);
            if (result != null && result.data instanceof Manga) {
                Manga title = (Manga) result.data;
                for (Object indieObj : indieList) {
                    IndieArticle article = (IndieArticle) indieObj;
                    // Every article must carry a non-null featuredTitleOid, since equals is called
                    // on it; one oid can match several articles.
                    if (article.featuredTitleOid.equals(pointMold)) {
                        article.mangaName = title.getName();
                        String styleser = jsonConverter.toJson(article.heroImage);
                        // The Gson round trip makes mangaDetails a new ArticleStyle with the same
                        // values as heroImage, so editing one leaves the other alone; a null
                        // heroImage serialises to "null" and comes back as null.
                        article.mangaDetails = jsonConverter.fromJson(styleser, ArticleStyle.class);
                    }
                }
            }
        }
        return new ArrayList(indieList);
    }
}
