package zalsavel;

import com.zalsavel.mangarock.android.injection.module.AppContextModule;
import javax.inject.Provider;

public final class FileRefFactory implements Provider {
    private final AppContextModule module;

    @Override
    public final Object get() {
        FileRef fileCache = module.getFileCache();
        // A null FileRef from the module is rejected here, so every consumer of this
        // provider can rely on a non-null value.
        if (fileCache == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return fileCache;
    }

    private FileRefFactory(AppContextModule module) {
        this.module = module;
    }

    public static Provider<FileRef> create(AppContextModule module) {
        return new FileRefFactory(module);
    }
}
