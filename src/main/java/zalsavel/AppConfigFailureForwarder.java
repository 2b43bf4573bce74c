package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AppConfigRepositoryImpl;

/**
 * Hands an adM failure to the repository's static handler, together with the callback captured at
 * construction.
 */
public final class AppConfigFailureForwarder implements adM {
    private final cbA callback;

    public AppConfigFailureForwarder(cbA callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(Exception error) {
        AppConfigRepositoryImpl.notifyFailure(callback, error);
    }
}
