/*
 * Builds the screen where the user picks a way to earn rocks, and routes each pick to the matching
 * offer provider. onCreate binds the views, starts the offer and reward managers, and registers
 * the providers by name. It then fills the list: the daily bonus first when a stored flag allows
 * it, then the network offers that reflectively loaded settings enable, sorted with
 * OfferComparator, then the survey row. Lifecycle events and activity results go to providers that
 * implement LifecycleOfferProvider. A tap on a provider that is not ready is stored in
 * pendingProviderName and handled by a one-second polling handler or by onProviderConnected,
 * whichever comes first.
 */
package com.zalsavel.mangarock.android.screens.earn_rocks;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.R;
import com.zalsavel.mangarock.android.repository.AccountRepository;
import com.zalsavel.mangarock.android.repository.RepositoryManager;
import com.zalsavel.mangarock.android.screens.BaseActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import zalsavel.App2;
import zalsavel.AdscendProvider;
import zalsavel.AlertUtils;
import zalsavel.BalanceCallback;
import zalsavel.CancelAction;
import zalsavel.ClassLookup;
import zalsavel.ClickListener;
import zalsavel.DialogUtils;
import zalsavel.EarnCallback;
import zalsavel.LifecycleOfferProvider;
import zalsavel.Logger2;
import zalsavel.NativeXProvider;
import zalsavel.NegativeAction;
import zalsavel.Offer;
import zalsavel.OfferAdapter;
import zalsavel.OfferCallback;
import zalsavel.OfferComparator;
import zalsavel.OfferManager;
import zalsavel.OfferProvider;
import zalsavel.PositiveAction;
import zalsavel.ProfileQuery;
import zalsavel.ProviderCallback;
import zalsavel.RecyclerHelper;
import zalsavel.RewardManager;
import zalsavel.RockUtils;
import zalsavel.SupersonicProvider;
import zalsavel.TapjoyProvider;

public class EarnMoreRocksActivity extends BaseActivity implements BalanceCallback, EarnCallback, OfferCallback, ProviderCallback {

    private static final byte[] STRING_DATA = {124, 89, 7, -30, 9, 13, -11, 9, 7, 26, -6, 16, 0, 17, 14, -62, 62, -17};
    private static int decoderSeed = 97;
    private static final Logger2 logger = Logger2.getInstance().withTag("EarnMoreRocks");
    /**
     * Polls until the pending provider is ready. It is created in onCreate and holds this activity
     * only through a weak reference.
     */
    private ProviderHandler handler;
    public OfferManager offerManager;
    public OfferAdapter offerAdapter;
    public RewardManager rewardManager;
    /**
     * Name of the provider tapped while not ready. It is cleared once that provider is
     * shown. onProviderConnected shows a provider only when its name matches this.
     */
    private String pendingProviderName;
    /**
     * Providers keyed by getName(), so registering two with the same name keeps only the last one.
     * onOfferClicked and the handler both look providers up by this key.
     */
    private Map<String, OfferProvider> providers = new HashMap<>();
    /**
     * Filled by ButterKnife.bind in onCreate, so these fields are null before that call.
     */
    @Bind(R.id.recycler_view) RecyclerView mRecyclerView;
    @Bind(R.id.progress_bar) ProgressBar mProgressBar;
    @Bind(R.id.swipe_refresh_layout) SwipeRefreshLayout mSwipeRefreshLayout;

    // Decodes an obfuscated string from STRING_DATA.
    private static String decodeString(byte lengthKey, byte offsetKey, short valueKey) {
        // Deltas are read from index 4 - 4*offsetKey onward. The first output byte is the start
        // value itself, and each later byte adds the next delta minus 8.
        int index = 4 - offsetKey * 4;
        int outIndex = 0;
        int value = valueKey * 2 + 110;
        byte[] data = STRING_DATA;
        // A lengthKey of 7 gives a one-byte result. Above 7 the allocation or the first write
        // throws, since the loop writes before it checks the length.
        int length = 15 - lengthKey * 2;
        byte[] result = new byte[length];
        if (data == null) {
            index++;
            value = value + length - 8;
        }
        while (true) {
            result[outIndex++] = (byte) value;
            if (outIndex == length) {
                // The hibyte argument of this String constructor is 0, so each byte becomes a char
                // holding that byte in its low eight bits.
                return new String(result, 0);
            }
            byte delta = data[index];
            index++;
            value = value + delta - 8;
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the throwable is rethrown as it is and checked
        // exceptions need no throws clause. Callers write throw sneakyThrow(...) so the compiler
        // sees that path end.
        throw (T) thrown;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.earn_rocks_menu_earn_more_rocks);
        setContentView(R.layout.activity_earn_more_rocks);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Must run before the uses of mSwipeRefreshLayout and mRecyclerView below, because it is
        // what assigns those fields.
        ButterKnife.bind(this);

        handler = new ProviderHandler(this);

        // Both managers get init and then attach with this activity. onDestroy releases them, and
        // onPause and onResume forward to offerManager's agent when it is set.
        offerManager = new OfferManager();
        offerManager.init(this);
        offerManager.attach(this);
        rewardManager = new RewardManager();
        rewardManager.init(this);
        rewardManager.attach(this);

        // Each call creates a provider, points its earn, offer and provider callbacks at this
        // activity, and stores it in providers under its name.
        registerProvider(SupersonicProvider.class);
        registerProvider(TapjoyProvider.class);
        registerProvider(NativeXProvider.class);
        registerProvider(AdscendProvider.class);

        // Pull-to-refresh is switched off for this screen.
        mSwipeRefreshLayout.setEnabled(false);

        RecyclerHelper recyclerHelper;
        RecyclerHelper taggedHelper;
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        // 8 dp is converted to pixels for the current density (16 px at density 2.0) and used as
        // bottom padding. With clipping off, rows scroll through the padded area instead of being
        // cut at its edge.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        mRecyclerView.setPadding(0, 0, 0, padding);
        mRecyclerView.setClipToPadding(false);
        // A helper already stored on the view under this tag id is reused, otherwise a new one is
        // made. Either way its click listener is set to one bound to this activity.
        taggedHelper = (RecyclerHelper) mRecyclerView.getTag(2131689479);

        recyclerHelper = taggedHelper == null ? new RecyclerHelper(mRecyclerView) : taggedHelper;
        recyclerHelper.listener = new ClickListener(this);

        List<Offer> offersList = new ArrayList<>();

        String title;
        String description;
        String callToAction;

        // The daily bonus row is added first. The flag defaults to true when absent, so the row
        // shows until false is stored.
        if (App2.instance.appComponent.getSharedPreferences().getBoolean("w2ypKBCSYyKIXCZCdRLd1bSSPfekc1dMHYsJUvwP", true)) {
            title = getString(R.string.earn_rocks_dailybonus_title);
            description = getString(R.string.earn_rocks_dailybonus_getreward, RockUtils.getRockReward());
            callToAction = getString(R.string.earn_rocks_claim_this_now);
            offersList.add(new Offer(R.drawable.ic_offer_daily_bonus, title, description, callToAction, Offer.Type.DAILY));
        }
        // Network offers are collected in their own list so sorting them cannot move the daily
        // bonus or survey rows.
        List<Offer> networkOffers = new ArrayList<>();

        // Each network's availability and priority come from a reflectively loaded class.
        boolean showSupersonic;
        try {
            byte seed = STRING_DATA[12];
            // Method.invoke wraps anything the called method throws in InvocationTargetException.
            // getCause unwraps it before the rethrow, and any failure here aborts onCreate.
            showSupersonic = (Boolean) ClassLookup.lookup(decodeString(seed, seed, seed)).getMethod("\u318d", null).invoke(null, null);
        } catch (Throwable e) {
            throw sneakyThrow(e.getCause());
        }
        if (showSupersonic) {
            title = getString(R.string.earn_rocks_network_offer, "Supersonic");
            description = getString(R.string.earn_rocks_get_more_rocks);
            int type = Offer.Type.SUPERSONIC;
            int priority;
            try {
                byte seed = STRING_DATA[12];
                priority = (Integer) ClassLookup.lookup(decodeString(seed, seed, seed)).getMethod("\u1da5", null).invoke(null, null);
            } catch (Throwable e) {
                throw sneakyThrow(e.getCause());
            }
            // Network rows use the constructor that takes a name and a priority in place of a
            // call-to-action text.
            networkOffers.add(new Offer(R.drawable.ic_offer_supersonic, "Supersonic", title, description, type, priority));
        }
        boolean showTapjoy;
        try {
            byte seed = STRING_DATA[12];
            showTapjoy = (Boolean) ClassLookup.lookup(decodeString(seed, seed, seed)).getMethod("\u141d\u02cb", null).invoke(null, null);
        } catch (Throwable e) {
            throw sneakyThrow(e.getCause());
        }
        if (showTapjoy) {
            title = getString(R.string.earn_rocks_network_offer, "Tapjoy");
            description = getString(R.string.earn_rocks_get_more_rocks);
            int type = Offer.Type.TAPJOY;
            int priority;
            try {
                byte seed = STRING_DATA[12];
                priority = (Integer) ClassLookup.lookup(decodeString(seed, seed, seed)).getMethod("\u1427", null).invoke(null, null);
            } catch (Throwable e) {
                throw sneakyThrow(e.getCause());
            }
            networkOffers.add(new Offer(R.drawable.ic_offer_tapjoy, "Tapjoy", title, description, type, priority));
        }
        boolean showNativeX;
        try {
            byte seed = STRING_DATA[12];
            showNativeX = (Boolean) ClassLookup.lookup(decodeString(seed, seed, seed)).getMethod("\u1428", null).invoke(null, null);
        } catch (Throwable e) {
            throw sneakyThrow(e.getCause());
        }
        if (showNativeX) {
            title = getString(R.string.earn_rocks_network_offer, "NativeX");
            description = getString(R.string.earn_rocks_get_more_rocks);
            int type = Offer.Type.NATIVEX;
            int priority;
            try {
                byte seed = STRING_DATA[12];
                priority = (Integer) ClassLookup.lookup(decodeString(seed, seed, seed)).getMethod("\ua4f8", null).invoke(null, null);
            } catch (Throwable e) {
                throw sneakyThrow(e.getCause());
            }
            networkOffers.add(new Offer(R.drawable.ic_offer_nativex, "NativeX", title, description, type, priority));
        }
        boolean showAdscend;
        try {
            byte seed = STRING_DATA[12];
            showAdscend = (Boolean) ClassLookup.lookup(decodeString(seed, seed, seed)).getMethod("\u1fbe\u0971", null).invoke(null, null);
        } catch (Throwable e) {
            throw sneakyThrow(e.getCause());
        }
        if (showAdscend) {
            title = getString(R.string.earn_rocks_network_offer, "Adscend Media");
            description = getString(R.string.earn_rocks_get_more_rocks);
            int type = Offer.Type.ADSCEND;
            int priority;
            try {
                byte seed = STRING_DATA[12];
                priority = (Integer) ClassLookup.lookup(decodeString(seed, seed, seed)).getMethod("\ua71f", null).invoke(null, null);
            } catch (Throwable e) {
                throw sneakyThrow(e.getCause());
            }
            networkOffers.add(new Offer(R.drawable.ic_offer_adscend, "Adscend Media", title, description, type, priority));
        }
        // Only the network rows are sorted, and they then follow the daily bonus row if it is
        // present.
        Collections.sort(networkOffers, OfferComparator.comparator());
        offersList.addAll(networkOffers);
        boolean showSurvey;
        try {
            byte seed = STRING_DATA[12];
            showSurvey = (Boolean) ClassLookup.lookup(decodeString(seed, seed, seed)).getMethod("\u0640", null).invoke(null, null);
        } catch (Throwable e) {
            throw sneakyThrow(e.getCause());
        }
        if (showSurvey) {
            title = getString(R.string.earn_rocks_free_rocks_by_surveys);
            description = getString(R.string.earn_rocks_free_rocks_by_surveys_hint);
            callToAction = getString(R.string.earn_rocks_get_free_rocks_from_surveys);
            // When enabled, the survey row always comes last in the list.
            offersList.add(new Offer(R.drawable.ic_offer_survey, title, description, callToAction, Offer.Type.SURVEY));
        }

        offerAdapter = new OfferAdapter(offersList);
        mRecyclerView.setAdapter(offerAdapter);
        // The list is built synchronously, so the progress bar is hidden as soon as the adapter is
        // set.
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Managers are released and providers are told to destroy before super.onDestroy, while
        // the activity is still intact.
        offerManager.release();
        rewardManager.release();

        if (providers != null) {
            for (OfferProvider offerProvider : providers.values()) {
                if (offerProvider instanceof LifecycleOfferProvider) {
                    ((LifecycleOfferProvider) offerProvider).onDestroy();
                }
            }
        }

        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result goes to each lifecycle provider, whatever its request code.
        if (providers != null) {
            for (OfferProvider offerProvider : providers.values()) {
                if (offerProvider instanceof LifecycleOfferProvider) {
                    ((LifecycleOfferProvider) offerProvider).onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    protected void onPause() {
        // Agent and providers are paused before super.onPause. In onResume they resume after
        // super.onResume.
        if (offerManager != null && offerManager.agent != null) offerManager.agent.onPause(this);
        if (providers != null) {
            for (OfferProvider offerProvider : providers.values()) {
                if (offerProvider instanceof LifecycleOfferProvider) {
                    ((LifecycleOfferProvider) offerProvider).onPause(this);
                }
            }
        }

        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (offerManager != null && offerManager.agent != null) offerManager.agent.onResume(this);
        if (providers != null) {
            for (OfferProvider offerProvider : providers.values()) {
                if (offerProvider instanceof LifecycleOfferProvider) {
                    ((LifecycleOfferProvider) offerProvider).onResume(this);
                }
            }
        }
        // This check runs on every resume. A signed-out user gets a sign-in alert. A signed-in
        // user with an incomplete profile gets a dialog for their region, with positive, negative
        // and cancel actions bound to this activity.
        AccountRepository accountRepository = RepositoryManager.getInstance().getAccountRepository();
        if (!accountRepository.isSignedIn()) {
            AlertUtils.show(this, true, R.string.please_sign_in);
        } else if (!accountRepository.isProfileComplete()) {
            DialogUtils.showAlert(this, accountRepository.getRegion(), new PositiveAction(this), new NegativeAction(this), new CancelAction(this));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Start and stop reach only providers that implement LifecycleOfferProvider. Other
        // providers get no lifecycle calls.
        if (providers != null) {
            for (OfferProvider offerProvider : providers.values()) {
                if (offerProvider instanceof LifecycleOfferProvider) {
                    ((LifecycleOfferProvider) offerProvider).onStart(this);
                }
            }
        }
    }

    @Override
    protected void onStop() {
        // Stop is forwarded before super.onStop, the same order used in onPause and onDestroy.
        if (providers != null) {
            for (OfferProvider offerProvider : providers.values()) {
                if (offerProvider instanceof LifecycleOfferProvider) {
                    ((LifecycleOfferProvider) offerProvider).onStop(this);
                }
            }
        }

        super.onStop();
    }

    @Override
    public final void onBalanceCheckStarted() {
        logger.debug("onStartCheckBalance", new Object[0]);
    }

    @Override
    public final void onBalanceCheckFinished(final int balance) {
        logger.debug("onFinishCheckBalance", new Object[0]);
    }

    @Override
    public final void onBalanceCheckFailed(final String message) {
        logger.warn("Could not check balance: " + message);
    }

    @Override
    public final void onLoadFailed() {
        // Like the other completion callbacks below, this calls hideLoading before it reports
        // anything.
        hideLoading();
        showMessage(R.string.error_something_went_wrong);
    }

    @Override
    public final void onProviderError(final LifecycleOfferProvider offerProvider) {
        hideLoading();
        showMessage(getString(R.string.error_can_not_connect_to_network, offerProvider.getName()));
    }

    @Override
    public final void onProviderConnected(final LifecycleOfferProvider offerProvider) {
        final String name = offerProvider.getName();

        logger.debug("Connected to " + name, new Object[0]);

        // The provider is shown only if it is the one tapped while not ready. The name is cleared
        // first, so neither this callback nor the handler shows it a second time. Any other
        // provider that connects is hidden.
        if (pendingProviderName != null && pendingProviderName.equals(name)) {
            pendingProviderName = null;
            offerProvider.show();
        } else {
            offerProvider.hide();
        }
    }

    @Override
    public final void onProviderFailed(final LifecycleOfferProvider offerProvider, final String message) {
        logger.warn("Could not connect to " + offerProvider.getName() + ": " + message);
    }

    @Override
    public final void onOffersUpdated() {
        hideLoading();
    }

    @Override
    public final void onOffersDismissed(final LifecycleOfferProvider offerProvider) {
        logger.debug("onOffersDismiss", new Object[0]);
        offerProvider.hide();
        hideLoading();
    }

    @Override
    public final void onEarnedCheck(final int reward) {
        logger.debug("onEarned(): earned=" + reward, new Object[0]);
        hideLoading();

        // A check can report zero, so the thank-you dialog appears only for a positive reward.
        // onEarnedReward shows it for any value.
        if (reward > 0) {
            showEarnedDialog(reward);
        }
    }

    @Override
    public final void onEarnedReward(final int reward) {
        logger.debug("onEarned(): earned=" + reward, new Object[0]);
        hideLoading();
        showEarnedDialog(reward);
    }

    /**
     * Orders by ascending priority. For priorities 3 and 5 the result is -2, so the priority-3
     * offer sorts first.
     */
    public static int compareOffers(Offer offer1, Offer offer2) {
        return offer1.priority - offer2.priority;
    }

    public void onOfferClicked(final ProfileQuery param) {
        // param.value is the key into providers, so it has to match a provider's getName().
        OfferProvider offerProvider = providers.get(param.value);
        final String name = offerProvider.getName();
        final String message = getString(R.string.notification_loading_offers, offerProvider.getName());

        // If the provider is ready, a loading dialog opens and the offers are shown at once. If
        // not, the name is stored and polling starts. Queued ACTION_SHOW messages are removed
        // first, so repeated taps still leave one polling chain.
        if (offerProvider.isReady()) {
            showDialog(null, message, true);
            offerProvider.show();
        } else {
            pendingProviderName = name;
            handler.removeMessages(ProviderHandler.ACTION_SHOW);
            handler.sendEmptyMessage(ProviderHandler.ACTION_SHOW);
        }
    }

    /**
     * Polls for the provider named in pendingProviderName. Each ACTION_SHOW shows that provider
     * and clears the name once it is ready, or re-posts itself after 1000 ms. Polling stops when
     * the name is empty, the provider is unknown, or the activity is gone. The weak reference
     * stops queued messages from keeping the activity alive.
     */
    private static final class ProviderHandler extends Handler {
        public static final int ACTION_SHOW = 100;
        WeakReference<EarnMoreRocksActivity> activityRef;

        public ProviderHandler(EarnMoreRocksActivity activity) {
            this.activityRef = new WeakReference(activity);
        }

        @Override
        public final void handleMessage(Message msg) {
            OfferProvider offerProvider;
            // Messages that arrive after the activity was collected, or after it began finishing,
            // are dropped.
            if (this.activityRef != null && this.activityRef.get() != null && !this.activityRef.get().isFinishing()) {
                EarnMoreRocksActivity activity = this.activityRef.get();
                switch (msg.what) {
                    case ACTION_SHOW:
                        // An empty pending name means the provider was already shown, by this loop
                        // or by onProviderConnected, so polling ends.
                        if (activity.providers != null && !TextUtils.isEmpty(activity.pendingProviderName)) {
                            offerProvider = (OfferProvider) activity.providers.get(activity.pendingProviderName);
                            if (offerProvider != null) {
                                if (offerProvider.isReady()) {
                                    offerProvider.show();
                                    activity.pendingProviderName = null;
                                    return;
                                }
                                // Not ready yet, so this tries again in one second. The chain goes
                                // on until the provider is ready or the name is cleared.
                                sendEmptyMessageDelayed(ACTION_SHOW, 1000);
                                return;
                            }
                            return;
                        }
                        break;
                    default:
                        super.handleMessage(msg);
                        break;
                }
            }
        }
    }

    private void registerProvider(Class<? extends OfferProvider> provider) {
        try {
            // newInstance needs an accessible no-argument constructor. If creation fails, the
            // error is logged and that provider is left out of providers.
            OfferProvider offerProvider = (OfferProvider) provider.newInstance();
            offerProvider.setEarnCallback(this);
            offerProvider.setOfferCallback(this);
            offerProvider.setProviderCallback(this);
            offerProvider.attach(this);
            providers.put(offerProvider.getName(), offerProvider);
        } catch (InstantiationException | IllegalAccessException e) {
            logger.error(e, "Could not setup provider");
        }
    }

    private void showEarnedDialog(int reward) {
        DialogUtils.showDialog(this, getString(R.string.big_thank_you), getString(R.string.thank_you_for_watching_video), reward, null);
        if (offerAdapter != null) {
            // Row 0 is the daily bonus row whenever that row was added. Otherwise it is the first
            // network row.
            offerAdapter.notifyItemChanged(0);
        }
    }
}
