/*
 * Adapts an AppMiscModule to a javax.inject Provider of MangaInfoRecorder from provideAnalytics;
 * each get repeats that call and throws NullPointerException instead of returning null.
 */
package zalsavel;

import com.zalsavel.mangarock.android.injection.module.AppMiscModule;
import javax.inject.Provider;

public final class MangaInfoRecorderFactory implements Provider {
    private final AppMiscModule module;

    @Override
    public final Object get() {
        MangaInfoRecorder analytics = module.provideAnalytics();
        if (analytics == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return analytics;
    }

    private MangaInfoRecorderFactory(AppMiscModule module) {
        // No null check; a null module fails at the first get.
        this.module = module;
    }

    public static Provider<MangaInfoRecorder> create(AppMiscModule module) {
        return new MangaInfoRecorderFactory(module);
    }
}
