/*
 * Turns a Google Play services Task holding an AuthResult into RxJava emitter signals: the
 * signed-in FirebaseUser is emitted and then completion, or otherwise an error.
 */
package zalsavel;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;
import io.reactivex.ObservableEmitter;

final class AuthCompleteListener implements OnCompleteListener
{
    private final ObservableEmitter listener;
    
    @Override
    public final void onComplete(final Task task) {
        final ObservableEmitter listener = this.listener;
        if (!task.isSuccessful()) {
            // When the subscriber has already disposed, nothing is signalled on either the failure
            // or the success path.
            if (listener.isDisposed()) {
                return;
            }
            listener.onError(task.getException());
            return;
        }
        else {
            if (listener.isDisposed()) {
                return;
            }
            final FirebaseUser user = ((AuthResult)task.getResult()).getUser();
            if (user != null) {
                listener.onNext(user);
                listener.onComplete();
                return;
            }
            // A successful task that returns no user still ends in an error, not an empty
            // completion.
            listener.onError(new IllegalStateException("FirebaseUser does not exists."));
        }
    }
    
    public AuthCompleteListener(final ObservableEmitter listener) {
        this.listener = listener;
    }
}
