package zalsavel;

import com.google.firebase.auth.FirebaseUser;

/**
 * The user whose ID token is fetched, and whether one forced refresh has been asked for (written
 * from TokenFetchListener).
 */
final class TokenOwner {
    final FirebaseUser auth;
    boolean refreshing;

    TokenOwner(FirebaseUser auth) {
        this.auth = auth;
    }
}
