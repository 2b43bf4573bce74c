/*
 * Mounts a React Native root view inside a fragment and keeps the shared ReactInstanceManager in
 * step with the fragment's lifecycle. onAttach creates the root view and takes the manager from
 * the App's reactNativeHost, and onCreateView returns that view. onActivityCreated builds the
 * first props (root id, theme, locale, query version, subclass extras and server endpoints) and
 * starts the application once. onResume, onPause and onDestroy forward host events only while the
 * host has an instance, and emitEvent sends device events to JS.
 */
package com.zalsavel.mangarock.android.screens_v3.react_activity.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.zalsavel.mangarock.android.app.App;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseFragment;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import zalsavel.AppComponentHolder;
import zalsavel.BridgeConverter;
import zalsavel.Logger;
import zalsavel.PrefUtils;
import zalsavel.RecordMarkerL;
import zalsavel.Workspace;

/**
 * Fragment that hosts a React Native root view.
 */
public abstract class ReactFragment extends BaseFragment {
    private static final Logger logger = Logger.createLogger().tag("REACT_FRAGMENT").reset();
    /**
     * Created in onAttach and set to null in onDestroy, so it is usable only between those two
     * calls.
     */
    private ReactRootView rootView;
    /**
     * Guards startReactApplication so the root starts at most once per fragment instance, even if
     * onActivityCreated runs again.
     */
    private AtomicBoolean bundleLoaded = new AtomicBoolean(false);
    /**
     * Read from the injector at construction; supplies the query version and every server endpoint
     * in the props.
     */
    private RecordMarkerL endpointConfig = AppComponentHolder.instance.appInjector.getEndpointConfig();
    /**
     * Package-private so BaseReactActivity can reach it for back presses and the developer menu.
     */
    ReactInstanceManager reactDelegate;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        logger.debug("onAttach");
        // The root view belongs to this fragment alone, while the instance manager is shared
        // through the Application's reactNativeHost.
        rootView = new ReactRootView(activity);
        reactDelegate = ((App) activity.getApplication())
                .reactNativeHost.getReactInstanceManager();
    }

    @Override
    public void onDetach() {
        logger.debug("onDetach");
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        logger.debug("onDestroy");
        // The JS application is unmounted from the root before the field is cleared.
        rootView.unmountReactApplication();
        rootView = null;
        // Same host check as onResume and onPause; while the host has no instance, the delegate is
        // not told.
        if (((App) getActivity().getApplication()).reactNativeHost.hasInstance()) {
            reactDelegate.onHostDestroy(getActivity());
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        logger.debug("onResume");
        super.onResume();
        if (((App) getActivity().getApplication()).reactNativeHost.hasInstance()) {
            ReactInstanceManager instanceManager = reactDelegate;
            FragmentActivity activity = getActivity();
            // The host activity must implement DefaultHardwareBackBtnHandler, or this cast throws.
            DefaultHardwareBackBtnHandler backHandler = (DefaultHardwareBackBtnHandler) getActivity();
            UiThreadUtil.assertOnUiThread();
            instanceManager.onHostResume(activity, backHandler);
        }
    }

    @Override
    public void onPause() {
        logger.debug("onPause");
        if (((App) getActivity().getApplication()).reactNativeHost.hasInstance()) {
            reactDelegate.onHostPause(getActivity());
        }
        super.onPause();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        logger.debug("onCreateView");
        // Returns the view built in onAttach instead of inflating a layout, so every call hands
        // back the same ReactRootView object.
        return rootView;
    }

    public abstract String getRootNativeId();

    /**
     * Subclasses override this to add props; null means none.
     */
    protected Bundle getExtraProps() {
        return null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        logger.debug("onActivityCreated");
        super.onActivityCreated(savedInstanceState);
        String rootNativeId = getRootNativeId();
        Bundle props = new Bundle();
        props.putString("rootNativeID", rootNativeId);

        // A theme value of 1 gives dark; any other value, 0 included, gives light.
        boolean isNightMode = PrefUtils.getInt("app-theme-config-value", 0) == 1;
        props.putString("themeName", isNightMode ? "dark" : PrefUtils.getInt("app-theme-config-value", 0) == 0 ? "light" : "light");
        props.putString("country", Workspace.getInstance().config.getString("app-country"));
        props.putString("languageCode", Workspace.getInstance().config.getString("app-language"));
        props.putString("queryVersion", endpointConfig.getString("service-client-query-version"));

        // The extras are merged after the base props, so an extra key such as title with the same
        // name as a base key replaces the base value.
        Bundle extraProps = getExtraProps();
        if (extraProps != null) {
            props.putAll(extraProps);
        }

        // The endpoints travel as one nested bundle under serverEndpoints rather than as top-level
        // props.
        Bundle serverEndpoints = new Bundle();
        serverEndpoints.putString("parseEndpoint", endpointConfig.getString("rofmr_parse_server_endpoint"));
        serverEndpoints.putString("apiEndpoint", endpointConfig.getString("rofmr_api_server_endpoint"));
        serverEndpoints.putString("thumbnailServiceEndpoint", endpointConfig.getString("rofmr_thumbnail_services_server_endpoint"));
        serverEndpoints.putString("imageResizeEndpoint", endpointConfig.getString("rofmr_image_resize_server_endpoint"));
        serverEndpoints.putString("geoEndpoint", endpointConfig.getString("rofmr_geo_server_endpoint"));
        serverEndpoints.putString("metaDataEndpoint", endpointConfig.getString("rofmr_meta_data_server_endpoint"));
        serverEndpoints.putString("adsMediationEndpoint", endpointConfig.getString("ads-mediation-endpoint"));
        props.putBundle("serverEndpoints", serverEndpoints);

        // Props built on later calls are discarded once the app has started; only those from the
        // first call reach JS.
        if (!bundleLoaded.get()) {
            rootView.startReactApplication(reactDelegate, rootNativeId, props, null);
            bundleLoaded.set(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Called by sendEvent in BaseReactActivity and by onUserDataUpdated; the event name is the key
     * that JS listeners subscribe to.
     */
    public final void emitEvent(String eventName, @Nullable Map<String, Object> _params) {
        logger.debug("emitEvent: %s", eventName);
        // When reactDelegate.getCurrentReactContext() is null, the event is dropped.
        if (reactDelegate.getCurrentReactContext() != null) {
            reactDelegate.getCurrentReactContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, BridgeConverter.toWritableMap(_params));
        }
    }
}
