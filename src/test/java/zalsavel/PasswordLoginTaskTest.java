package zalsavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthException;
import com.google.firebase.auth.FirebaseUser;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** E-mail sign-in as the account services run it: the Firebase task's outcome reaches the Rx stream. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PasswordLoginTaskTest {

    @Test
    public void signInEmitsTheSignedInUser() {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        auth.createUserWithEmailAndPassword("reader@example.org", "secret-1");
        auth.signOut();

        // The task's listeners run on the main thread, as in Play services.
        TestObserver<Object> observer = Observable.create(new PasswordLoginTask(auth, "reader@example.org", "secret-1"))
                .test();
        shadowOf(Looper.getMainLooper()).idle();
        FirebaseUser user = (FirebaseUser) observer.values().get(0);

        assertEquals("reader@example.org", user.getEmail());
        assertSame(user, auth.getCurrentUser());
    }

    @Test
    public void aRejectedPasswordIsAnErrorNotAValue() {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        auth.createUserWithEmailAndPassword("other@example.org", "secret-2");
        auth.signOut();

        TestObserver<Object> observer = Observable.create(new PasswordLoginTask(auth, "other@example.org", "wrong-pw"))
                .test();
        shadowOf(Looper.getMainLooper()).idle();

        observer.assertNoValues();
        observer.assertError(FirebaseAuthException.class);
    }
}
