/*
 * Click handler for a "view all" action that opens the listing of its stored items, using key as
 * the listing title and the fixed track name "discover_all_for_you_because_you_read";
 * createForYouHolder passes the strip's title as key.
 */
package zalsavel;

import android.content.Context;
import android.view.View;

import java.util.List;

final class DiscoverAllClickListener implements View.OnClickListener {

    private final Context context;
    private final List items;
    private final String key;

    @Override
    public final void onClick(View v) {
        Object items = this.items;
        Object key = this.key;
        
        SectionBinder.openListing(context, (List) items, (String) key, "discover_all_for_you_because_you_read");
    }

    public DiscoverAllClickListener(Context context, List items, String key) {
        this.context = context;
        this.items = items;
        this.key = key;
    }

}
