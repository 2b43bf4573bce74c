// Stand-in for Firebase Authentication (ProviderQueryResult): the sign-in providers an e-mail's account has.
package com.google.firebase.auth;

import java.util.Collections;
import java.util.List;

public class ProviderQueryResult {
    private final List<String> providers;

    ProviderQueryResult(List<String> providers) {
        this.providers = providers == null ? Collections.<String>emptyList() : providers;
    }

    public List<String> getProviders() {
        return providers;
    }
}
