// Stand-in for the Zendesk SDK (zendesk.core.Zendesk): keeps the identity; its providers exist once init has
// run, and every call that needs the Zendesk server fails (no network).
package zendesk.core;

import android.content.Context;

public enum Zendesk {
    INSTANCE;

    private volatile ProviderStore providerStore;
    private volatile Identity identity;

    public void init(Context context, String zendeskUrl, String applicationId, String oauthClientId) {
        providerStore = new ProviderStore();
    }

    /** Null until init has run, as in the SDK. */
    public ProviderStore provider() {
        return providerStore;
    }

    public void setIdentity(Identity identity) {
        this.identity = identity;
    }
}
