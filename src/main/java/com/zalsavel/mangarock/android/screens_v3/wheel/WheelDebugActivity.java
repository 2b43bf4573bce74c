/*
 * A debug-only screen for the wheel feature. In a non-debug build it closes itself during
 * creation. Otherwise the add-spins button subscribes to the store's pending-changes check, and
 * the stress-test button only shows a loading dialog.
 */
package com.zalsavel.mangarock.android.screens_v3.wheel;

import zalsavel.WheelDebugErrorConsumer;
import zalsavel.WheelDebugToggleConsumer;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import javax.inject.Inject;

import zalsavel.AppComponentHolder;
import zalsavel.ConfigManager;
import zalsavel.Logger;
import zalsavel.RxTransformers;
import zalsavel.WallpaperStore;
import zalsavel.WheelDebugErrorConsumer;
import zalsavel.WheelDebugToggleConsumer;

public class WheelDebugActivity extends BaseActivity {
    private static final Logger log = Logger.createLogger().tag("WHEEL").reset();

    @Bind(R.id.number_spins) EditText mNumberSpins;

    @Inject public WallpaperStore mPurchaseRepository ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before the build check, so mPurchaseRepository is set even on an instance
        // that closes at once.
        AppComponentHolder.instance.appInjector.inject(this);
        if (!ConfigManager.getInstance().isDebugBuild()) {
            // Returning here skips setContentView and ButterKnife.bind, so mNumberSpins stays null
            // on the finishing instance.
            finish();
            return;
        }
        setContentView(R.layout.activity_wheel_debug);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.add_spins)
    public void onAddSpinsClicked() {
        // The observable is bound to this activity's lifecycle and then passed through
        // RxTransformers' computation transformer before subscribing. Values go to a
        // WheelDebugToggleConsumer built for this activity, and errors go to the shared
        // WheelDebugErrorConsumer instance.
        mPurchaseRepository.hasPendingChanges()
                .compose(this.<Boolean>bindToLifecycle())
                .compose(RxTransformers.<Boolean>getComputationTransformer())
                .subscribe(new WheelDebugToggleConsumer(this),
                        WheelDebugErrorConsumer.INSTANCE);
    }

    /**
     * Shows a Done toast whatever the value of done.
     */
    public static void onSpinsAdded(WheelDebugActivity activity, Boolean done) {
        Toast.makeText(activity, "Done", Toast.LENGTH_SHORT).show();
    }

    public static void onError(Throwable throwable) {
        log.warn(throwable.getMessage());
    }

    @OnClick(R.id.stress_test)
    public void onStressTestClicked() {
        showLoadingDialog(null, "Testing");
    }


}
