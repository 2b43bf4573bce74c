package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AppConfigRepositoryImpl;

/**
 * Routes adM failures to notifyStoreFailure, not to notifyFailure or notifyLoadFailure.
 */
public final class AppConfigStoreFailureForwarder implements adM {
    private final cbA callback;

    public AppConfigStoreFailureForwarder(cbA callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(Exception error) {
        AppConfigRepositoryImpl.notifyStoreFailure(callback, error);
    }
}
