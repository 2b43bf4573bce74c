/*
 * Supplies a MangaInfoRecorder by calling MiscModule.provideAnalytics on each get(). Instances
 * come only through create, as the constructor is private, and a null module result is thrown as a
 * NullPointerException rather than returned.
 */
package zalsavel;

import com.zalsavel.mangarock.android.injection.module.MiscModule;
import javax.inject.Provider;

public final class MiscProviderT implements Provider<MangaInfoRecorder> {
    private final MiscModule module;

    @Override
    public final MangaInfoRecorder get() {
        MangaInfoRecorder analytics = module.provideAnalytics();
        if (analytics != null) {
            return analytics;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    private MiscProviderT(MiscModule module) {
        assert module != null;
        this.module = module;
    }

    public static Provider<MangaInfoRecorder> create(MiscModule module) {
        return new MiscProviderT(module);
    }
}
