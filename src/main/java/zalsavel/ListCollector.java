/*
 * A zip function that turns the Object[] of zipped results into a new ArrayList holding, in order,
 * only the elements that are InitialSyncData.
 */
package zalsavel;

import io.reactivex.functions.Function;
import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

final class ListCollector<T, R> implements Function<T, R> {
    public static final ListCollector INSTANCE = new ListCollector();

    ListCollector() {
    }

    @Override
    public final Object apply(Object obj) {
        Object[] results = (Object[]) obj;
        Intrinsics.checkNotNullParameter(results, "it");
        ArrayList arrayList = new ArrayList();
        for (Object item : results) {
            // Other elements are dropped instead of causing a ClassCastException, so the list can
            // be shorter than the array.
            if (!(item instanceof InitialSyncData)) {
                item = null;
            }
            InitialSyncData initialSyncData = (InitialSyncData) item;
            if (initialSyncData != null) {
                arrayList.add(initialSyncData);
            }
        }
        return arrayList;
    }
}
