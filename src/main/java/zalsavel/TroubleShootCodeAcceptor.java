package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.TroubleShooterActivity;

/**
 * Casts each value to Integer before calling onCode. Other types throw ClassCastException.
 */
public final class TroubleShootCodeAcceptor implements Consumer2 {
    private final TroubleShooterActivity activity;

    @Override
    public final void accept(Object object) {
        TroubleShooterActivity.onCode(this.activity, (Integer)object);
    }

    public TroubleShootCodeAcceptor(TroubleShooterActivity troubleShooterActivity) {
        this.activity = troubleShooterActivity;
    }
}
