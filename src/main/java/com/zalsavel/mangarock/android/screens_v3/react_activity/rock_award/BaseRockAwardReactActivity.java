/*
 * Base class for React screens that grant rewards. onCreate builds a reward-wheel dialog over the
 * content view and registers with the shared native ad handler, preloading every listed network.
 * onDestroy detaches from that handler. showResultDialog shows the reward with a native ad when
 * the ads config allows one, then tells React that user data changed. It relies on the fields set
 * in onCreate.
 */
package com.zalsavel.mangarock.android.screens_v3.react_activity.rock_award;

import java.util.Arrays;
import android.os.Bundle;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.ads.natives.NativeAdHandler;
import com.zalsavel.mangarock.android.screens_v3.react_activity.base.BaseReactActivity;

import zalsavel.AdPlacements;
import zalsavel.AdScene;
import zalsavel.AdSlot;
import zalsavel.AdUtils;
import zalsavel.AppComponentHolder;
import zalsavel.RewardWheelController;
import zalsavel.ThemeStyles;

public abstract class BaseRockAwardReactActivity extends BaseReactActivity {
    private RewardWheelController dialogHelper;
    private NativeAdHandler adHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(ThemeStyles.getThemeRes(true));

        // The dialog is attached to android.R.id.content, the activity's root content view.
        dialogHelper = new RewardWheelController(this, (ViewGroup) findViewById(android.R.id.content));

        adHandler = NativeAdHandler.getGenericHandler();
        adHandler.register(this);
        adHandler.preload(Arrays.asList(NativeAdHandler.NETWORKS));
    }

    @Override
    public void onDestroy() {
        // Detaching before super.onDestroy undoes the register call made in onCreate.
        adHandler.detach(this);
        super.onDestroy();
    }

    public final void showResultDialog(int reward, int imgRes, AdScene genericNativeAd) {
        AdPlacements adPlacements = (AdPlacements) AppComponentHolder.instance.appInjector.getRecordMarkerK().getObject("server-ads-config",AdPlacements.class );
        // A native ad is only attached when the ads config enables it for this scene
        AdSlot nativeAd =null;
        if (AdUtils.isAdTypeEnabled(adPlacements.genericNativeAd,genericNativeAd)) {
            nativeAd = adHandler.getAdSlot(false);
        }
        // imgRes is resolved through getString, so it must be a string resource id. nativeAd stays
        // null when the scene is disabled.
        dialogHelper.showReward(reward, getString(imgRes), nativeAd, null);
        // Sends a "UserDataChanged" event with no payload so the React side can reload the reward
        // state.
        sendEvent("UserDataChanged", null);
    }

}
