/*
 * Adapts a Firebase user reload into an Observable source by attaching a ReloadCompleteListener
 * that holds the subscriber's emitter.
 */
package zalsavel;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseUser;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class ReloadUserTask implements ObservableOnSubscribe<Boolean> {

  private final FirebaseUser user;

  public ReloadUserTask(FirebaseUser user) {
    this.user = user;
  }

  @Override
  public final void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
    ReloadCompleteListener l1 = new ReloadCompleteListener(emitter);
    // The reload starts on each subscribe, not at construction, so every new subscription triggers
    // another reload.
    Task r1 = user.reload();
    r1.addOnCompleteListener(l1);
  }
}
