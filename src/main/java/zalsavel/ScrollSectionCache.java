package zalsavel;

import io.reactivex.Emitter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * itemOffsets, itemHeights and sectionStarts hold one entry per section, while itemSectionIndices
 * holds one entry per item.
 */
public final class ScrollSectionCache {

    public static final Logger LOG_TAG = Logger.createLogger()
            .tag("FASTSCROLL").reset();

    // cache which lists which row heights are where
    public List<Integer> itemOffsets;
    public List<Integer> itemHeights;
    public List<Integer> itemSectionIndices;
    public List<Integer> sectionStarts;
    public int totalHeight;

    public AtomicBoolean updating;
    public boolean valid;

    ScrollSectionCache() {
        itemOffsets = new ArrayList<>();
        itemHeights = new ArrayList<>();
        itemSectionIndices = new ArrayList<>();
        sectionStarts = new ArrayList<>();
        updating = new AtomicBoolean(false);
        valid = false;
    }

    /**
     * Rebuilds the section offsets from the adapter and signals the emitter when done.
     */
    public static void computeOffsets(ScrollSectionCache cache, ScrollAdapter adapter, Emitter emitter) {
        // Rebuilds of the same cache run one at a time; readers are excluded only if they also
        // lock on it.
        synchronized (cache) {
            try {
                cache.itemOffsets.clear();
                cache.itemHeights.clear();
                cache.sectionStarts.clear();
                cache.itemSectionIndices.clear();
                int sectionIndex = -1;
                int itemCount = adapter.getItemCount();
                int position = 0;
                int offset = 0;
                int rowHeight = 0;
                while (position < itemCount) {
                    int sectionType = adapter.getSectionType(position);
                    int height = adapter.getViewHeight(adapter.getItemViewType(position)) + adapter.getHeaderHeight();
                    // A sectionType of 0 or less starts a new section. A positive value continues
                    // the current row at its tallest height so far.
                    if (sectionType > 0) {
                        // items in the same row keep the tallest height
                        if (height <= rowHeight) {
                            height = rowHeight;
                        }
                    } else {
                        // For example, heights 40 (type 0), 50 (type 1) and 30 (type 0) give
                        // offsets 0 and 50 and a totalHeight of 80.
                        sectionIndex++;
                        offset += rowHeight;
                        cache.itemHeights.add(height);
                        cache.itemOffsets.add(offset);
                        cache.sectionStarts.add(position);
                    }
                    // Items before the first section start get section index -1.
                    cache.itemSectionIndices.add(sectionIndex);
                    position++;
                    rowHeight = height;
                }
                int lastIndex = cache.itemOffsets.size() - 1;
                // An empty adapter gives a totalHeight of 0.
                cache.totalHeight = (lastIndex >= 0 ? cache.itemOffsets.get(lastIndex) : 0) + rowHeight;
                emitter.onNext(Boolean.TRUE);
                emitter.onComplete();
                cache.valid = true;
            } catch (RuntimeException e) {
                // When the adapter throws, the cache stays invalid and the emitter reports the error.
                cache.valid = false;
                emitter.onError(e);
                throw e;
            } finally {
                // This runs even when the adapter throws: the flag is cleared before the
                // exception propagates.
                cache.updating.set(false);
            }
        }
    }
}
