package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.TroubleShooterActivity;

/**
 * Casts each value to Throwable for the activity's onFailure. Other types throw
 * ClassCastException.
 */
public final class TroubleShootFailureAcceptor implements Consumer2 {
    private final TroubleShooterActivity activity;

    @Override
    public final void accept(Object object) {
        TroubleShooterActivity.onFailure(this.activity, (Throwable)object);
    }

    public TroubleShootFailureAcceptor(TroubleShooterActivity troubleShooterActivity) {
        this.activity = troubleShooterActivity;
    }
}
