/*
 * Opens the full listing for a strip's items when its "view all" action is clicked, resolving the
 * listing title from the section at click time.
 */
package zalsavel;

import android.content.Context;
import android.view.View;

import java.util.List;

final class SectionViewAllListener implements View.OnClickListener {

    private final Context context;
    private final List items;
    private final MangaSection2 source;
    private final String key;
    private final String subtitle;

    @Override
    public final void onClick(View v) {
        Object items = this.items;
        Object source = this.source;
        Object key = this.key;
        Object subtitle = this.subtitle;
        
        SectionBinder.openListing(context, (List) items, ((MangaSection2) source).getTitleJson((String) key), (String) subtitle);
    }

    /**
     * bindSerieSection passes the app language as key and its own key as subtitle, so onClick uses
     * key to pick the title language and hands subtitle to openListing as the track name.
     */
    public SectionViewAllListener(Context context, List items, MangaSection2 source, String key, String subtitle) {
        this.context = context;
        this.items = items;
        this.source = source;
        this.key = key;
        this.subtitle = subtitle;
    }

}
