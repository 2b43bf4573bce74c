/*
 * Completion listener that turns a Firebase ID token task into a result on an RxJava Maybe
 * emitter. On success it normalizes the expiry to milliseconds. If under five minutes remain and
 * the owner is not refreshing, it sets the flag and requests a forced token with a new listener on
 * the same emitter. Otherwise it emits the token or an error. Nothing is emitted once the emitter
 * is disposed.
 */
package zalsavel;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;
import io.reactivex.MaybeEmitter;

final class TokenFetchListener implements OnCompleteListener {
    private final TokenOwner owner;
    private final MaybeEmitter callback;

    public TokenFetchListener(TokenOwner tokenOwner, MaybeEmitter tokenEmitter) {
        owner = tokenOwner;
        callback = tokenEmitter;
    }

    @Override
    public final void onComplete(Task task) {
        TokenOwner tokenOwner = owner;
        MaybeEmitter callback = this.callback;
        if (task.isSuccessful()) {
            if (!callback.isDisposed()) {
                GetTokenResult tokenResult = (GetTokenResult) task.getResult();
                long expirationTimestamp = tokenResult.getExpirationTimestamp();
                // Values this small are in seconds rather than milliseconds
                if (expirationTimestamp < 1000000000000L) {
                    expirationTimestamp *= 1000;
                }
                // Example: an expiry of 1,700,000,000 is seconds, so it becomes 1,700,000,000,000
                // ms; the token counts as valid only if more than 300,000 ms remain.
                boolean stillValid = expirationTimestamp - System.currentTimeMillis() > 5 * 60000;
                // This listener never clears refreshing, so once set, a near-expiry token is
                // emitted as is.
                if (!stillValid && !tokenOwner.refreshing) {
                    // Token expires within five minutes: force one refresh
                    tokenOwner.refreshing = true;
                    // Passes the now-true flag as getIdToken's force-refresh argument.
                    tokenOwner.auth.getIdToken(tokenOwner.refreshing).addOnCompleteListener(new TokenFetchListener(tokenOwner, callback));
                } else {
                    String token = tokenResult.getToken();
                    if (token != null) {
                        callback.onSuccess(token);
                        callback.onComplete();
                    } else {
                        // A successful task with a null token ends the Maybe with an error.
                        callback.onError(new IllegalStateException("Token does not exists."));
                    }
                }
            }
        } else if (!callback.isDisposed()) {
            // A failed task forwards its exception unless the emitter is disposed.
            callback.onError(task.getException());
        }
    }
}
