// Stand-in for Firebase Authentication (FirebaseUser): an account made in this run by the FirebaseAuth
// stand-in; profile changes stay on this machine and no e-mail is sent. The verification mail the app
// asks for counts as followed at once: its address is verified until the address changes.
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class FirebaseUser implements UserInfo {
    static final String FIREBASE_PROVIDER = "firebase";
    static final String PASSWORD_PROVIDER = "password";

    private final FirebaseAuth auth;
    private final String uid;
    private final List<String> providers = new ArrayList<>();
    private volatile String email;
    private volatile String displayName;
    private volatile Uri photoUrl;
    private volatile boolean emailVerified;

    FirebaseUser(FirebaseAuth auth, String uid, String email) {
        this.auth = auth;
        this.uid = uid;
        this.email = email;
    }

    synchronized void addProvider(String providerId) {
        if (!providers.contains(providerId)) {
            providers.add(providerId);
        }
    }

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public String getProviderId() {
        return FIREBASE_PROVIDER;
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public Uri getPhotoUrl() {
        return photoUrl;
    }

    /** True once the app's own verification step ran for the current address. */
    @Override
    public boolean isEmailVerified() {
        return emailVerified;
    }

    public boolean isAnonymous() {
        return false;
    }

    public synchronized List<String> getProviders() {
        return Collections.unmodifiableList(new ArrayList<>(providers));
    }

    /** This user's entry (provider "firebase") followed by one entry per linked provider. */
    public synchronized List<? extends UserInfo> getProviderData() {
        List<UserInfo> data = new ArrayList<>();
        data.add(this);
        for (String provider : providers) {
            data.add(new ProviderEntry(provider));
        }
        return data;
    }

    public Task<Void> reload() {
        return Tasks.forResult(null);
    }

    /** No mail leaves this machine; the link it would hold counts as followed. */
    public Task<Void> sendEmailVerification() {
        emailVerified = email != null;
        return Tasks.forResult(null);
    }

    /**
     * A token made on this machine, valid for one hour, shaped as an ID token (header, claims naming
     * this user as sub and user_id, and a random part where the signature would be); no server trusts it.
     */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        long expiresInSeconds = System.currentTimeMillis() / 1000 + 3600;
        Base64.Encoder base64 = Base64.getUrlEncoder().withoutPadding();
        String claims = "{\"sub\":\"" + uid + "\",\"user_id\":\"" + uid + "\",\"exp\":" + expiresInSeconds + "}";
        String token = base64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + base64.encodeToString(claims.getBytes(StandardCharsets.UTF_8)) + "." + UUID.randomUUID().toString().replace("-", "");
        return Tasks.forResult(new GetTokenResult(token, expiresInSeconds));
    }

    public Task<Void> updateProfile(UserProfileChangeRequest request) {
        if (request.getDisplayName() != null) {
            displayName = request.getDisplayName();
        }
        if (request.getPhotoUri() != null) {
            photoUrl = request.getPhotoUri();
        }
        return Tasks.forResult(null);
    }

    public Task<Void> updateEmail(String newEmail) {
        if (newEmail == null || newEmail.indexOf('@') <= 0) {
            return Tasks.forException(new FirebaseAuthException("ERROR_INVALID_EMAIL", "The email address is badly formatted."));
        }
        if (!auth.changeEmail(this, newEmail)) {
            return Tasks.forException(new FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use by another account."));
        }
        emailVerified &= newEmail.trim().equalsIgnoreCase(email);
        email = newEmail.trim();
        return Tasks.forResult(null);
    }

    public Task<Void> updatePassword(String password) {
        if (password == null || password.length() < 6) {
            return Tasks.forException(new FirebaseAuthException("ERROR_WEAK_PASSWORD", "The given password is invalid. [ Password should be at least 6 characters ]"));
        }
        auth.changePassword(this, password);
        addProvider(PASSWORD_PROVIDER);
        return Tasks.forResult(null);
    }

    /** Provider tokens can't be checked without their servers: fails. */
    public Task<AuthResult> linkWithCredential(AuthCredential credential) {
        return Tasks.forException(new FirebaseAuthException("ERROR_INVALID_CREDENTIAL", "The " + credential.getProvider() + " credential can't be verified without the auth server."));
    }

    private final class ProviderEntry implements UserInfo {
        private final String providerId;

        ProviderEntry(String providerId) {
            this.providerId = providerId;
        }

        @Override
        public String getUid() {
            return email;
        }

        @Override
        public String getProviderId() {
            return providerId;
        }

        @Override
        public String getEmail() {
            return email;
        }

        @Override
        public String getDisplayName() {
            return displayName;
        }

        @Override
        public Uri getPhotoUrl() {
            return photoUrl;
        }

        @Override
        public boolean isEmailVerified() {
            return emailVerified;
        }
    }
}
