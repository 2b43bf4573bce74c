/*
 * Shows a full-screen reward overlay inside a given container. The activity is held through a
 * WeakReference, so the controller does not keep it alive. The overlay view is created on the
 * first reward shown, added to the container and reused after that; each call refreshes its icon,
 * texts and ad slot and shows it with a dismiss listener that wraps the caller's runnable.
 */
package zalsavel;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import com.zalsavel.mangarock.android.views.wheel.AnimationReceiveRockView;

import java.lang.ref.WeakReference;

public final class RewardWheelController {
    WeakReference<BaseActivity> activityRef;
    private ViewGroup container;
    private AnimationReceiveRockView rockView;

    public RewardWheelController(BaseActivity baseActivity, ViewGroup viewGroup) {
        this.activityRef = new WeakReference(baseActivity);
        this.container = viewGroup;
    }

    public final void showReward(int rockReward, String title, AdSlot adSlot, Runnable runnable) {
        // A reward of zero or less shows nothing, and the runnable is never passed on.
        if (rockReward > 0) {
            BaseActivity baseActivity;
            String rewardText = String.valueOf(rockReward);
            if (this.activityRef != null) {
                baseActivity = (BaseActivity) this.activityRef.get();
            } else {
                baseActivity = null;
            }
            // A collected or finishing activity also skips the overlay; otherwise the orientation
            // is locked to sensor portrait before it shows.
            if (baseActivity != null && !baseActivity.isFinishing()) {
                baseActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                if (this.rockView == null) {
                    this.rockView = new AnimationReceiveRockView(baseActivity);
                    this.rockView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    // Added hidden at first and made visible only below, after the layout
                    // parameters are set.
                    this.rockView.setVisibility(View.GONE);
                    this.container.addView(this.rockView);
                }
                this.rockView.setIcon(R.drawable.v3_ic_rock_wheel_reward);
                this.rockView.setPrimaryText(rewardText);
                this.rockView.setSecondaryText(title);
                this.rockView.setVisibility(View.VISIBLE);
                this.rockView.setAd(adSlot);
                this.rockView.show(new RewardDismissListener(this, runnable));
            }
        }
    }
}
