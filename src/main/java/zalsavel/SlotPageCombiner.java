/*
 * Adapts DownloadSlotLoader.combineResults to a three-argument RxJava function for combineLatest.
 * Its arguments arrive as start, end and list, in source order.
 */
package zalsavel;

import io.reactivex.functions.Function3;
import java.util.List;

final class SlotPageCombiner implements Function3 {
    public final static SlotPageCombiner INSTANCE = new SlotPageCombiner();

    public SlotPageCombiner() {
    }

    @Override
    public final Object apply(Object start, Object end, Object list) {
        return DownloadSlotLoader.combineResults((Integer) start, (Integer) end, (List) list);
    }
}
