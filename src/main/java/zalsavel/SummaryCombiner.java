/*
 * Zip combiner for the main load that turns three repository lists into a LoadResult, passing the
 * items on unchanged.
 */
package zalsavel;

import io.reactivex.functions.Function3;

import java.util.List;

final class SummaryCombiner implements Function3 {
    public static final SummaryCombiner INSTANCE = new SummaryCombiner();

    public SummaryCombiner() {
    }

    @Override public final Object apply(Object a0, Object a1, Object a2) {
        List items = (List) a0;
        List sources = (List) a1;
        List slots = (List) a2;
        int mangaCount = 0;
        // mangaCount is the sum of the sizes of the inner lists of the second input, and 0 when
        // that input is null. Example: [[a, b], [c]] gives 3.
        if (sources != null) {
            int listSize = sources.size();
            for (int i = 0; i < listSize; i++) {
                List list = (List) sources.get(i);
                mangaCount = mangaCount + list.size();
            }
        }

        int slotCount = 0;
        // slotCount is the size of the third input, and 0 when that input is null.
        if (slots != null) {
            slotCount = slots.size();
        }
        return new DownloadListPresenter.LoadResult(items, mangaCount, slotCount);
    }
}
