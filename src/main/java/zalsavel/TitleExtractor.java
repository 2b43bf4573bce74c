/*
 * Builds the analytics title list for manga strips: null or empty input gives null; otherwise the
 * list holds the description of each non-null item among the first 20. For example, 30 items with
 * two nulls in the first 20 give 18 descriptions.
 */
package zalsavel;

import java.util.ArrayList;
import java.util.List;

public final class TitleExtractor {

    public static List<String> extractTitles(List<MangaStripItem> items) {
        boolean empty;

        ArrayList titles;
        if (items == null || items.size() == 0) {
            empty = true;
        } else {
            empty = false;
        }
        
        List items22;
        
        if (empty) {
            items22 = null;
        } else {
        	
            titles = new ArrayList<>();
            
            int _nLim = Math.min(items.size(), 20);
            
            for (int i = 0; i < _nLim; i++) {
               MangaStripItem item = items.get(i);
               
                if (item != null) {
                    titles.add(item.description);
                }

            }
            
            items22 = titles;
        }

        return items22;
    }
}
