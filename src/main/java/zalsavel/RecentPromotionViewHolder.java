/*
 * Promotion card holder for the recent list. Its nested Factory builds it from an item view that
 * the parent factory inflates. The constructor wires the check-it-out button to open the
 * subscription promotion screen tagged "recent". bindModel lets the parent fill the button and
 * title, then writes a recent-specific description formatted with PromotionManager's coupon
 * duration in months.
 */
package zalsavel;

import kotlin.jvm.internal.StringCompanionObject;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.subscribe.promotion.SubscribePromotionActivity;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class RecentPromotionViewHolder extends PromotionViewHolder {

    @Override
    public final void bindData(Object promotionPromptModel) {
        // The cast is unchecked, so binding anything other than a PromotionPromptModel throws
        // ClassCastException here.
        bindModel((PromotionPromptModel) promotionPromptModel);
    }

    public static final class Factory extends PromotionViewHolder.Factory {
        @Override
        public final PromotionViewHolder createViewHolder(View view) {
            Intrinsics.checkParameterIsNotNull(view, "itemView");
            // PromotionViewHolder.Factory inflates the shared small-prompt layout and passes the
            // view here, so this factory differs from the favorites one only in the holder it
            // returns.
            return new RecentPromotionViewHolder(view);
        }
    }

    public RecentPromotionViewHolder(View view) {
        super(view);
        // Opens the subscription promotion screen from the hosting activity
        getCheckItOutButton().setOnClickListener(it -> {
            Intrinsics.checkExpressionValueIsNotNull(it, "it");
            Activity activity = ScreenUtils.getActivity(it.getContext());
            // If the view's context does not resolve to an activity, the tap does nothing.
            if (activity != null) {
                // These fixed arguments match the favorites holder's except for the "recent"
                // source tag.
                SubscribePromotionActivity.launch(activity, "recent", false,
                        PromotionManager.PromptType.DETAIL_SYNC, 100.0F, 100, 0);
            }
        });
    }

    @Override
    public final void bindModel(PromotionPromptModel promotionPromptModel) {
        // The parent call must run first: it sets the button's enabled state and label and the
        // title, none of which this method touches.
        super.bindModel(promotionPromptModel);
        TextView descriptionView = getDescriptionView();
        Context context = descriptionView.getContext();
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        String string = context.getString(R.string.promotion_prompt_recent_description);
        Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.stri…rompt_recent_description)");
        Object[] objArr = new Object[1];
        PromotionManager promotionManager = PromotionManager.instance;
        Object obj = PromotionManager.getCouponDurationInMonths();
        objArr[0] = obj;
        // Arrays.copyOf passes the one-element argument array through as varargs; String.format
        // ignores extra arguments if the template has no placeholder for them.
        String format = String.format(string, Arrays.copyOf(objArr, objArr.length));
        Intrinsics.checkExpressionValueIsNotNull((Object) format, "java.lang.String.format(format, *args)");
        descriptionView.setText(format);
    }
}
