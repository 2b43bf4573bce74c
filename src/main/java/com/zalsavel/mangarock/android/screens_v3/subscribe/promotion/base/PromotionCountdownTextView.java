/*
 * A text view that shows a promotion coupon's remaining time after whatever text is set, and shows
 * an expired message once the time runs out. While attached, it ticks about once a second: each
 * TickTask calls updateCountdown, which reads the remaining milliseconds from PromotionManager,
 * reformats the countdown, re-applies the stored text and posts the next tick. An RxJava
 * subscription to a shared subject refreshes the countdown at once whenever an error-free coupon
 * event arrives. Detaching cancels pending ticks and disposes the subscription; on expiry, ticking
 * stops and the listener, if set, is notified.
 */
package com.zalsavel.mangarock.android.screens_v3.subscribe.promotion.base;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;

import java.util.Arrays;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import kotlin.jvm.internal.Intrinsics;
import zalsavel.Logger;
import io.reactivex.Observable;
import io.reactivex.internal.functions.ObjectHelper;
import zalsavel.PromotionManager;
import zalsavel.RxSubjects;
import zalsavel.RxTransformers;
import kotlin.jvm.internal.StringCompanionObject;

public final class PromotionCountdownTextView extends AppCompatTextView {
    public static final Companion companion = new Companion((byte) 0);
    /**
     * Static so that the separate error consumer can reach it through getLogger.
     */
    private static final Logger logger = Logger.createLogger().tag("PromotionCountdownTextView").reset();
    /**
     * Event subscription that is set when the view attaches and disposed and cleared when it
     * detaches.
     */
    private Disposable countdownDisposable;
    /**
     * Formatted remaining time from formatCountdown, or null once the coupon has expired.
     */
    private String countdownText;
    /**
     * While true, setText shows the expired string instead of the stored text and countdown.
     */
    private boolean expired;
    /**
     * Carries the one-second ticks; each removeCallbacksAndMessages(null) clears every pending
     * post on it, not just ticks.
     */
    private final Handler handler = new Handler();
    private CountdownListener listener;
    /**
     * The caller's own text, kept apart from the countdown so that each refresh can rebuild the
     * combined string.
     */
    private CharSequence text;

    public interface CountdownListener {
        void onCountdownFinished();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }

    public PromotionCountdownTextView(Context context) {
        super(context);
        Intrinsics.checkParameterIsNotNull((Object) context, "context");
    }

    public PromotionCountdownTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkParameterIsNotNull((Object) context, "context");
        Intrinsics.checkParameterIsNotNull((Object) attributeSet, "attrs");
    }

    public PromotionCountdownTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull((Object) context, "context");
        Intrinsics.checkParameterIsNotNull((Object) attributeSet, "attrs");
    }

    public final void setListener(CountdownListener countdownListener) {
        Intrinsics.checkParameterIsNotNull((Object) countdownListener, "listener");
        this.listener = countdownListener;
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // In layout previews (edit mode), no ticks or subscription are set up, so there is nothing
        // to clear.
        if (!isInEditMode()) {
            this.handler.removeCallbacksAndMessages(null);
            Disposable disposable = this.countdownDisposable;
            if (disposable != null) {
                disposable.dispose();
            }
            this.countdownDisposable = null;
        }
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isInEditMode()) {
            this.handler.removeCallbacksAndMessages(null);
            // This first tick is cleared by updateCountdown, which posts its own, so no more than
            // one tick stays pending.
            this.handler.postDelayed(new PromotionCountdownTextView$TickTask(this), 1000);
            updateCountdown();
            // An earlier subscription is disposed first so that reattaching does not leave two
            // subscribers.
            Disposable disposable = this.countdownDisposable;
            if (disposable != null) {
                disposable.dispose();
            }
            this.countdownDisposable = null;
            RxSubjects instance = RxSubjects.INSTANCE;
            // Restart the countdown whenever a promotion event without an error arrives.
            this.countdownDisposable = Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(), "composer is null").apply(RxSubjects.getBehaviorSubject())).subscribe((Consumer) new Consumer<Object>() {
                @Override
                public final void accept(Object obj) {
                    if ((obj instanceof PromotionManager.CouponEvent) && ((PromotionManager.CouponEvent) obj).error == null) {
                        // Cancelling and then ticking replaces the pending tick with an immediate
                        // refresh, so the display updates without waiting up to a second.
                        PromotionCountdownTextView.cancelTicks(PromotionCountdownTextView.this);
                        PromotionCountdownTextView.tick(PromotionCountdownTextView.this);
                    }
                }
            }, PromotionCountdownTextView$ErrorConsumer.instance, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        }
    }

    @Override
    public final void setText(CharSequence charSequence, TextView.BufferType bufferType) {
        // The raw text is stored even when expired, so it comes back if a later update finds time
        // remaining again.
        this.text = charSequence;
        if (this.expired) {
            super.setText((CharSequence) getResources().getString(R.string.promotion_expired), bufferType);
            return;
        }
        String str;
        // With no text, only the countdown is shown; otherwise the two are joined by one space,
        // e.g. text "Sale" and countdown X give "Sale X".
        if (TextUtils.isEmpty(this.text)) {
            str = this.countdownText;
        } else {
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            str = String.format("%s %s", Arrays.copyOf(new Object[]{this.text, this.countdownText}, 2));
            Intrinsics.checkExpressionValueIsNotNull(str, "java.lang.String.format(format, *args)");
        }
        super.setText((CharSequence) str, (TextView.BufferType) null);
    }

    private final void updateCountdown() {
        PromotionManager promotionManager = PromotionManager.instance;
        long remainingCouponMillis = PromotionManager.getRemainingCouponMillis();
        // Zero or negative remaining time counts as expired.
        boolean isExpired = remainingCouponMillis <= 0;
        this.expired = isExpired;
        this.countdownText = "";
        this.countdownText = formatCountdown(remainingCouponMillis);
        // Re-applying the stored text makes the setText override rebuild the display with the new
        // countdown.
        setText(this.text);
        if (this.expired) {
            // When expired, pending ticks are cleared and none is posted, so ticking stops until a
            // coupon event or a reattach runs updateCountdown again.
            this.handler.removeCallbacksAndMessages(null);
            CountdownListener countdownListener = this.listener;
            if (countdownListener != null) {
                countdownListener.onCountdownFinished();
                return;
            }
            return;
        }
        this.handler.removeCallbacksAndMessages(null);
        this.handler.postDelayed(new PromotionCountdownTextView$TickTask(this), 1000);
    }

    private final String formatCountdown(long millis) {
        if (millis <= 0) {
            return null;
        }
        // Example: 93,784,000 ms is 93,784 s, which is 1 day with 7,384 s left, giving 2 hours;
        // 93,784 % 3600 = 184 s gives 3 minutes. Leftover seconds are dropped, so the text changes
        // only once a minute even though it ticks every second.
        long seconds = millis / 1000;
        long secondsPerDay = (long) 86400;
        long days = seconds / secondsPerDay;
        long secondsOfDay = seconds % secondsPerDay;
        long secondsPerHour = (long) 3600;
        long hours = secondsOfDay / secondsPerHour;
        // Taking total seconds mod one hour gives the same result as the within-day remainder,
        // because a day is a whole number of hours.
        long minutes = (seconds % secondsPerHour) / ((long) 60);
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        // The resource format must accept three long arguments in the order days, hours, minutes.
        String string = getResources().getString(R.string.promotion_countdown_format);
        Intrinsics.checkExpressionValueIsNotNull(string, "resources.getString(R.st…omotion_countdown_format)");
        String format = String.format(string, Arrays.copyOf(new Object[]{Long.valueOf(days), Long.valueOf(hours), Long.valueOf(minutes)}, 3));
        Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(format, *args)");
        return format;
    }

    /**
     * Accessor for the static logger, used by the error consumer.
     */
    public static final Logger getLogger() {
        return logger;
    }

    /**
     * Entry point for TickTask and the event consumer; it runs updateCountdown right away on the
     * given view.
     */
    public static final void tick(PromotionCountdownTextView promotionCountdownTextView) {
        promotionCountdownTextView.updateCountdown();
    }

    /**
     * Clears every pending post on the view's handler, dropping any queued tick.
     */
    public static final void cancelTicks(PromotionCountdownTextView promotionCountdownTextView) {
        promotionCountdownTextView.handler.removeCallbacksAndMessages(null);
    }
}
