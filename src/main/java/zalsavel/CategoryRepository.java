package zalsavel;

import io.reactivex.Observable;

import org.json.JSONObject;

/**
 * The old generation's repository of news and announcements; members are added as its callers
 * join the build.
 */
public interface CategoryRepository {
    Observable<Boolean> getNews(JSONObject json);
}
