package zalsavel;

import com.zalsavel.mangarock.android.injection.module.MiscModule;
import javax.inject.Provider;

public final class MiscProviderLF implements Provider<DownloadNotifier> {
    private final MiscModule module;

    @Override
    public final DownloadNotifier get() {
        DownloadNotifier downloadNotifier = module.provideDownloadNotifier();
        // A null from provideDownloadNotifier becomes a NullPointerException, so every consumer of
        // DownloadNotifier can rely on a non-null value.
        if (downloadNotifier != null) {
            return downloadNotifier;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    private MiscProviderLF(MiscModule module) {
        assert module != null;
        this.module = module;
    }

    public static Provider<DownloadNotifier> create(MiscModule module) {
        return new MiscProviderLF(module);
    }
}
