// Stand-in for Firebase Authentication (com.google.firebase.auth.FirebaseAuth), no network: signed out at
// start; e-mail/password accounts created through the app's own sign-in flow are kept for the run and
// signed in again with the right password only. Tokens from other providers can't be checked here and fail.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    /** Lower-cased e-mail to the account made for it in this run. */
    private final Map<String, Account> accounts = new HashMap<>();
    private final List<AuthStateListener> listeners = new CopyOnWriteArrayList<>();
    private volatile FirebaseUser currentUser;

    FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public String getUid() {
        FirebaseUser user = currentUser;
        return user == null ? null : user.getUid();
    }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        Exception invalid = checkEmailAndPassword(email, password);
        if (invalid != null) {
            return Tasks.forException(invalid);
        }
        if (password.length() < 6) {
            return Tasks.forException(new FirebaseAuthException("ERROR_WEAK_PASSWORD", "The given password is invalid. [ Password should be at least 6 characters ]"));
        }
        FirebaseUser user;
        synchronized (accounts) {
            String key = email.trim().toLowerCase();
            if (accounts.containsKey(key)) {
                return Tasks.forException(new FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use by another account."));
            }
            user = new FirebaseUser(this, UUID.randomUUID().toString().replace("-", ""), email.trim());
            user.addProvider(FirebaseUser.PASSWORD_PROVIDER);
            accounts.put(key, new Account(digest(password), user));
        }
        signIn(user);
        return Tasks.forResult(new AuthResult(user));
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        Exception invalid = checkEmailAndPassword(email, password);
        if (invalid != null) {
            return Tasks.forException(invalid);
        }
        Account account;
        synchronized (accounts) {
            account = accounts.get(email.trim().toLowerCase());
        }
        if (account == null) {
            return Tasks.forException(new FirebaseAuthException("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier."));
        }
        if (!MessageDigest.isEqual(account.passwordDigest, digest(password))) {
            return Tasks.forException(new FirebaseAuthException("ERROR_WRONG_PASSWORD", "The password is invalid or the user does not have a password."));
        }
        signIn(account.user);
        return Tasks.forResult(new AuthResult(account.user));
    }

    /** Custom tokens are minted and checked by a server that is not here: fails. */
    public Task<AuthResult> signInWithCustomToken(String token) {
        return Tasks.forException(new FirebaseAuthException("ERROR_INVALID_CUSTOM_TOKEN", "The custom token can't be verified without the auth server."));
    }

    /** Provider tokens (Facebook, Twitter) can't be checked without their servers: fails. */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        return Tasks.forException(new FirebaseAuthException("ERROR_INVALID_CREDENTIAL", "The " + credential.getProvider() + " credential can't be verified without the auth server."));
    }

    /** The providers of the account made for this e-mail in this run (none for an unknown e-mail). */
    public Task<ProviderQueryResult> fetchProvidersForEmail(String email) {
        if (email == null || email.trim().isEmpty()) {
            return Tasks.forException(new IllegalArgumentException("Given String is empty or null"));
        }
        Account account;
        synchronized (accounts) {
            account = accounts.get(email.trim().toLowerCase());
        }
        return Tasks.forResult(new ProviderQueryResult(account == null ? null : account.user.getProviders()));
    }

    public Task<Void> sendPasswordResetEmail(String email) {
        synchronized (accounts) {
            if (email == null || !accounts.containsKey(email.trim().toLowerCase())) {
                return Tasks.forException(new FirebaseAuthException("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier."));
            }
        }
        // No mail leaves this machine.
        return Tasks.forResult(null);
    }

    public void signOut() {
        if (currentUser != null) {
            currentUser = null;
            notifyListeners();
        }
    }

    /** The listener hears the current state at once, then every sign-in and sign-out. */
    public void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        listener.onAuthStateChanged(this);
    }

    public void removeAuthStateListener(AuthStateListener listener) {
        listeners.remove(listener);
    }

    private void signIn(FirebaseUser user) {
        currentUser = user;
        notifyListeners();
    }

    private void notifyListeners() {
        for (AuthStateListener listener : listeners) {
            listener.onAuthStateChanged(this);
        }
    }

    /** Changes the e-mail an account signs in with; false when another account has it. */
    boolean changeEmail(FirebaseUser user, String newEmail) {
        synchronized (accounts) {
            String newKey = newEmail.trim().toLowerCase();
            Account other = accounts.get(newKey);
            if (other != null && other.user != user) {
                return false;
            }
            String oldKey = user.getEmail() == null ? null : user.getEmail().toLowerCase();
            Account account = oldKey == null ? null : accounts.remove(oldKey);
            if (account != null) {
                accounts.put(newKey, account);
            }
            return true;
        }
    }

    void changePassword(FirebaseUser user, String password) {
        synchronized (accounts) {
            String key = user.getEmail().toLowerCase();
            accounts.put(key, new Account(digest(password), user));
        }
    }

    private static Exception checkEmailAndPassword(String email, String password) {
        if (email == null || email.trim().isEmpty() || password == null || password.isEmpty()) {
            return new IllegalArgumentException("Given String is empty or null");
        }
        int at = email.indexOf('@');
        if (at <= 0 || at == email.length() - 1) {
            return new FirebaseAuthException("ERROR_INVALID_EMAIL", "The email address is badly formatted.");
        }
        return null;
    }

    static byte[] digest(String password) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final class Account {
        final byte[] passwordDigest;
        final FirebaseUser user;

        Account(byte[] passwordDigest, FirebaseUser user) {
            this.passwordDigest = passwordDigest;
            this.user = user;
        }
    }

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }
}
