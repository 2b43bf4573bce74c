/*
 * Connects the app's banner, interstitial, rewarded-video and offerwall calls to one shared web
 * view, and sends the web view's results back to listeners registered per ad unit. One instance is
 * created lazily through getInstance. Its constructor builds the web view in a Runnable posted to
 * the UI thread, so contextWrapper is null until that Runnable has run. Each load method stores a
 * ListenerHolder in listenerStore under its ad type and demand source name. Each notify method
 * looks the holder up again with the same pair and forwards the event to its typed listener.
 * onResume and onPause point the shared MutableContextWrapper at the current activity and open or
 * close the AdsSession, which is then saved to preferences.
 */
package zalsavel;

import android.app.Activity;
import android.content.IntentFilter;
import android.content.MutableContextWrapper;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ironsource.sdk.ISNAdView.ISNAdView;
import com.ironsource.sdk.controller.IronSourceWebView;
import com.ironsource.sdk.controller.IronSourceWebView$3;
import com.ironsource.sdk.controller.IronSourceWebView$5;
import com.ironsource.sdk.data.AdUnitsState;

import java.util.HashMap;
import java.util.Map;

import zalsavel.AdsEnums.AdType;
import zalsavel.AdsEnums.ControllerState;
import zalsavel.AdsSession.SessionType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdsController implements AdsProvider, BannerProvider, InterstitialProvider,
					    RewardedVideoProvider {
    /**
     * Despite its name, this holds the web view itself. It is set only inside the Runnable posted
     * by the constructor, so any method that dereferences it before that Runnable runs throws
     * NullPointerException. updateConsentInfo is the only method that checks it for null.
     */
    public IronSourceWebView contextWrapper;

    /**
     * Static and shared by every caller. The web view is built on this wrapper, so calling
     * setBaseContext moves the web view to a new activity without rebuilding it.
     */
    private static MutableContextWrapper baseContextWrapper;

    /**
     * Prefix for the names given to banner views in createBannerView.
     */
    private final String sourceName = "SupersonicAds";

    /**
     * Maps each ad type to a map from demand source name to ListenerHolder. The same object is
     * also passed to the web view's constructor.
     */
    private ListenerStore listenerStore;
    /**
     * Set to a launched session by the constructor and cleared by onPause. onResume creates a
     * backFromBG session only when this is null, so it stays null from a pause until the next
     * resume.
     */
    private AdsSession mSession;
    /**
     * Starts at 0 and goes up once per banner view, so the views are named sourceName_0,
     * sourceName_1, and so on.
     */
    private long mAdCounter;
    private static AdsController instance;

    private AdViewBridge mAdViewBridgeUI;

    /**
     * Always passes a logger visibility of 0. initInstance accepts this value but never reads it.
     */
    public static synchronized AdsController getInstance(Activity activity) throws Exception {
	int loggerVisibility = 0;

	return initInstance(activity, loggerVisibility);
    }

    private static synchronized AdsController initInstance(Activity activity, 
	    int loggerVisibility) throws Exception {
	// The first call constructs the controller; later calls only swap the wrapper's base context,
	// so the single instance and its web view carry over from one activity to the next. The method
	// is synchronized so two threads cannot both see null and construct twice. If the constructor
	// throws, instance stays null and the next call tries again.
	if (instance == null) {
	    instance = new AdsController(activity);
	} else
	    // every time we call the initiator we need to update the base context
	    baseContextWrapper.setBaseContext(activity);
	
	return instance;
    }

    private AdsController(Activity activity) throws Exception {
	// Must run first, because onPause later reads preferences through AdsStorage.getInstance.
	AdsStorage.init(activity);
	listenerStore = new ListenerStore();

	int debugMode = AdsUtils.getDebugMode();

	// Debug output is enabled for every debug mode except MODE_0.
	if (AdsEnums.DebugMode.MODE_0.value == debugMode) {
	    AdsConfig.debugEnabled = false;
	} else {
	    AdsConfig.debugEnabled = true;
	}

	baseContextWrapper = new MutableContextWrapper(activity);
	mAdCounter = 0;
	// If the caller is not on the UI thread, this Runnable runs later. The constructor can then
	// return, and mSession can be set, while contextWrapper is still null.
	activity.runOnUiThread(new Runnable() {

	    @Override
	    public void run() {
		contextWrapper = new IronSourceWebView(baseContextWrapper, listenerStore);

		contextWrapper.ʼॱ = new SdkContext(activity.getApplication());
		contextWrapper.ˋˊ = new AppContext(activity.getApplicationContext());

		mAdViewBridgeUI = new AdViewBridge();
		// the web view's listener is created on first use
		if (contextWrapper.ˊᐝ == null) {
		    contextWrapper.ˊᐝ = new IronSourceWebView$3(contextWrapper);
		}
		// The bridge is given the web view's listener, and the web view is given the bridge.
		// Banner views from createBannerView use the same bridge as their delegate, which is how
		// they reach the web view.
		mAdViewBridgeUI.listener = contextWrapper.ˊᐝ;
		contextWrapper.ˊˋ = mAdViewBridgeUI;
		// This receiver object is registered again on every onResume.
		activity.registerReceiver(contextWrapper.ˉ, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
		contextWrapper.setDebugMode(AdsUtils.getDebugMode());
		contextWrapper.ˎ();
	    }
	});

	// The first session is a launched session, which starts when the controller is built.
	mSession = new AdsSession(activity, SessionType.launched);
    }

    /** interstitial implementation **/
    @Override
    public void loadInterstitial(String mediation, String providerSettings, 
	    String interstitialDemandSourceName, Map<String, String> serverParams, InterstitialListener listener) {
	ListenerStore listenerStore = this.listenerStore;
	AdType type = AdType.Interstitial;
	ListenerHolder listenerHolder = new ListenerHolder(interstitialDemandSourceName, serverParams,
		listener);

	// The holder is registered before the web view is called, so callbacks for this name can find
	// it. If the name is empty, nothing is registered, yet the holder still goes to the web view
	// and later notify calls find nothing. Loading the same name again replaces the earlier holder
	// and its listener.
	if (!TextUtils.isEmpty(interstitialDemandSourceName)) {
	    Map<String, ListenerHolder> holders = listenerStore.getListeners(type);
	    if (holders != null) {
		holders.put(interstitialDemandSourceName, listenerHolder);
	    }
	}

	contextWrapper.ˊ(mediation, providerSettings,
		listenerHolder, this);
    }

    @Override
    public void loadInterstitial(JSONObject adapterJson) {
	// optString returns an empty string when the key is missing, which skips both the parameter
	// and the holder lookup below.
	String interstitialDemandSourceName = adapterJson.optString("demandSourceName");

	IronSourceWebView webView = contextWrapper;
	Map<String, String> params = new HashMap<>();
	if (!TextUtils.isEmpty(interstitialDemandSourceName)) {
	    params.put("demandSourceName", interstitialDemandSourceName);
	}
	String paramsString = webView.ˏ(params);

	// the web view keeps its own listener store
	ListenerStore webViewListenerStore = webView.ʿ;
	ListenerHolder holder = null;
	if (!TextUtils.isEmpty(interstitialDemandSourceName)) {
	    Map<String, ListenerHolder> holders = webViewListenerStore.getListeners(AdType.Interstitial);
	    if (holders != null) {
		holder = holders.get(interstitialDemandSourceName);
	    }
	}

	// The web view is asked to load unless a holder for this name is already marked loaded. For
	// example, with name "A" and no holder, "A" is added to the state list and the
	// loadInterstitial script is sent. If "A" is already loaded, a task is posted to the web
	// view's handler, but only when the call on the Interstitial type name returns true.
	if (!(holder != null && holder.loaded)) {
	    AdUnitsState state = webView.ʽॱ;
	    // The indexOf check keeps each name in the list only once across repeated loads.
	    if (!TextUtils.isEmpty(interstitialDemandSourceName)
		    && state.ʽ.indexOf(interstitialDemandSourceName) == -1) {
		state.ʽ.add(interstitialDemandSourceName);
	    }
	    webView.ˎ(IronSourceWebView.ˊ("loadInterstitial", paramsString,
		    "onLoadInterstitialSuccess", "onLoadInterstitialFail"));
	} else if (webView.ॱ(AdType.Interstitial.toString())) {
	    IronSourceWebView$5 loadedTask = new IronSourceWebView$5(webView, interstitialDemandSourceName);
	    webView.ˈ.post(loadedTask);
	}
    }

    @Override
    public boolean isInterstitialReady(String interstitialDemandSourceName) {
	// Uses the web view's listener store, as the JSON loadInterstitial does, rather than the store
	// that the load methods with listeners write to.
	ListenerStore listenerStore = contextWrapper.ʿ;
	AdType type = AdType.Interstitial;
	ListenerHolder holder = null; // will hold ListenerHolder that match
				      // demandSourceName
				      // or null if there is no match

	if (!TextUtils.isEmpty(interstitialDemandSourceName)) {
	    Map<String, ListenerHolder> holders = listenerStore.getListeners(type);
	    if (holders != null) {
		holder = holders.get(interstitialDemandSourceName);
	    }
	}

	boolean result = false;
	// An empty name, an unknown name or an unloaded holder all give false.
	result = (holder != null && holder.loaded);

	return result;
    }

    @Override
    public void showInterstitial(JSONObject adapterJson) {
	IronSourceWebView webView = contextWrapper;
	webView.ˎ(webView.ˏ(AdType.Interstitial, adapterJson));
    }


    /** rewarded video implementation **/

    @Override
    public void loadRewardedVideo(String mediation, String providerSettings,
	    String rewardedVideoDemandSourceName, Map<String, String> serverParams,
	    RewardedVideoListener listener) {

	ListenerStore listenerStore = this.listenerStore;
	AdType type = AdType.RewardedVideo;
	ListenerHolder listenerHolder = new ListenerHolder(rewardedVideoDemandSourceName, serverParams,
		listener);


	// Uses the same registration rule as loadInterstitial: an empty name is not stored, and a
	// repeated name replaces the earlier holder.
	if (!TextUtils.isEmpty(rewardedVideoDemandSourceName)) {
	    Map<String, ListenerHolder> holders = listenerStore.getListeners(type);
	    if (holders != null) {
		holders.put(rewardedVideoDemandSourceName, listenerHolder);
	    }
	}

	contextWrapper.ॱ(mediation, providerSettings, 
		listenerHolder, this);
    }

    @Override
    public void showRewardedVideo(JSONObject adapterJson) {
	IronSourceWebView webView = contextWrapper;
	webView.ˎ(webView.ˏ(AdType.RewardedVideo, adapterJson));
    }

    /** offerwall implementation **/

    @Override
    public void getOfferWallCredits(String mediation, String providerSettings,
	    Map<String, String> offerWallSettings, OfferWallListener listener) {

	contextWrapper.ॱ(mediation, providerSettings, 
		offerWallSettings, listener);
    }

    @Override
    public void showOfferWall(Map<String, String> offerWallSettings) {

	IronSourceWebView webView = contextWrapper;
	// The settings are stored on the web view before the show script is sent.
	webView.ˏ = offerWallSettings;
	webView.ˎ(IronSourceWebView.ˏ("showOfferWall", "onShowOfferWallSuccess", "onShowOfferWallFail"));
    }

    @Override
    public void getOfferWallCreditsStatus(String mediation,
	    String providerSettings, OfferWallListener listener) {

	contextWrapper.ˊ(mediation, providerSettings, listener);
    }

    /** common implementation **/

    @Override
    public void onResume(Activity activity) {
	// The wrapper is pointed at the resuming activity first, so the web view works against it.
	baseContextWrapper.setBaseContext(activity);

	IronSourceWebView webView = contextWrapper;
	// enterForeground is sent only when the controller is Ready; in any other state it is skipped,
	// not queued.
	if (webView.ᐝॱ == ControllerState.Ready) {
	    webView.ˎ(IronSourceWebView.ʻ("enterForeground"));
	}
	activity.registerReceiver(contextWrapper.ˉ, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));

	// On the first resume after construction, mSession still holds the launched session, so no new
	// one is made. After onPause has cleared it, a backFromBG session starts here.
	if (mSession == null) {
	    mSession = new AdsSession(activity, SessionType.backFromBG);
	}
    }

    /******** Major lifecycle events ********/
    @Override
    public void onPause(Activity activity) {
	// Everything is wrapped so that a failure while saving the session does not reach the
	// activity's lifecycle. The failure is printed and reported instead.
	try {
	    
	    IronSourceWebView webView = contextWrapper;
	    if (webView.ᐝॱ == ControllerState.Ready) {
		webView.ˎ(IronSourceWebView.ʻ("enterBackground"));
	    }
	    contextWrapper.ˎ(activity);
	    if (mSession != null) {
		// The end time must be set before the fields are copied into JSON below.
		mSession.sessionEndTime = AdsUtils.getCurrentTime().longValue();
		AdsStorage storage = AdsStorage.getInstance();
		AdsSession session = mSession;
		// Sessions are recorded unless register_sessions has been saved as false; a missing key
		// counts as true.
		if (storage.preferences.getBoolean("register_sessions", true)) {
		    JSONObject sessionJson = new JSONObject();
		    try {
			sessionJson.put("sessionStartTime", session.sessionStartTime);
			sessionJson.put("sessionEndTime", session.sessionEndTime);
			sessionJson.put("sessionType", session.sessionType);
			sessionJson.put("connectivity", session.connectivity);
		    } catch (JSONException e) {
			// the session is stored with whatever fields were added
		    }
		    // The new session is appended to the stored array, and the whole array is written back
		    // under "sessions". commit writes to preferences synchronously.
		    JSONArray sessions = storage.getSessions();
		    sessions.put(sessionJson);
		    SharedPreferences.Editor editor = storage.preferences.edit();
		    editor.putString("sessions", sessions.toString());
		    editor.commit();
		}
		// Cleared even when sessions are not recorded, so the next onResume always starts a
		// backFromBG session.
		mSession = null;
	    }

	} catch (Exception e) {
	    e.printStackTrace();

	    /* log exception */
	    LogTask log = new LogTask();
	    // The report's query carries only the name of the method in the top frame of the stack
	    // trace.
	    log.execute("https://www.supersonicads.com/mobile/sdk5/log?method="
		    + e.getStackTrace()[0].getMethodName());

	}
    }

    @Override
    public void notifyInitSuccess(AdType adType, String demandsourceName,
	    InitInfo initInfo) {

	// Each notify method repeats this lookup. It works only if the holder under a given ad type
	// was registered by the matching load method, because the listener is cast to that type's
	// interface.
	ListenerHolder holder = null;
	if (!TextUtils.isEmpty(demandsourceName)) {
	    holder = getListener(adType, demandsourceName);
	}

	if (holder != null) {
	    // Success sets status 2 here; notifyInitFailed sets 3. The status is set before the
	    // listener is called.
	    holder.setStatus(2);  
	    if (adType == AdType.RewardedVideo) {
		RewardedVideoListener listener = (holder == null) ? null : 
		    (RewardedVideoListener) holder.listener;
		if (listener != null) {
		    listener.onRVInitSuccess(initInfo);
		}

	    } else if (adType == AdType.Interstitial) {
		InterstitialListener listener = (holder == null) ? null : 
		    (InterstitialListener) holder.listener;
		if (listener != null) {
		    listener.onInterstitialInitSuccess();
		}

	    } else if (adType == AdType.Banner) {
		BannerListener listener = (holder == null) ? null : 
		    (BannerListener) holder.listener;
		if (listener != null) {
		    listener.onBannerInitSuccess();
		}
	    }
	}
    }

    @Override
    public void notifyInitFailed(AdType adType, String demandsourceName, 
	    String description) {
	
	ListenerHolder holder = null;
	if (!TextUtils.isEmpty(demandsourceName)) {
	    holder = getListener(adType, demandsourceName);
	}

	if (holder != null) {
	    // Set before the failure callback, which mirrors notifyInitSuccess.
	    holder.setStatus(3);  
	    if (adType == AdType.RewardedVideo) {
		RewardedVideoListener listener = (holder == null) ? null : 
		    (RewardedVideoListener) holder.listener;
		if (listener != null) {
		    listener.onRVInitFail(description);
		}
	    } else if (adType == AdType.Interstitial) {
		InterstitialListener listener = (holder == null) ? null : 
		    (InterstitialListener) holder.listener;
		if (listener != null) {
		    listener.onInterstitialInitFailed(description);
		}

	    } else if (adType == AdType.Banner) {
		BannerListener listener = (holder == null) ? null : 
		    (BannerListener) holder.listener;
		if (listener != null) {
		    listener.onBannerInitFailed(description);
		}
	    }
	}
    }
    
    @Override
    public void notifyRewardedVideoNoMoreOffers(String rewardedVideoDemandSourceName) {
	AdType adType = AdType.RewardedVideo;
	ListenerHolder holder = null;
	if (!TextUtils.isEmpty(rewardedVideoDemandSourceName)) {
	    holder = getListener(adType, rewardedVideoDemandSourceName);
	}

	// An event for an unregistered or empty name is dropped silently.
	if (holder != null) {
	    RewardedVideoListener listener = (holder == null) ? null : 
		    (RewardedVideoListener) holder.listener;
	    if (listener != null) {
		listener.onRVNoMoreOffers();
	    }
	}
    }
    
    @Override
    public void notifyRewardedVideoCredited(String rewardedVideoDemandSourceName, int creditAmount) {
	AdType adType = AdType.RewardedVideo;
	ListenerHolder holder = null;
	if (!TextUtils.isEmpty(rewardedVideoDemandSourceName)) {
	    holder = getListener(adType, rewardedVideoDemandSourceName);
	}

	if (holder != null) {
	    RewardedVideoListener listener = (holder == null) ? null : 
		    (RewardedVideoListener) holder.listener;
	    if (listener != null) {
		// The credit amount is passed to the listener unchanged.
		listener.onRVAdCredited(creditAmount);
	    }
	}
    }

    @Override
    public void notifyAdClosed(AdType adType, String demandsourceName) {
	ListenerHolder holder = null;
	if (!TextUtils.isEmpty(demandsourceName)) {
	    holder = getListener(adType, demandsourceName);
	}

	if (holder != null) {
	    // Close events for any type other than rewarded video and interstitial, such as Banner,
	    // find a holder but reach no listener.
	    if (adType == AdType.RewardedVideo) {
		RewardedVideoListener listener = (holder == null) ? null : 
		    (RewardedVideoListener) holder.listener;
		if (listener != null) {
		    listener.onRVAdClosed();
		}
	    } else if (adType == AdType.Interstitial) {
		InterstitialListener listener = (holder == null) ? null : 
		    (InterstitialListener) holder.listener;
		if (listener != null) {
		    listener.onInterstitialClose();
		}
	    }
	}
    }

    @Override
    public void notifyRewardedVideoShowFailed(String rewardedVideoDemandSourceName, String message) {
	AdType adType = AdType.RewardedVideo;
	ListenerHolder holder = null;
	if (!TextUtils.isEmpty(rewardedVideoDemandSourceName)) {
	    holder = getListener(adType, rewardedVideoDemandSourceName);
	}

	if (holder != null) {
	    RewardedVideoListener listener = (holder == null) ? null : 
		    (RewardedVideoListener) holder.listener;
	    if (listener != null) {
		listener.onRVShowFail(message);
	    }
	}
    }

    @Override
    public void notifyAdClicked(AdType adType, String demandsourceName) {
	ListenerHolder holder = null;
	if (!TextUtils.isEmpty(demandsourceName)) {
	    holder = getListener(adType, demandsourceName);
	}
	
	// Only this method and the init methods forward events to banner listeners; the ad-type
	// branches differ in which listener method they call.
	if (holder != null) {
	    if (adType == AdType.RewardedVideo) {
		RewardedVideoListener listener = (holder == null) ? null : 
		    (RewardedVideoListener) holder.listener;
		if (listener != null) {
		    listener.onRVAdClicked();
		}
	    } else if (adType == AdType.Interstitial) {
		InterstitialListener listener = (holder == null) ? null : 
		    (InterstitialListener) holder.listener;
		if (listener != null) {
		    listener.onInterstitialClick();
		}
	    } else if (adType == AdType.Banner) {
		BannerListener listener = (holder == null) ? null : 
		    (BannerListener) holder.listener;
		if (listener != null) {
		    listener.onBannerClick();
		}

	    }
	}

    }

    @Override
    public void notifyEventReceived(AdType adType, String demandsourceName, String eventName, 
	    JSONObject eventData) {
	ListenerHolder holder = null;
	try {
	    if (!TextUtils.isEmpty(demandsourceName)) {
		holder = getListener(adType, demandsourceName);
	    }
	    
	    if (holder != null) {
		if (adType == AdType.Interstitial) {
		    InterstitialListener listener = (holder == null) ? null : 
			    (InterstitialListener) holder.listener;
		    if (listener != null) {
			// The demand source name is written into the caller's eventData object itself before
			// it is forwarded, so eventData must not be null. Only a JSONException is caught here.
			eventData.put("demandSourceName", demandsourceName);
			listener.onInterstitialEventNotificationReceived(eventName, eventData);
		    }

		}
		else if (adType == AdType.RewardedVideo) {
		    RewardedVideoListener listener = (holder == null) ? null : 
			    (RewardedVideoListener) holder.listener;
		    if (listener != null) {
			eventData.put("demandSourceName", demandsourceName);
			listener.onRVEventNotificationReceived(eventName, eventData);
		    }
		}
	    }

	} catch (JSONException e) {
	    e.printStackTrace();
	}
    }

    @Override
    public void notifyAdOpened(AdType adType, String demandsourceName) {
	ListenerHolder holder = null;
	if (!TextUtils.isEmpty(demandsourceName)) {
	    holder = getListener(adType, demandsourceName);
	}

	if (holder != null) {
	    // Open events for banners are not forwarded.
	    if (adType == AdType.Interstitial) {
		InterstitialListener listener = (holder == null) ? null : 
		    (InterstitialListener) holder.listener;
		if (listener != null) {
		    listener.onInterstitialOpen();
		}
	    } else if (adType == AdType.RewardedVideo) {
		RewardedVideoListener listener = (holder == null) ? null : 
		    (RewardedVideoListener) holder.listener;
		if (listener != null) {
		    listener.onRVAdOpened();
		} 
	    } 
	}
    }

    @Override
    public void notifyInterstitialLoadSuccess(String interstitialDemandSourceName) {
	AdType adType = AdType.Interstitial;
	ListenerHolder holder = null;
	if (!TextUtils.isEmpty(interstitialDemandSourceName)) {
	    holder = getListener(adType, interstitialDemandSourceName);
	}

	if (holder != null) {
	    InterstitialListener listener = (holder == null) ? null : 
		    (InterstitialListener) holder.listener;
	    if (listener != null) {
		    listener.onInterstitialLoadSuccess();
	    }
	}
    }

    @Override
    public void notifyInterstitialLoadFailed(String interstitialDemandSourceName,
	    String description) {
	
	AdType adType = AdType.Interstitial;
	ListenerHolder holder = null;
	if (!TextUtils.isEmpty(interstitialDemandSourceName)) {
	    holder = getListener(adType, interstitialDemandSourceName);
	}

	if (holder != null) {
	    InterstitialListener listener = (holder == null) ? null : 
		    (InterstitialListener) holder.listener;
	    if (listener != null) {
		    listener.onInterstitialLoadFailed(description);
	    }
	}
	
    }

    @Override
    public void notifyInterstitialShowSuccess(String interstitialDemandSourceName) {
	AdType adType = AdType.Interstitial;
	ListenerHolder holder = null;
	if (!TextUtils.isEmpty(interstitialDemandSourceName)) {
	    holder = getListener(adType, interstitialDemandSourceName);
	}

	if (holder != null) {
	    InterstitialListener listener = (holder == null) ? null : 
		    (InterstitialListener) holder.listener;
	    if (listener != null) {
		listener.onInterstitialShowSuccess();
	    }
	}
    }

    @Override
    public void notifyInterstitialShowFailed(String interstitialDemandSourceName,
	    String description) {
	AdType adType = AdType.Interstitial;
	ListenerHolder holder = null;
	if (!TextUtils.isEmpty(interstitialDemandSourceName)) {
	    holder = getListener(adType, interstitialDemandSourceName);
	}

	if (holder != null) {
	    InterstitialListener listener = (holder == null) ? null : 
		    (InterstitialListener) holder.listener;
	    if (listener != null) {
		listener.onInterstitialShowFailed(description);
	    }
	}
    }

    /**
     * A two-step lookup, first by ad type and then by name. It returns null for an empty name, a
     * type with no map, or a name that was never registered. The banner notify methods depend on
     * this check because they have no empty check of their own.
     */
    private ListenerHolder getListener(AdType adType, String demandSourceName) {
	ListenerStore listenerStore = this.listenerStore;
	ListenerHolder holder = null;

	if (!TextUtils.isEmpty(demandSourceName)) {
	    Map<String, ListenerHolder> holders = listenerStore.getListeners(adType);
	    if (holders != null) {
		holder = holders.get(demandSourceName);
	    }
	}
	return holder;
    }

    @Override
    public void setAdPriority(String adTypeName, String adUnitId, int priority) {
	if (!TextUtils.isEmpty(adTypeName) && !TextUtils.isEmpty(adUnitId)) {	
	    // An unknown type name gives null and nothing changes. A priority can only be set on a
	    // holder already registered by a load call.
	    AdType adType = AdsUtils.getAdType(adTypeName);
	    if (adType != null) {
		ListenerHolder holder = getListener(adType, adUnitId);
		if (holder != null) {
		    holder.priority = priority;
		}
	    }
	}
    }

    @Override
    public void updateConsentInfo(JSONObject consentInfo) {

	if (contextWrapper != null) {
	    IronSourceWebView webView = contextWrapper;
	    // A null consentInfo is passed on as a null argument, not as an empty object.
	    String script = IronSourceWebView.ˏ("updateConsentInfo",
		    consentInfo != null ? consentInfo.toString() : null);
	    // queue the call until the controller is ready
	    if (!ControllerState.Ready.equals(webView.ᐝॱ) && IronSourceWebView.ˊ("updateConsentInfo")) {
		webView.ˊˊ.add(script);
	    } else {
		webView.ˎ(script);
	    }
	}
    }

    /******** Banner Implementation ********/
    @Override
    public void loadBanner(String mediation, String providerSettings,
	    String bannerDemandSourceName, Map<String, String> serverParams,
	    BannerListener listener) {

	ListenerStore listenerStore = this.listenerStore;
	AdType type = AdType.Banner;
	ListenerHolder listenerHolder = new ListenerHolder(bannerDemandSourceName, serverParams,
		listener);

	// Uses the same registration rule as the other load methods, so banner callbacks need a
	// non-empty name.
	if (!TextUtils.isEmpty(bannerDemandSourceName)) {
	    Map<String, ListenerHolder> holders = listenerStore.getListeners(type);
	    if (holders != null) {
		holders.put(bannerDemandSourceName, listenerHolder);
	    }
	}

	contextWrapper.ˎ(mediation, providerSettings,
		listenerHolder, this);
    }

    @Override
    public ISNAdView createBannerView(Activity activity, BannerViewListener listener) {
	ISNAdView adView;
	// The name is built before the counter goes up, so the first view gets suffix _0 and the
	// second gets _1.
	String versionName = sourceName + "_" + Long.toString(mAdCounter);
	mAdCounter++;
	adView = new ISNAdView(activity, versionName, listener);
	// The bridge keeps only the most recent view, so creating a second banner replaces its
	// reference to the first.
	mAdViewBridgeUI.adView = adView;
	adView.setControllerDelegate(mAdViewBridgeUI);
	return adView;
    }
    
    @Override
    public void notifyBannerLoadSuccess(String adUnitId) {
	
	AdType adType = AdType.Banner;
	// No empty-name check is needed here, because getListener returns null for an empty name.
	ListenerHolder holder = getListener(adType, adUnitId);

	if (holder != null) {
	    BannerListener listener = (holder == null) ? null : 
		    (BannerListener) holder.listener;
	    if (listener != null) {
		listener.onBannerLoadSuccess();
	    }
	}
    }

    @Override
    public void notifyBannerLoadFailed(String adUnitId, String description) {

	AdType adType = AdType.Banner;
	ListenerHolder holder = getListener(adType, adUnitId);

	if (holder != null) {
	    BannerListener listener = (holder == null) ? null : 
		    (BannerListener) holder.listener;
	    if (listener != null) {
		// The failure description from the web view is passed to the listener unchanged.
		listener.onBannerLoadFail(description);
	    }
	}
    }

    @Override
    public void loadBannerFromJson(JSONObject adapterJson) {
	// A null JSON is ignored without any callback. No listener is registered here, so results
	// reach a listener only if loadBanner registered one under the same name.
	if (adapterJson != null) {
 	    contextWrapper.ˎ(IronSourceWebView.ˊ("loadBanner", adapterJson.toString(),
		    "onLoadBannerSuccess", "onLoadBannerFail"));
	}
    }
}
