/*
 * Setter callback that casts the value it gets to MangaSettings2 and stores it in the captured
 * NabSourceHolder's nabSource field; any other type throws ClassCastException.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AppConfigRepositoryImpl;

public final class AppConfigStateSetter implements AppConfigRepositoryImpl.Setter {
    private final NabSourceHolder nabSourceHolder;

    public AppConfigStateSetter(NabSourceHolder nabSourceHolder) {
        this.nabSourceHolder = nabSourceHolder;
    }

    @Override
    public final void set(Object obj) {
        nabSourceHolder.nabSource = (MangaSettings2) obj;
    }
}
