/*
 * Static helpers for the main screen: one styles the bottom navigation labels, and the other two
 * act on a stored invitation code. When isGuest() returns true, checkInvitationCode subscribes to
 * an Observable built from SourceEventObserver. That Observable passes through the activity
 * lifecycle transformer and then a computation transformer, with amounts going to
 * RockAwardConsumer and errors to LogErrorConsumer. Otherwise checkInvitationCode shows a sign-up
 * dialog if a code is stored. emitInvitationReward either ends its Emitter with an error, or emits
 * one int and then completes, choosing the int through blocking store lookups under a shared lock.
 */
package zalsavel;

import android.content.Context;
import android.graphics.Typeface;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.lib.parse.RockChange;
import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;
import io.reactivex.Emitter;
import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;

public final class MainHelper {
    /**
     * Kept across calls, so a dialog from an earlier call that is still showing is dismissed
     * before a new one replaces this reference.
     */
    private static AlertDialog invitationDialog;
    /**
     * Package-visible so LogErrorConsumer logs through the same tagged logger.
     */
    final static Logger LOG = Logger.createLogger().tag("MAIN_HELPER").reset();
    /**
     * Makes the blocking store checks in emitInvitationReward run one caller at a time instead of
     * interleaving.
     */
    final static Object lock = new Object();

    /**
     * Assumes child 0 of nvg is a BottomNavigationMenuView and each of its children is a
     * BottomNavigationItemView. Any other layout fails with ClassCastException.
     */
    public static void styleBottomNavigation(Context ctx, BottomNavigationView nvg) {
        final BottomNavigationMenuView menuView = (BottomNavigationMenuView) nvg.getChildAt(0);

        for (int i = 0; i < menuView.getChildCount(); i++) {
            final BottomNavigationItemView itemView = (BottomNavigationItemView) menuView.getChildAt(i);

            // The small and large labels get identical styling, so an item's text looks the same
            // whichever label is displayed. A missing label id yields null and then a
            // NullPointerException.
            final TextView smallLabel = (TextView) itemView.findViewById(R.id.smallLabel);
            smallLabel.setMaxLines(1);
            smallLabel.setEllipsize(TextUtils.TruncateAt.END);
            smallLabel.setTypeface(Typeface.create(ctx.getString(R.string.font_fontFamily_medium),
                Typeface.NORMAL));
            smallLabel.setAllCaps(true);

            final TextView largeLabel = (TextView) itemView.findViewById(R.id.largeLabel);
            largeLabel.setMaxLines(1);
            largeLabel.setEllipsize(TextUtils.TruncateAt.END);
            largeLabel.setTypeface(Typeface.create(ctx.getString(R.string.font_fontFamily_medium),
                Typeface.NORMAL));
            largeLabel.setAllCaps(true);
        }
    }

    public static void checkInvitationCode(MainActivity activity, final WallpaperStore wallpaperStore,
                                           final UserAccountManager accountManager) {
        LOG.debug("$ Check invitation code received from url");
        // Only when isGuest() is true does the reward Observable run. Otherwise the stored code
        // only drives a dialog.
        if (accountManager.isGuest()) {
            LOG.debug("$ User is logged in");
            Observable source = Observable.create(new SourceEventObserver(accountManager, wallpaperStore));
            // each compose step: wrap(composer.apply(upstream))
            Observable boundSource = Observable.wrap(ObjectHelper.requireNonNull(
                activity.bindToLifecycle(), "composer is null").apply(source));
            // Each composer is applied to the previous result, so the lifecycle binding wraps the
            // source before the computation transformer does. A null transformer throws
            // NullPointerException with the message composer is null. The completion and
            // subscription callbacks are no-ops.
            Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(),
                "composer is null").apply(boundSource))
                .subscribe(new RockAwardConsumer(activity), LogErrorConsumer.INSTANCE,
                    Functions.EMPTY_ACTION, Functions.emptyConsumer());
        } else {
            final String storedRefCode = wallpaperStore.getStoreKey();
            LOG.debug("$ Invitation code for not login user: %s", storedRefCode);
            // A null or empty stored code returns at once, leaving any existing dialog untouched.
            if (storedRefCode == null || "".equals(storedRefCode)) {
                return;
            }

            if (invitationDialog != null && invitationDialog.isShowing()) {
                invitationDialog.dismiss();
            }

            // Sign Up runs SignUpClickListener. Cancel has no listener, so it only closes the
            // dialog.
            AlertDialog.Builder builder = DialogHelper.createThemedBuilder(activity);
            SignUpClickListener signUpListener = new SignUpClickListener(activity);
            // button texts and listeners are set on the builder
            builder.setPositiveButton(builder.getContext().getText(R.string.account_btn_Sign_Up), signUpListener);
            builder.setNegativeButton(builder.getContext().getText(R.string.common_Cancel), null);
            invitationDialog = builder.create();
            View view = LayoutInflater.from(activity)
                .inflate(R.layout.dialog_invitaion_received, null);
            // custom content view without explicit spacing
            // Zero layout id so the controller uses the inflated view, not a layout resource.
            invitationDialog.setView(view);
            TextView txvMessage = (TextView) view.findViewById(R.id.message);
            // The cast requires the FirebaseAccount instance to be an AccountSettings. The country
            // string fills the placeholder in the message resource.
            String country = ((AccountSettings) FirebaseAccount.getInstance()).getCountry();
            txvMessage.setText(activity.getString(R.string.invitation_received_dialog_message, country));
            invitationDialog.show();
        }
    }

    /**
     * Emits an error when isGuest() is false. Otherwise it emits 0 in each of three branches, and
     * only a verified account reaches the RockChange lookup.
     */
    static void emitInvitationReward(UserAccountManager accountManager, WallpaperStore wallpaperStore,
                                     Emitter emitter) {
        if (!accountManager.isGuest()) {
            emitter.onError(new RuntimeException("No user login"));
        } else {
            synchronized (lock) {
                // blockingFirst waits for the first item while the lock is held, so a slow store
                // delays other callers. A true result emits 0.
                boolean rewardReceived = (Boolean) wallpaperStore.setSyncEnabled(false).blockingFirst();
                LOG.debug("$ User received reward: %s", Boolean.valueOf(rewardReceived));
                if (rewardReceived) {
                    emitter.onNext(0);
                    emitter.onComplete();
                } else {
                    LOG.debug("$ User received reward double check: false");
                    // Repeats the check with true as the argument. A true result again emits 0.
                    if ((Boolean) wallpaperStore.setSyncEnabled(true).blockingFirst()) {
                        emitter.onNext(0);
                        emitter.onComplete();
                    } else {
                        LOG.debug("$ User is verified email: %s", Boolean.valueOf(accountManager.isEmailVerified()));
                        if (!accountManager.isEmailVerified()) {
                            emitter.onNext(0);
                            emitter.onComplete();
                        } else {
                            // Reads the amount of the RockChange stored under the current key. For
                            // example, an amount of 50 is logged and emitted as 50.
                            int amount = ((RockChange) wallpaperStore
                                .getRockChangeByName(wallpaperStore.getStoreKey()).blockingFirst()).amount;
                            LOG.debug("$ User would receive: %s rocks", Integer.valueOf(amount));
                            emitter.onNext(amount);
                            emitter.onComplete();
                        }
                    }
                }
            }
        }
    }
}
