package zalsavel;

import kotlin.jvm.internal.Intrinsics;

public final class ImageUrlItem extends IndexedData<String> {
    /**
     * IndexedData's constructor already rejects null data before this check runs.
     */
    public ImageUrlItem(int index, String data, int flags) {
        super(index, data, flags);
        Intrinsics.checkParameterIsNotNull(data, "data");
    }

    // The given flags are ignored; the item always gets flags 2.
    public ImageUrlItem(int index, String data, int flags, int mask) {
        this(index, data, 2);
    }
}
