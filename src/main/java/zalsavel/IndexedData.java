/*
 * Serializable holder pairing a non-null payload with its position index and an integer flag word,
 * all fixed at construction.
 */
package zalsavel;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

public class IndexedData<T> implements Serializable {
    public final int index;
    public final T data;
    public final int flags;

    public IndexedData(int index, T data, int flags) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        this.index = index;
        this.data = data;
        this.flags = flags;
    }
}
