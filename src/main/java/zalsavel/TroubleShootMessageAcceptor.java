package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.TroubleShooterActivity;

/**
 * Casts each value to String for the activity's onMessage. Other types throw ClassCastException.
 */
public final class TroubleShootMessageAcceptor implements Consumer2 {
    private final TroubleShooterActivity activity;

    @Override
    public final void accept(Object object) {
        TroubleShooterActivity.onMessage(this.activity, (String)object);
    }

    public TroubleShootMessageAcceptor(TroubleShooterActivity troubleShooterActivity) {
        this.activity = troubleShooterActivity;
    }
}
