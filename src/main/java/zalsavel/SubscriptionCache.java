/*
 * Keeps the purchase email and anonymous account ids in a shared RecordMarkerM store, and relays
 * purchase events through the shared BehaviorSubject from RxSubjects. postPurchaseEvent pushes a
 * ClassRangeEvent carrying the purchasing screen's class, but only while no purchase email is
 * cached. observeEvents, also reached through subscribeToEvents, subscribes an activity to that
 * subject. On a subscribe screen the activity finishes on each ClassRangeEvent, and on the screen
 * whose class matches the event the post-purchase sheet is posted after half a second. The caller
 * owns the returned Disposable and must dispose it to stop listening.
 */
package zalsavel;

import android.app.Activity;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.zalsavel.mangarock.android.screens_v3.subscribe.SubscribeMembershipActivity;
import com.zalsavel.mangarock.android.screens_v3.subscribe.landing.page.LandingPageActivity;
import com.zalsavel.mangarock.android.screens_v3.subscribe.promotion.SubscribePromotionActivity;
import com.zalsavel.mangarock.android.screens_v3.subscribe.purchase.PostPurchaseBottomSheet;
import com.zalsavel.mangarock.android.screens_v3.subscribe.purchase.PostPurchaseBottomSheet.Companion.ShowSheetRunnable;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.functions.Functions;
import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionCache {

    public static final class Companion {

        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }

        /**
         * Blanks all three cached ids with empty strings, so hasCachedPurchaseEmail reports false
         * afterwards. The store is fetched from the injector on each call rather than taken from
         * the static field.
         */
        public static void clearCache() {
            final RecordMarkerM config = AppComponentHolder.instance.appInjector.getRecordMarkerM();

            config.putString("subscription-cached-purchase-email", "");
            config.putString("subscription-cached-anonymous-account-id", "");
            config.putString("subscription-cached-anonymous-id-token", "");
        }

        /**
         * Writes each id only when it is non-empty, so an empty argument leaves the stored value
         * unchanged and all-empty arguments write nothing; null arguments are rejected by the
         * parameter checks.
         */
        private void saveCachedIds(String purchaseEmail, String idToken, String accountId) {
            Intrinsics.checkParameterIsNotNull(purchaseEmail, "purchaseEmail");
            Intrinsics.checkParameterIsNotNull(idToken, "idToken");
            Intrinsics.checkParameterIsNotNull(accountId, "accountId");

            if (purchaseEmail.length() > 0) {
                SubscriptionCache.getSubscriptionConfig().putString("subscription-cached-purchase-email", purchaseEmail);
            }

            if (idToken.length() > 0) {
                SubscriptionCache.getSubscriptionConfig().putString("subscription-cached-anonymous-id-token", idToken);
            }

            if (accountId.length() > 0) {
                SubscriptionCache.getSubscriptionConfig().putString("subscription-cached-anonymous-account-id", accountId);
            }
        }

        /**
         * Each set bit of mask replaces the matching argument with an empty string: bit 1 for
         * purchaseEmail, 2 for idToken, 4 for accountId. For example, mask 5 blanks the email and
         * account id, so only idToken is stored.
         */
        public static void saveCachedIds$default(Companion companion, String purchaseEmail, String idToken,
                                                 String accountId, int mask) {
            if ((mask & 1) != 0) {
                purchaseEmail = "";
            }
            if ((mask & 2) != 0) {
                idToken = "";
            }
            if ((mask & 4) != 0) {
                accountId = "";
            }
            companion.saveCachedIds(purchaseEmail, idToken, accountId);
        }

        public static Disposable observeEvents(final FragmentManager manager, final Activity current) {
            Intrinsics.checkParameterIsNotNull(manager, "manager");
            Intrinsics.checkParameterIsNotNull(current, "current");
            // True only when the activity's exact class is one of the three subscribe screens;
            // subclasses do not match because classes are compared by equality.
            final boolean isOnSubscribeScreen = (false
                    || (Intrinsics.areEqual(current.getClass(), SubscribeMembershipActivity.class))
                    || (Intrinsics.areEqual(current.getClass(), LandingPageActivity.class))
                    || (Intrinsics.areEqual(current.getClass(), SubscribePromotionActivity.class)));
            Observable takeObservable;

            // The subject holds a live last event when it has a value (not completed nor failed)
            boolean hasLastEvent = false;
            // The replay check is made only on a subscribe screen; elsewhere the filtered path is
            // always taken.
            if (isOnSubscribeScreen) {
                hasLastEvent = RxSubjects.getBehaviorSubject2().hasValue();
            }

            if (hasLastEvent) {
                // Skip the cached event that the subject replays on subscription
                takeObservable = RxSubjects.getBehaviorSubject2().skip(1L);
            } else {
                // Let through every event but the sentinel
                // The replayed latest value also passes this filter, so an earlier event other
                // than the sentinel is delivered at once.
                Predicate predicate = (Predicate) SubscriptionCache$Companion$1.INSTANCE;
                takeObservable = RxSubjects.getBehaviorSubject2().filter(predicate);
            }

            // Copied into a final local so the anonymous consumer can capture it.
            final boolean skipFirstEvent = isOnSubscribeScreen;
            // Events pass through the computation transformer; errors go to
            // Functions.ERROR_CONSUMER, and the completion and subscription hooks do nothing.
            final Disposable subscribe = takeObservable.compose(RxTransformers.getComputationTransformer())
                    .subscribe((Consumer) new Consumer<Object>() {
                @Override
                public final void accept(Object event) {
                    // On a subscribe screen any ClassRangeEvent closes the activity, whichever
                    // screen the purchase started from.
                    if (event instanceof ClassRangeEvent && skipFirstEvent) {
                        current.finish();
                    }

                    // The sheet is posted only for the activity whose class equals the event's
                    // startFrom. For example, an event from LandingPageActivity both finishes that
                    // screen and posts the sheet to its manager, because the two checks run
                    // independently.
                    if (event instanceof ClassRangeEvent
                            && Intrinsics.areEqual(((ClassRangeEvent) event).startFrom, current.getClass())) {
                        PostPurchaseBottomSheet.Companion sheetCompanion = PostPurchaseBottomSheet.Companion;
                        final FragmentManager fragmentManager = (FragmentManager)manager;
                        final Class<?> startFrom = current.getClass();
                        Intrinsics.checkParameterIsNotNull(fragmentManager, "manager");
                        Intrinsics.checkParameterIsNotNull(startFrom, "startFrom");

                        // new Handler() binds to the calling thread's Looper, so events must be
                        // delivered on a thread that has one; the sheet appears 500 ms later.
                        new Handler().postDelayed(
                                (Runnable) new ShowSheetRunnable(startFrom, fragmentManager), 500L);
                    }
                }
            }, Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION, Functions.emptyConsumer());
            Intrinsics.checkExpressionValueIsNotNull(subscribe,
                    "if (skipFirstEvent && Pu…          }\n            }");
            return subscribe;
        }

    }

    /**
     * Single Companion instance; the byte argument only selects the public constructor.
     */
    public static final Companion companion = new Companion((byte) 0);

    /**
     * Fetched once when the class is initialised, so the injector must be ready before
     * SubscriptionCache is first used.
     */
    private static final RecordMarkerM subscriptionConfig =
            AppComponentHolder.instance.appInjector.getRecordMarkerM();


    public static final RecordMarkerM getSubscriptionConfig() {
        return subscriptionConfig;
    }

    /**
     * Reports whether a non-empty purchase email is stored; an empty string, as written by
     * clearCache, counts as none.
     */
    public static final boolean hasCachedPurchaseEmail() {
        Companion instance = (Companion) SubscriptionCache.companion;
        String cachedEmail = subscriptionConfig
                .getString("subscription-cached-purchase-email");
        Intrinsics.checkExpressionValueIsNotNull(cachedEmail,
                "subscriptionConfig.getSt…ON_CACHED_PURCHASE_EMAIL)");
        boolean biggerThanZero = (!TextUtils.isEmpty(cachedEmail));
        return biggerThanZero;
    }

    /**
     * Returns PostPurchaseBottomSheet's shown flag unchanged.
     */
    public static final boolean shouldShowPostPurchase() {
        PostPurchaseBottomSheet.Companion sheetCompanion = PostPurchaseBottomSheet.Companion;
        return sheetCompanion.getShown();
    }

    /**
     * Publishes a ClassRangeEvent for clazz only when no purchase email is cached; with a cached
     * email the call does nothing. The subject keeps this latest value, so a screen that
     * subscribes later through the filtered path still receives it.
     */
    public static final void postPurchaseEvent(final Class<?> clazz) {
        Intrinsics.checkParameterIsNotNull(clazz, "clazz");
        final String cachedEmail = subscriptionConfig.getString("subscription-cached-purchase-email");
        Intrinsics.checkExpressionValueIsNotNull(cachedEmail, "subscriptionConfig.getSt…ON_CACHED_PURCHASE_EMAIL)");
        boolean biggerThanZero = !TextUtils.isEmpty(cachedEmail);
        if (!biggerThanZero) {
            ClassRangeEvent event = new ClassRangeEvent(clazz, false, 2);
            Intrinsics.checkParameterIsNotNull(event, "event");
            RxSubjects.getBehaviorSubject2().onNext(event);
        }
    }

    /**
     * Static entry point that forwards straight to Companion.observeEvents.
     */
    public static final Disposable subscribeToEvents(FragmentManager manager, Activity current) {
        return Companion.observeEvents(manager, current);
    }
}
