package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.TroubleShooterActivity;
import io.reactivex.functions.Consumer;

/**
 * RxJava Consumer that casts each value to Integer and passes it with the held activity to
 * onDownloadableChaptersCounted. A value of another type throws ClassCastException.
 */
public final class TroubleShootCodeAcceptor implements Consumer {
    private final TroubleShooterActivity activity;

    @Override
    public final void accept(Object object) {
        TroubleShooterActivity.onDownloadableChaptersCounted(this.activity, (Integer)object);
    }

    public TroubleShootCodeAcceptor(TroubleShooterActivity troubleShooterActivity) {
        this.activity = troubleShooterActivity;
    }
}
