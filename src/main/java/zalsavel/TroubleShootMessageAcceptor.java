package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.TroubleShooterActivity;
import io.reactivex.functions.Consumer;

/**
 * RxJava Consumer that casts each value to String and forwards it with the held activity to
 * onFirstRedirectUrlLoaded.
 */
public final class TroubleShootMessageAcceptor implements Consumer {
    private final TroubleShooterActivity activity;

    @Override
    public final void accept(Object object) {
        TroubleShooterActivity.onFirstRedirectUrlLoaded(this.activity, (String)object);
    }

    public TroubleShootMessageAcceptor(TroubleShooterActivity troubleShooterActivity) {
        this.activity = troubleShooterActivity;
    }
}
