package zalsavel;

import com.google.firebase.auth.FirebaseUser;

public final class EmailVerificationTask implements SingleSource<Boolean> {
    private final FirebaseUser user;

    public EmailVerificationTask(FirebaseUser fu) {
        this.user = fu;
    }

    @Override
    public final void call(SingleEmitter<Boolean> emitter) throws Exception {
        OnCompleteListener o = new OnCompleteListener(emitter);
        this.user.sendEmailVerification().ˊ(o);
    }
}
