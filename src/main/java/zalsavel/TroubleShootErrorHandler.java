package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.TroubleShooterActivity;
import io.reactivex.functions.Consumer;

/**
 * RxJava Consumer that casts each value to Throwable and forwards it with the held activity to
 * onFirstRedirectUrlError.
 */
public final class TroubleShootErrorHandler implements Consumer {
    private final TroubleShooterActivity activity;

    @Override
    public final void accept(Object object) {
        TroubleShooterActivity.onFirstRedirectUrlError(this.activity, (Throwable)object);
    }

    public TroubleShootErrorHandler(TroubleShooterActivity troubleShooterActivity) {
        this.activity = troubleShooterActivity;
    }
}
