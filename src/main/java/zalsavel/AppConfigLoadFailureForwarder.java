package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AppConfigRepositoryImpl;

/**
 * Same shape as the other failure forwarders, but routes to notifyLoadFailure rather than
 * notifyFailure.
 */
public final class AppConfigLoadFailureForwarder implements adM {
    private final cbA callback;

    public AppConfigLoadFailureForwarder(cbA callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(Exception error) {
        AppConfigRepositoryImpl.notifyLoadFailure(callback, error);
    }
}
