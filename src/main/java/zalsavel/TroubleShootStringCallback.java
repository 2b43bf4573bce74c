package zalsavel;

import android.webkit.ValueCallback;

import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.TroubleShooterActivity;

/**
 * Android ValueCallback that casts each received value to String and passes it with the held
 * activity to onPageByPageResult.
 */
public final class TroubleShootStringCallback implements ValueCallback {
    private final TroubleShooterActivity activity;

    @Override
    public final void onReceiveValue(Object object) {
        TroubleShooterActivity.onPageByPageResult(this.activity, (String)object);
    }

    public TroubleShootStringCallback(TroubleShooterActivity troubleShooterActivity) {
        this.activity = troubleShooterActivity;
    }
}
