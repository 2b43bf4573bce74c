/*
 * Handles the Twitter login result for FirebaseAccount.launchLogin. On success it turns the
 * session's token and secret into a Firebase credential and runs CredentialLoginTask against the
 * captured user. When a linked user comes back, it calls hasActiveSession to confirm a Twitter
 * provider and cache its profile prefs. A true result runs the success action, while false, any
 * error in the chain or a Twitter failure reaches the handler as ApiException code 1003.
 */
package zalsavel;

import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.TwitterAuthProvider;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;

final class SessionStep extends Callback<TwitterSession> {
    final FirebaseAccount owner;
    final FirebaseUser user;
    final Runnable successAction;
    final ApiErrorHandler handler;

    SessionStep(FirebaseAccount owner, FirebaseUser user, Runnable successAction, ApiErrorHandler handler) {
        this.owner = owner;
        this.user = user;
        this.successAction = successAction;
        this.handler = handler;
    }

    @Override
    public final void success(Result<TwitterSession> result) {
        AuthCredential credential = TwitterAuthProvider.getCredential(((TwitterAuthToken) result.data.getAuthToken()).token,
                ((TwitterAuthToken) result.data.getAuthToken()).secret);
        FirebaseUser user = this.user;
        // A null linked user short-circuits to false without touching the cached prefs.
        // hasActiveSession runs only inside fromCallable, so it executes on subscription.
        Observable flow = Observable.create(new CredentialLoginTask(user, credential))
                .flatMap(linkedUser -> linkedUser == null
                                ? Observable.just(Boolean.FALSE)
                                : Observable.fromCallable(() -> owner.hasActiveSession()),
                        false, 2147483647, Observable.bufferSize());
        // Subscribed through the shared computation transformer. False becomes code 1003 with
        // "Unknown", and errors carry their own message.
        Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(), "composer is null").apply(flow))
                .subscribe(linked -> {
                    if ((Boolean) linked) {
                        successAction.run();
                    } else {
                        handler.onError(new ApiException(1003, "Unknown"));
                    }
                }, failure -> handler.onError(new ApiException(1003, ((Throwable) failure).getMessage())),
                        Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    /**
     * Static forms of the error, mapping and session steps used in success.
     */
    static void sessionError(ApiErrorHandler handler, Throwable failure) {
        handler.onError(new ApiException(1003, failure.getMessage()));
    }

    static Object sessionFromUser(SessionStep step, FirebaseUser linkedUser) {
        return linkedUser == null ? Observable.just(Boolean.FALSE) : Observable.fromCallable(new SessionStepCallable(step));
    }

    static Object runStep(SessionStep step) throws Exception {
        return step.owner.hasActiveSession();
    }

    @Override
    public final void failure(TwitterException error) {
        // A null Twitter exception is reported as "Unknown".
        this.handler.onError(new ApiException(1003, error != null ? error.getMessage() : "Unknown"));
    }
}
