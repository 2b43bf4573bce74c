/*
 * Base for activities whose content is one React Native fragment. onCreate optionally sets a
 * layout, gets a fragment from createReactFragment and places it, tagged ReactNative, in the
 * container from getContainerId, or in android.R.id.content when that returns -1. Back presses and
 * the menu key go to the fragment's ReactInstanceManager, and a back press that JS does not handle
 * returns through invokeDefaultOnBackPressed. sendEvent forwards events to the current fragment.
 */
package com.zalsavel.mangarock.android.screens_v3.react_activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import java.util.Map;

import zalsavel.ReactNavigationHandler;

public abstract class BaseReactActivity extends BaseActivity implements DefaultHardwareBackBtnHandler, ReactNavigationHandler {
    public ReactFragment reactFragment;
    public abstract ReactFragment createReactFragment();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // -1 means no layout; subclasses override getContentViewId to supply one, and the fragment
        // then goes into the view named by getContainerId.
        int layoutResId = getContentViewId();
        if (layoutResId != -1)
            setContentView(layoutResId);

        reactFragment = createReactFragment();
        int containerViewId = getContainerId();
        int id = containerViewId == -1 ? android.R.id.content : containerViewId;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace rather than add, so a fragment already in the container, such as one restored by
        // super.onCreate, is swapped out instead of stacked.
        transaction.replace(id, reactFragment, "ReactNative");
        transaction.commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 4 rebuilds the React fragment by the same steps as onCreate, so a fresh
        // fragment mounts its root again.
        if (requestCode == 4) {
            reactFragment = createReactFragment();
            int containerViewId = getContainerId();
            int id = containerViewId == -1 ? android.R.id.content : containerViewId;
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(id, reactFragment, "ReactNative");
            transaction.commit();
        }
    }

    /**
     * When no fragment exists yet, the event is dropped without notice.
     */
    public final void sendEvent(String eventName, @Nullable Map<String, Object> _params) {
        if (reactFragment != null) {
            reactFragment.emitEvent(eventName, _params);
        }
    }

    protected int getContentViewId() {
        return -1;
    }

    protected int getContainerId() {
        return -1;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The menu key opens the React Native developer options dialog; reactDelegate is set only
        // once the fragment has run onAttach.
        if (keyCode == KeyEvent.KEYCODE_MENU && reactFragment != null) {
            ReactInstanceManager instanceManager = reactFragment.reactDelegate;
            UiThreadUtil.assertOnUiThread();
            instanceManager.showDevOptionsDialog();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public final void invokeDefaultOnBackPressed() {
        // Goes straight to the plain activity back handling, bypassing the override below so the
        // press does not loop back into React.
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (reactFragment != null) {
            // The instance manager passes the press to JS; if JS does not consume it,
            // invokeDefaultOnBackPressed completes it.
            reactFragment.reactDelegate.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }
}
