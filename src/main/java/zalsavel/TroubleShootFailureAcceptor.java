package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.TroubleShooterActivity;
import io.reactivex.functions.Consumer;

/**
 * RxJava Consumer that casts each value to Throwable and forwards it with the held activity to
 * onRedirectUrlError.
 */
public final class TroubleShootFailureAcceptor implements Consumer {
    private final TroubleShooterActivity activity;

    @Override
    public final void accept(Object object) {
        TroubleShooterActivity.onRedirectUrlError(this.activity, (Throwable)object);
    }

    public TroubleShootFailureAcceptor(TroubleShooterActivity troubleShooterActivity) {
        this.activity = troubleShooterActivity;
    }
}
