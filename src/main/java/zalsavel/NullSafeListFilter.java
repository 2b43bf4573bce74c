/*
 * Replaces a null string list with an immutable empty list and returns any other list as the same
 * instance, unchanged.
 */
package zalsavel;

import android.support.annotation.Keep;
import java.util.Collections;
import java.util.List;

@Keep
public final class NullSafeListFilter implements StringFilter {
    @Override
    public final List<String> filter(List<String> list) {
        return list == null ? Collections.emptyList() : list;
    }
}
