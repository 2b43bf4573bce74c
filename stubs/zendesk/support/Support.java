// Stand-in for the Zendesk Support SDK (zendesk.support.Support): its providers exist once init has run; no
// request is ever open here, so none is refreshed.
package zendesk.support;

import android.content.Context;

import zendesk.core.Zendesk;

public enum Support {
    INSTANCE;

    private volatile ProviderStore providerStore;

    public void init(Zendesk zendesk) {
        providerStore = new ProviderStore();
    }

    /** Null until init has run, as in the SDK. */
    public ProviderStore provider() {
        return providerStore;
    }

    public boolean refreshRequest(String requestId, Context context) {
        return false;
    }
}
