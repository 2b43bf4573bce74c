package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.TroubleShooterActivity;
import io.reactivex.functions.Consumer;

/**
 * RxJava Consumer that casts each value to String and passes it with the held activity to
 * onRedirectUrlLoaded.
 */
public final class TroubleShootNoticeAcceptor implements Consumer {
    private final TroubleShooterActivity activity;

    @Override
    public final void accept(Object object) {
        TroubleShooterActivity.onRedirectUrlLoaded(this.activity, (String)object);
    }

    public TroubleShootNoticeAcceptor(TroubleShooterActivity troubleShooterActivity) {
        this.activity = troubleShooterActivity;
    }
}
