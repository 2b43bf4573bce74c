package zalsavel;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Tracks the section views inside one LinearLayout, along with the data each was bound from.
 */
public final class SectionContainer {

    public Context context;
    public LinearLayout container;
    public String key;
    public boolean compact;
    public Map<String, SectionEntry> entries;

    // Rebinds every section of the given type with the new items, or removes it when there are none
    public final <T> void refreshEntries(List<T> items, String key) {
    	Iterator iterator = this.entries.entrySet().iterator();
        
        while (iterator.hasNext()) {
            SectionEntry entry = (SectionEntry) ((Map.Entry) iterator.next()).getValue();
            MangaSection2 section2 = entry.source;
            if (section2.type.equals(key)) {
                
            	View view = entry.view;
                
                // A matching entry with no view is skipped; later entries of the same
                // type are still processed.
                if (view == null) {
                    continue;
                }

                if (items != null && items.size() != 0) {
                    section2.items.setData(items);
                    // The runnable removes this section's view and its entry, keyed by section id.
                    ForYouSectionHelper.bindSection(this.context, view, section2, this.compact, this.key, new SectionRemovalRunnable(this, view, section2));
                } else {
                    this.container.removeView(view);
                    iterator.remove();
                }

                continue;
            }
        }

    }

    public SectionContainer(Context context, LinearLayout layout, boolean compact, String key) {
        this.container = layout;
        this.context = context;
        this.key = key;
        this.compact = compact;
        // The concurrent map lets entries be removed while refreshEntries iterates, without
        // ConcurrentModificationException.
        this.entries = new ConcurrentHashMap();
    }

    /**
     * Pairs a section's data with the view it is bound to.
     */
    public static final class SectionEntry {

        MangaSection2 source;
        View view;

        public SectionEntry(MangaSection2 section2, View view) {
            this.source = section2;
            this.view = view;
        }

    }
}
