/*
 * Hands each emitted String, with the activity given at construction, to
 * TroubleShooterActivity.onScriptLoaded; a non-String item makes the cast throw
 * ClassCastException.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.TroubleShooterActivity;
import io.reactivex.functions.Consumer;

public final class TroubleShooterTextConsumer implements Consumer {
    @Override
    public final void accept(Object value) {
        TroubleShooterActivity.onScriptLoaded(this.activity, (String) value);
    }

    public TroubleShooterTextConsumer(TroubleShooterActivity activity) {
        this.activity = activity;
    }

    private final TroubleShooterActivity activity;
}
