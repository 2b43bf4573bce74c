/*
 * Holds the current promotion coupon in one static field and answers questions about it: whether a
 * prompt should appear at a screen location, which localized texts and call-to-action label to
 * show, and how long the coupon lasts. When the class loads, the field is filled from JSON stored
 * under "promotion-coupon". refreshOfflineCoupon then replaces it by fetching the "offline" coupon
 * and passing the result to CouponChangeHandler or CouponErrorHandler, which publish a
 * CouponEvent. Skipped prompts are remembered as boolean flags keyed by location and coupon id;
 * markPromotionPromptSkipped writes them and shouldShowPromotion reads them.
 */
package zalsavel;

import android.annotation.SuppressLint;

import com.zalsavel.mangarock.android.repository.helper.AppRepositoryManager;
import com.zalsavel.mangarock.android.service.subscription.model.Coupon;
import com.zalsavel.mangarock.android.service.subscription.model.Promotion;
import com.zalsavel.mangarock.android.service.subscription.model.PromotionCTA;
import com.zalsavel.mangarock.android.service.subscription.model.PromotionLocation;
import com.zalsavel.mangarock.android.service.subscription.model.Prompt;
import com.zalsavel.mangarock.android.service.subscription.model.PromptLocation;
import com.zalsavel.mangarock.android.service.subscription.model.StripeCoupon;

import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;
import kotlin.NoWhenBranchMatchedException;
import java.util.Date;
import java.util.List;
import java.util.Map;

public final class PromotionManager {
    /**
     * Created in the static block; the static accessors take it as an argument but do not use it.
     */
    public static final PromotionManager instance;
    /**
     * Shared state read by every getter below; it is written only by the static block and by
     * setCoupon, which CouponChangeHandler calls.
     */
    private static Coupon coupon;

    /**
     * Published to observers: CouponChangeHandler sends the current coupon with a null error, and
     * CouponErrorHandler sends a null coupon with the failure.
     */
    public static final class CouponEvent {
        public final Throwable error;
        private final Coupon coupon;

        public CouponEvent(Coupon coupon, Throwable error) {
            this.coupon = coupon;
            this.error = error;
        }

        private CouponEvent(Coupon coupon, Throwable error, int mask) {
            this(null, null);
        }

        /**
         * Produces an event with both coupon and error null.
         */
        public CouponEvent() {
            this(null, null, 3);
        }
    }

    /**
     * Each value string is what fromValue recognizes; "generic" maps to DETAIL_GENERIC through the
     * fallback rather than its own case.
     */
    public enum PromptType {
        BIG_PROMPT("big_prompt"),
        MEDIUM_PROMPT("medium_prompt"),
        SMALL_PROMPT("small_prompt"),
        DETAIL_GENERIC("generic"),
        DETAIL_SYNC("sync_focused");

        public static final PromptTypeCompanion Companion = new PromptTypeCompanion((byte) 0);
        private final String value;

        public static final class PromptTypeCompanion {
            private PromptTypeCompanion() {
            }

            public PromptTypeCompanion(byte b) {
                this();
            }
        }

        private PromptType(String value) {
            this.value = value;
        }

        // Unknown or missing values fall back to DETAIL_GENERIC.
        public static final PromptType fromValue(String value) {
            if (value != null) {
                switch (value) {
                    case "sync_focused":
                        return DETAIL_SYNC;
                    case "big_prompt":
                        return BIG_PROMPT;
                    case "small_prompt":
                        return SMALL_PROMPT;
                    case "medium_prompt":
                        return MEDIUM_PROMPT;
                    default:
                        break;
                }
            }
            return DETAIL_GENERIC;
        }
    }

    public enum TextType {
        HEADLINE,
        SUB_TEXT,
        HEADER_TEXT,
        SUMMARY
    }

    /**
     * Returns the static field; the argument is ignored.
     */
    public static final Coupon getCoupon(PromotionManager promotionManager) {
        return coupon;
    }

    /**
     * Only replaces the static field; publishing any change is left to the caller.
     */
    public static final void setCoupon(PromotionManager promotionManager, Coupon coupon) {
        PromotionManager.coupon = coupon;
    }

    private PromotionManager() {
    }

    @SuppressLint({"CheckResult"})
    public static void refreshOfflineCoupon() {
        AppRepositoryManager manager = AppComponentHolder.instance.appInjector.getAppRepositoryManager();
        Observable<Coupon> source = manager.configHelperRepository.getCoupon("offline");
        source.compose(RxTransformers.<Coupon>getComputationTransformer())
                .subscribe(CouponChangeHandler.INSTANCE, CouponErrorHandler.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    public static void markPromotionPromptSkipped(PromotionLocation promotionLocation) {
        RecordMarkerM repositoryManager = AppComponentHolder.instance.appInjector.getRecordMarkerM();
        StringBuilder stringBuilder = new StringBuilder();
        // The key must match the one rebuilt in shouldShowPromotion exactly, or the skip flag is
        // never found. With no coupon, the id part is appended as the text "null", so such a skip
        // applies to the location while no coupon is held.
        stringBuilder.append("skip-more-promotion-prompt").append("location=").append(promotionLocation).append("-couponId=").append(coupon != null ? coupon.getId() : null);
        repositoryManager.putBoolean(stringBuilder.toString(), true);
    }

    /**
     * Returns 0 when there is no coupon or no Stripe coupon.
     */
    public static int getCouponDurationInMonths() {
        Coupon coupon = PromotionManager.coupon;
        if (coupon != null) {
            StripeCoupon stripeCoupon = coupon.getStripeCoupon();
            if (stripeCoupon != null) {
                return stripeCoupon.getDurationInMonths();
            }
        }
        return 0;
    }

    /**
     * Measures from now to the coupon's period end, so the result is negative once the period has
     * ended. It returns 0 when no coupon or end date is held.
     */
    public static long getRemainingCouponMillis() {
        Coupon coupon = PromotionManager.coupon;
        if (coupon != null) {
            Date periodEnd = coupon.getPeriodEnd();
            if (periodEnd != null) {
                return periodEnd.getTime() - System.currentTimeMillis();
            }
        }
        return 0L;
    }

    /**
     * Picks the localized map for the prompt kind and text kind, then resolves it through
     * ScreenUtils.getLocalizedValue. A pairing with no case returns null without any lookup:
     * SMALL_PROMPT only answers HEADER_TEXT, big and medium prompts answer only HEADLINE and
     * SUB_TEXT, and the two detail kinds add SUMMARY.
     */
    public static String getPromptText(PromptType promptType, TextType textType) {
        Map<String, String> headlineText = null;
        String promptText = null;
        switch (promptType) {
            // The big and medium prompts hang directly off the coupon, while the detail kinds
            // further down read through coupon.getPromotion().
            case BIG_PROMPT:
                switch (textType) {
                    case HEADLINE: {
                        Coupon coupon = PromotionManager.coupon;
                        if (coupon != null) {
                            Prompt bigPrompt = coupon.getBigPrompt();
                            if (bigPrompt != null) {
                                headlineText = bigPrompt.getHeadline();
                            }
                        }
                        promptText = ScreenUtils.getLocalizedValue(headlineText);
                        break;
                    }
                    case SUB_TEXT: {
                        Coupon coupon2 = PromotionManager.coupon;
                        if (coupon2 != null) {
                            Prompt bigPrompt2 = coupon2.getBigPrompt();
                            if (bigPrompt2 != null) {
                                headlineText = bigPrompt2.getSubText();
                            }
                        }
                        promptText = ScreenUtils.getLocalizedValue(headlineText);
                        break;
                    }
                    default:
                        break;
                }
                break;
            case MEDIUM_PROMPT:
                switch (textType) {
                    case HEADLINE: {
                        Coupon coupon3 = PromotionManager.coupon;
                        if (coupon3 != null) {
                            Prompt mediumPrompt = coupon3.getMediumPrompt();
                            if (mediumPrompt != null) {
                                headlineText = mediumPrompt.getHeadline();
                            }
                        }
                        promptText = ScreenUtils.getLocalizedValue(headlineText);
                        break;
                    }
                    case SUB_TEXT: {
                        Coupon coupon4 = PromotionManager.coupon;
                        if (coupon4 != null) {
                            Prompt mediumPrompt2 = coupon4.getMediumPrompt();
                            if (mediumPrompt2 != null) {
                                headlineText = mediumPrompt2.getSubText();
                            }
                        }
                        promptText = ScreenUtils.getLocalizedValue(headlineText);
                        break;
                    }
                    default:
                        break;
                }
                break;
            case SMALL_PROMPT:
                switch (textType) {
                    case HEADER_TEXT: {
                        Coupon coupon5 = PromotionManager.coupon;
                        if (coupon5 != null) {
                            Prompt smallPrompt = coupon5.getSmallPrompt();
                            if (smallPrompt != null) {
                                headlineText = smallPrompt.getHeader();
                            }
                        }
                        promptText = ScreenUtils.getLocalizedValue(headlineText);
                        break;
                    }
                    default:
                        break;
                }
                break;
            // DETAIL_GENERIC reads the promotion's generic prompt, and DETAIL_SYNC reads its
            // sync-focused prompt.
            case DETAIL_GENERIC:
                switch (textType) {
                    case HEADLINE: {
                        Coupon coupon6 = PromotionManager.coupon;
                        if (coupon6 != null) {
                            Promotion promotion = coupon6.getPromotion();
                            if (promotion != null) {
                                Prompt generic = promotion.getGeneric();
                                if (generic != null) {
                                    headlineText = generic.getHeadline();
                                }
                            }
                        }
                        promptText = ScreenUtils.getLocalizedValue(headlineText);
                        break;
                    }
                    case SUB_TEXT: {
                        Coupon coupon7 = PromotionManager.coupon;
                        if (coupon7 != null) {
                            Promotion promotion2 = coupon7.getPromotion();
                            if (promotion2 != null) {
                                Prompt generic2 = promotion2.getGeneric();
                                if (generic2 != null) {
                                    headlineText = generic2.getSubText();
                                }
                            }
                        }
                        promptText = ScreenUtils.getLocalizedValue(headlineText);
                        break;
                    }
                    case SUMMARY: {
                        Coupon coupon8 = PromotionManager.coupon;
                        if (coupon8 != null) {
                            Promotion promotion3 = coupon8.getPromotion();
                            if (promotion3 != null) {
                                Prompt generic3 = promotion3.getGeneric();
                                if (generic3 != null) {
                                    headlineText = generic3.getSummary();
                                }
                            }
                        }
                        promptText = ScreenUtils.getLocalizedValue(headlineText);
                        break;
                    }
                    default:
                        break;
                }
                break;
            case DETAIL_SYNC:
                switch (textType) {
                    case HEADLINE: {
                        Coupon coupon9 = PromotionManager.coupon;
                        if (coupon9 != null) {
                            Promotion promotion4 = coupon9.getPromotion();
                            if (promotion4 != null) {
                                Prompt syncFocused = promotion4.getSyncFocused();
                                if (syncFocused != null) {
                                    headlineText = syncFocused.getHeadline();
                                }
                            }
                        }
                        promptText = ScreenUtils.getLocalizedValue(headlineText);
                        break;
                    }
                    case SUB_TEXT: {
                        Coupon coupon10 = PromotionManager.coupon;
                        if (coupon10 != null) {
                            Promotion promotion5 = coupon10.getPromotion();
                            if (promotion5 != null) {
                                Prompt syncFocused2 = promotion5.getSyncFocused();
                                if (syncFocused2 != null) {
                                    headlineText = syncFocused2.getSubText();
                                }
                            }
                        }
                        promptText = ScreenUtils.getLocalizedValue(headlineText);
                        break;
                    }
                    case SUMMARY: {
                        Coupon coupon11 = PromotionManager.coupon;
                        if (coupon11 != null) {
                            Promotion promotion6 = coupon11.getPromotion();
                            if (promotion6 != null) {
                                Prompt syncFocused3 = promotion6.getSyncFocused();
                                if (syncFocused3 != null) {
                                    headlineText = syncFocused3.getSummary();
                                }
                            }
                        }
                        promptText = ScreenUtils.getLocalizedValue(headlineText);
                        break;
                    }
                    default:
                        break;
                }
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return promptText;
    }

    /**
     * The label map is null when there is no coupon or no CTA, and it is still passed to
     * getLocalizedValue.
     */
    public static String getCtaLabel() {
        Coupon coupon = PromotionManager.coupon;
        Map<String, String> label = null;
        if (coupon != null) {
            PromotionCTA cta = coupon.getCta();
            if (cta != null) {
                label = cta.getLabel();
            }
        }
        return ScreenUtils.getLocalizedValue(label);
    }

    /**
     * Null when no coupon is held.
     */
    public static String getCouponToken() {
        Coupon coupon = PromotionManager.coupon;
        return coupon != null ? coupon.getToken() : null;
    }

    public static String getCouponId() {
        Coupon coupon = PromotionManager.coupon;
        return coupon != null ? coupon.getId() : null;
    }

    /**
     * Returns true only when four checks pass in order. The user must not be premium, and now must
     * fall inside the coupon period. No skip flag may be stored for this location and coupon. The
     * prompt chosen for the location must list the location among its app locations.
     */
    public final boolean shouldShowPromotion(PromotionLocation promotionLocation) {
        boolean z;
        Workspace.getInstance();
        if (Workspace.isPremiumUser()) {
            z = false;
        } else {
            Date periodStart;
            Coupon coupon = PromotionManager.coupon;
            if (coupon != null) {
                periodStart = coupon.getPeriodStart();
            } else {
                periodStart = null;
            }
            Date periodEnd;
            if (periodStart != null) {
                coupon = PromotionManager.coupon;
                if (coupon != null) {
                    periodEnd = coupon.getPeriodEnd();
                } else {
                    periodEnd = null;
                }
                if (periodEnd != null) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // Both ends are inclusive: with a period start of 1000 and an end of 2000, a
                    // current time of exactly 2000 still counts as active.
                    z = currentTimeMillis >= periodStart.getTime() && currentTimeMillis <= periodEnd.getTime();
                } else {
                    z = false;
                }
            } else {
                z = false;
            }
        }
        if (!z) {
            return false;
        }
        // Rebuilds the same key markPromotionPromptSkipped writes, so a prompt skipped for this
        // location and coupon id stays hidden.
        RecordMarkerM repositoryManager = AppComponentHolder.instance.appInjector.getRecordMarkerM();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("skip-more-promotion-prompt").append("location=").append(promotionLocation).append("-couponId=");
        // The local coupon here is the static coupon read in the period check, because the premium
        // path has already returned.
        Coupon coupon2 = coupon;
        stringBuilder.append(coupon2 != null ? coupon2.getId() : null);
        if (repositoryManager.getBoolean(stringBuilder.toString())) {
            return false;
        }
        Prompt prompt;
        // The four list-style screens use the small prompt, MORE uses the medium prompt and
        // FOR_YOU uses the big prompt; any other location throws.
        switch (promotionLocation) {
            case FAVORITE:
            case RECENT:
            case IMPORT_EXPORT:
            case BACKUP_RESTORE:
                Coupon coupon3 = coupon;
                if (coupon3 != null) {
                    prompt = coupon3.getSmallPrompt();
                    break;
                }
                prompt = null;
                break;
            case MORE:
                Coupon coupon4 = coupon;
                if (coupon4 != null) {
                    prompt = coupon4.getMediumPrompt();
                    break;
                }
                prompt = null;
                break;
            case FOR_YOU:
                Coupon coupon5 = coupon;
                if (coupon5 != null) {
                    prompt = coupon5.getBigPrompt();
                    break;
                }
                prompt = null;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        if (prompt == null) {
            return false;
        }
        // A prompt with no location data or no app list is never shown, even inside the coupon
        // period.
        PromptLocation location = prompt.getLocation();
        if (location != null) {
            List<PromotionLocation> app = location.getApp();
            if (app != null) {
                return app.contains(promotionLocation);
            }
        }
        return false;
    }

    static {
        instance = new PromotionManager();
        // Reads the stored coupon JSON when the class is first used, so AppComponentHolder must
        // already hold its injector by then.
        String string = AppComponentHolder.instance.appInjector.getRecordMarkerM().getString("promotion-coupon");
        String str = "";
        // A missing or empty stored string leaves the coupon null; anything else is parsed with
        // the app's Gson instance.
        if (!(string == null || str.equals(string))) {
            coupon = AppComponentHolder.instance.appInjector.gson().fromJson(string, Coupon.class);
        }
    }
}
