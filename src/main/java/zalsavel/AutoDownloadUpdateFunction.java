package zalsavel;

import io.reactivex.functions.Function;

import java.util.List;

/**
 * Turns auto-download on or off for each emitted list of manga ids.
 */
final class AutoDownloadUpdateFunction implements Function<List<Integer>, Boolean> {
    private final boolean enabled;

    AutoDownloadUpdateFunction(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final Boolean apply(List<Integer> mangaIds) {
        return DownloadRepositoryImpl.setAutoDownloadEnabled(this.enabled, mangaIds);
    }
}
