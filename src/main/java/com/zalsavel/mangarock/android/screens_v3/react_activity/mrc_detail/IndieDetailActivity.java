/*
 * Shows an indie manga entry in a React view fed from a Contentful space. newIntent reads the
 * space, token, environment and host from server config, switching to preview values on request.
 * createReactFragment groups these into a nested "contentful" bundle next to the entry id. While
 * the activity is alive it holds Rx subscriptions for favorite-change events and share-time id
 * lookups in one CompositeDisposable that onDestroy disposes. The static callbacks turn favorite
 * events into React "FavoriteChange" events and turn converted manga ids into share analytics.
 */
package com.zalsavel.mangarock.android.screens_v3.react_activity.mrc_detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.R;
import com.zalsavel.mangarock.android.screens_v3.react_activity.base.BaseReactActivity;
import com.zalsavel.mangarock.android.screens_v3.react_activity.base.ReactFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import zalsavel.AnalyticsLogger;
import zalsavel.AppComponentHolder;
import zalsavel.BaseIntValue;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import zalsavel.FavoriteNotificationConsumer;
import zalsavel.FavoriteNotificationErrorConsumer;
import io.reactivex.internal.functions.Functions;
import zalsavel.IndieDetailErrorConsumer;
import zalsavel.IndieDetailSuccessConsumer;
import zalsavel.Logger;
import zalsavel.MangaApiService;
import zalsavel.ConvertOidsCallable;
import io.reactivex.Observable;
import io.reactivex.internal.functions.ObjectHelper;
import zalsavel.RecordMarkerL;
import zalsavel.RxSubjects;
import zalsavel.RxTransformers;
import zalsavel.ShareInviteHelper;
import zalsavel.TaggedBoolean;
import zalsavel.ThemeStyles;

public class IndieDetailActivity extends BaseReactActivity {
    private static final Logger log = Logger.createLogger().tag("IndieDetailActivity").reset();
    /**
     * Holds the favorite subscription from onCreate and each share lookup from
     * onOptionsItemSelected until onDestroy.
     */
    private CompositeDisposable subscriptions = new CompositeDisposable();

    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    public static Intent newIntent(Context context, String entryID, String mangaOid, boolean preview) {
        Intent intent = new Intent(context, IndieDetailActivity.class);
        RecordMarkerL serverConfig = AppComponentHolder.instance.appInjector.getConfig();
        // Put configs
        intent.putExtra("entryID", entryID);
        // These config values become intent extras so createReactFragment can read them back from
        // the intent alone.
        intent.putExtra("space", serverConfig.getString("content-ful-indie-space-id"));
        intent.putExtra("accessToken", serverConfig.getString("content-ful-indie-access-token"));
        intent.putExtra("environment", serverConfig.getString(("content-ful-indie-environment")));
        intent.putExtra("host", serverConfig.getString("content-ful-indie-endpoint"));
        // Use the preview host and token when requested
        if (preview) {
            // Putting the same key again overwrites the value set above, so preview swaps only the
            // host and the access token; space and environment stay the same.
            intent.putExtra("host", context.getString(com.zalsavel.mangarock.android.app.R.string.content_ful_indie_preview_host));
            intent.putExtra("accessToken", serverConfig.getString("content-ful-indie-preview-access-token"));
        }
        intent.putExtra("mangaOid", mangaOid);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it is already in place when the base activity
        // runs.
        setTheme(ThemeStyles.getThemeRes(true));
        super.onCreate(savedInstanceState);
        // mToolbar is null until bind runs, so binding must come before setSupportActionBar.
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(com.zalsavel.mangarock.android.app.R.drawable.v3_vector_ic_manga_info_back_white);
            // A null title leaves the toolbar showing only the back icon.
            actionBar.setTitle((CharSequence) null);
        }

        // Forward favorite changes to the react view
        RxSubjects rxSubjects = RxSubjects.INSTANCE;
        // FavoriteNotificationConsumer holds this activity, and its subscription lives in
        // subscriptions until onDestroy.
        Observable<BaseIntValue> favoriteChanged = RxSubjects.getIntValueSubject();
        Disposable subscription = favoriteChanged.compose(RxTransformers.<BaseIntValue>getComputationTransformer()).
                subscribe(new FavoriteNotificationConsumer(this),
                        FavoriteNotificationErrorConsumer.INSTANCE,
                        Functions.EMPTY_ACTION,
                        Functions.emptyConsumer());

        // Adding the subscription to the composite lets onDestroy end it together with any share
        // lookups.
        subscriptions.add(subscription);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // After dispose, the composite also disposes anything added to it later.
        subscriptions.dispose();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(com.zalsavel.mangarock.android.app.R.menu.v3_menu_share_only, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed;
        if (item.getItemId() == com.zalsavel.mangarock.android.app.R.id.action_share) {
            final String mangaOid = getIntent().getStringExtra("mangaOid");
            // Look up the manga id for the share analytics event
            Observable<Map> converter = Observable.fromCallable(
                new ConvertOidsCallable(mangaOid));
            // The share starts right away below, without waiting for this lookup; the analytics
            // event is logged only when the conversion completes.
            Disposable subscription = converter.compose(RxTransformers.<Map>getComputationTransformer()).
                subscribe(new IndieDetailSuccessConsumer(mangaOid),
                    IndieDetailErrorConsumer.INSTANCE,
                    Functions.EMPTY_ACTION,
                    Functions.emptyConsumer());

            subscriptions.add(subscription);
            // The invite uses the oid directly; only the analytics call needs the numeric id.
            ShareInviteHelper.shareInvite(this, "manga", mangaOid);
            consumed = true;
        } else {
            consumed = super.onOptionsItemSelected(item);
        }
        return consumed;
    }

    @Override
    public final int getContainerId() {
        // The React fragment is placed in this container inside the layout below.
        return R.id.container;
    }

    @Override
    public final int getContentViewId() {
        // This layout must contain both the toolbar bound in onCreate and the container above.
        return com.zalsavel.mangarock.android.app.R.layout.activity_indie_detail_react;
    }

    @Override
    public final ReactFragment createReactFragment() {
        // Instantiate a new IndieDetailFragment and
        // set the arguments for this fragment.
        Bundle contentfulArgs = new Bundle();
        contentfulArgs.putString("space", getIntent().getStringExtra("space"));
        contentfulArgs.putString("host", getIntent().getStringExtra("host"));
        contentfulArgs.putString("accessToken", getIntent().getStringExtra("accessToken"));
        contentfulArgs.putString("environment", getIntent().getStringExtra("environment"));

        Bundle args = new Bundle();
        // Contentful settings travel as one nested bundle, and getExtraProps passes it on
        // unchanged.
        args.putBundle("contentful", contentfulArgs);
        args.putString("entryID", getIntent().getStringExtra("entryID"));
        IndieDetailFragment fragment = new IndieDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Handles only TaggedBoolean events. It maps the event's numeric manga id back to an oid and
     * notifies React only when that oid matches this screen's manga. For example, value 123 with
     * flag true, where the lookup gives "abc" and the mangaOid extra is "abc", sends {oid: "abc",
     * favorited: true}.
     */
    public static void onFavoriteNotification(IndieDetailActivity activity, BaseIntValue favoriteEvent) throws Exception {
        if (favoriteEvent instanceof TaggedBoolean) {
            Boolean fave = ((TaggedBoolean)favoriteEvent).flag;
            List<Integer> favorites = new ArrayList<Integer>();
            favorites.add(favoriteEvent.value);
            Map results = MangaApiService.getInstance().idsToNames(favorites);
            // The int value is boxed to Integer here, matching the key type of the list passed to
            // idsToNames.
            String oid = (String) results.get(favoriteEvent.value);
            // A missing mapping or an event for another manga is ignored.
            if (oid != null && oid.equals(activity.getIntent().getStringExtra("mangaOid"))) {
                Map<String, Object> values = new HashMap<>();
                values.put("oid", oid);
                values.put("favorited", fave);
                activity.sendEvent("FavoriteChange", values);
            }
        }
    }

    public static void onFavoriteError(Throwable error) {
        // The error itself is not logged; only this fixed message is.
        log.wtf("Error when receive favorite notification");
    }

    /**
     * Implementation of the IndieDetailFragment, which provides the react view props.
     */
    public static class IndieDetailFragment extends ReactFragment {
        @Override
        public final String getRootNativeId() {
            return "IndieDetail";
        }

        @Override
        public final Bundle getExtraProps() {
            // Add contentful props
            final Bundle contentfulArgs = getArguments().getBundle("contentful");
            final Bundle reactProps = new Bundle();
            reactProps.putString("entryID", getArguments().getString("entryID"));
            // The contentful bundle is passed through as is, so the React side receives space,
            // host, accessToken and environment nested under one prop.
            reactProps.putBundle("contentful", contentfulArgs);
            return reactProps;
        }
    }

    public static Map convertOidsToIds(String mangaOid) throws Exception {
        // Looks up a single oid, so the resulting map holds at most that one entry.
        return MangaApiService.getInstance().namesToIds(Collections.singletonList(mangaOid));
    }

    public static void onMangaIdConverted(String oid, Map results) {
        // An oid the service could not convert gives null, and then no share event is logged.
        Object mangaId = results.get(oid);
        if (mangaId != null) {
            // The value is cast to Integer, so the map must hold Integer ids.
            int msid = ((Integer)results.get(oid)).intValue();
            AnalyticsLogger.logMangaShare(71, msid, false);
        }
    }

    public static void onMangaIdError(Throwable error) {
        log.wtf("Error when convert manga oid to manga id");
    }
}
