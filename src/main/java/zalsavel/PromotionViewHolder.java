/*
 * Shared base for small promotion prompt cards in a list. The constructor looks up the button,
 * description, title, sync icon and countdown views once, chooses the sync icon for the current
 * theme, and disables the button when the countdown finishes. bindModel sets the button's enabled
 * state and label and the title from the PromotionManager singleton, leaving the description to
 * subclasses. The nested Factory inflates the small-prompt layout at a fixed height and leaves the
 * choice of holder to each subclass through createViewHolder(View).
 */
package zalsavel;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.subscribe.promotion.base.PromotionCountdownTextView;
import kotlin.jvm.internal.Intrinsics;

public abstract class PromotionViewHolder extends GenericViewHolder {
    /**
     * Package-visible so the countdown listener can disable it; subclasses attach click handlers
     * through getCheckItOutButton.
     */
    final Button checkItOutButton;
    private final TextView descriptionView;
    private final TextView titleView;
    private final ImageView syncIcon;
    private final PromotionCountdownTextView countdownView;

    public PromotionViewHolder(View view) {
        super(view);
        // Each lookup is null-checked, so a layout missing one of these ids fails with
        // IllegalStateException during construction rather than later during binding.
        View findViewById = view.findViewById(com.zalsavel.mangarock.android.lotus.R.id.btnCheckItOut);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "itemView.findViewById(R.id.btnCheckItOut)");
        this.checkItOutButton = (Button) findViewById;
        View findViewById2 = view.findViewById(com.zalsavel.mangarock.android.lotus.R.id.tvPromotionDescription);
        Intrinsics.checkExpressionValueIsNotNull(findViewById2, "itemView.findViewById(R.id.tvPromotionDescription)");
        this.descriptionView = (TextView) findViewById2;
        findViewById2 = view.findViewById(com.zalsavel.mangarock.android.lotus.R.id.tvTitle);
        Intrinsics.checkExpressionValueIsNotNull(findViewById2, "itemView.findViewById(R.id.tvTitle)");
        this.titleView = (TextView) findViewById2;
        findViewById2 = view.findViewById(com.zalsavel.mangarock.android.lotus.R.id.imgDataSync);
        Intrinsics.checkExpressionValueIsNotNull(findViewById2, "itemView.findViewById(R.id.imgDataSync)");
        this.syncIcon = (ImageView) findViewById2;
        findViewById2 = view.findViewById(com.zalsavel.mangarock.android.lotus.R.id.tvPromotionCountdown);
        Intrinsics.checkExpressionValueIsNotNull(findViewById2, "itemView.findViewById(R.id.tvPromotionCountdown)");
        this.countdownView = (PromotionCountdownTextView) findViewById2;
        // A stored theme value of 1 selects the dark icon; any other value, including the default
        // 0 when the preference is unset, selects the light one.
        this.syncIcon.setImageResource(PrefUtils.getInt("app-theme-config-value", 0) == 1 ? R.drawable.v3_vector_ic_data_sync_dark : R.drawable.v3_vector_ic_data_sync_light);
        this.countdownView.setListener(new PromotionCountdownTextView.CountdownListener() {
            @Override
            public final void onCountdownFinished() {
                // The countdown only disables the button; a later bindModel re-enables it if
                // coupon time remains.
                checkItOutButton.setEnabled(false);
            }
        });
    }

    protected final Button getCheckItOutButton() {
        return this.checkItOutButton;
    }

    protected final TextView getDescriptionView() {
        return this.descriptionView;
    }

    public void bindModel(final PromotionPromptModel promotionPromptModel) {
        // The button is enabled only while remaining coupon time is positive, so a recycled holder
        // bound after expiry starts disabled, whether the remaining millis are zero or negative.
        this.checkItOutButton.setEnabled(PromotionManager.instance.getRemainingCouponMillis() > 0);
        this.checkItOutButton.setText(PromotionManager.instance.getCtaLabel());
        this.titleView.setText(PromotionManager.instance.getPromptText(PromotionManager.PromptType.SMALL_PROMPT, PromotionManager.TextType.HEADER_TEXT));
    }

    public static abstract class Factory extends SectionViewFactory {
        public abstract PromotionViewHolder createViewHolder(View view);

        public Factory() {
            super(0);
            Context appContext = AppComponentHolder.instance.appComponent.getContext();
            Intrinsics.checkExpressionValueIsNotNull(appContext, "Injector.getContextComponent().appContext()");
            Resources resources = appContext.getResources();
            Intrinsics.checkExpressionValueIsNotNull(resources, "Injector.getContextCompo…().appContext().resources");
            // 160 dp is scaled by the density and rounded to the nearest pixel; at density 3.0 this
            // gives 480 px, and 2.625 gives 420 px.
            this.height = (int) (160 * resources.getDisplayMetrics().density + 0.5f);
        }

        @Override
        public final GenericViewHolder createViewHolder(Context context, ViewGroup viewGroup) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
            // attachToRoot is false: the parent supplies layout params, but the RecyclerView
            // attaches the view itself.
            View inflate = LayoutInflater.from(context).inflate(R.layout.v3_view_promotion_prompt_small, viewGroup, false);
            Intrinsics.checkExpressionValueIsNotNull(inflate, "itemView");
            // Dispatches to the subclass's overload, so each concrete Factory decides which holder
            // wraps the same inflated layout.
            return createViewHolder(inflate);
        }
    }

    @Override
    public void bindData(Object data) {
       // Both subclasses override this with the same cast, so a different model type fails here as
       // well.
       bindModel((PromotionPromptModel) data);
    }

    public static final class PromotionPromptModel extends ItemWrapper {
        public PromotionPromptModel() {
            super(true, 6, null);
        }
    }
}
