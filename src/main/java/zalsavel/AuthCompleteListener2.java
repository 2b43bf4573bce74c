/*
 * Passes the outcome of a completed authentication task to an RxJava emitter. On success it emits
 * the user once and completes. A failed task, or a result with no user, becomes an error.
 */
package zalsavel;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;
import io.reactivex.ObservableEmitter;

final class AuthCompleteListener2 implements OnCompleteListener {

  private final ObservableEmitter callback;

  public AuthCompleteListener2(ObservableEmitter callback) {
    this.callback = callback;
  }

  @Override
  public final void onComplete(Task task) {
    ObservableEmitter emitter = callback;
    // Failures and success are delivered only while the emitter is live.
    if (!task.isSuccessful()) {
      if (!emitter.isDisposed()) {
        emitter.onError(task.getException());
      }
    } else if (!emitter.isDisposed()){
      // The cast assumes the task's result is an AuthResult; any other result type throws
      // ClassCastException here.
      AuthResult authResult = (AuthResult) task.getResult();
      FirebaseUser u1 = authResult.getUser();
      // A successful task without a user is reported as an error, so subscribers never receive a
      // null user.
      if (u1 == null) {
        emitter.onError(new IllegalStateException("FirebaseUser does not exists."));
      } else {
        emitter.onNext(u1);
        emitter.onComplete();
      }
    }
  }
}
