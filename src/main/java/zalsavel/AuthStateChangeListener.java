package zalsavel;

import com.google.firebase.auth.FirebaseAuth;

/**
 * Binds one UserAccountManager so every auth-state callback reaches FirebaseUserSync paired with it.
 */
final class AuthStateChangeListener implements FirebaseAuth.AuthStateListener {
    private final UserAccountManager target;
    public AuthStateChangeListener(final UserAccountManager target) {
        this.target = target;
    }
    @Override
    public final void onAuthStateChanged(final FirebaseAuth firebaseAuth) {
        FirebaseUserSync.checkPendingDeletion(this.target, firebaseAuth);
    }
}
