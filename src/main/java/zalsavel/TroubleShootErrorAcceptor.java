package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.TroubleShooterActivity;
import io.reactivex.functions.Consumer;

/**
 * Shared stateless Consumer created once in the static block. It casts each value to Throwable for
 * the static onChapterUrlError, which gets no activity.
 */
public final class TroubleShootErrorAcceptor implements Consumer {
    public static final TroubleShootErrorAcceptor INSTANCE;

    @Override
    public final void accept(Object object) {
        TroubleShooterActivity.onChapterUrlError((Throwable)object);
    }

    static {
        INSTANCE = new TroubleShootErrorAcceptor();
    }
}
