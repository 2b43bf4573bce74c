/*
 * Landing-page row that fills a SummaryBaseBinding with title and message text and turns taps on
 * its summary views into LandingAction events for the listener. LandingPageItem.bind calls
 * bindContent before it reads the view getters, so the stored binding is already set when the
 * fade-in chain asks for views. Calling a getter before any bind throws. The layout id returned
 * here is what ComponentAdapter inflates and also uses as the view type.
 */
package zalsavel;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.zalsavel.mangarock.android.app.R;
import kotlin.jvm.internal.Intrinsics;

public final class BecomeMemberLandingItem extends LandingPageItem {
    private SummaryBaseBinding binding;

    final LandingActionListener listener;

    public BecomeMemberLandingItem(
            int titleRes,
            int messageRes,
            ViewReadyListener callback,
            LandingActionListener listener,
            boolean shown
    ) {
        // The superclass always gets the two fixed subscription landing strings, so getTitleRes
        // and getMessageRes return these whatever titleRes and messageRes hold.
        super(R.string.subscription_landing_page_become_a_member_title,
                R.string.subscription_landing_page_become_a_member,
                callback,
                shown);
        // LandingPageItem accepts a null callback and then skips the fade, but this class rejects
        // null for both callback and listener.
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        this.listener = listener;
    }

    @Override
    public final void bindContent(ViewDataBinding binding, FragmentHolder component) {
        Intrinsics.checkParameterIsNotNull(binding, "binding");
        Intrinsics.checkParameterIsNotNull(component, "component");
        // The cast only works when this item's layout produced a SummaryBaseBinding; any other
        // binding type throws ClassCastException.
        this.binding = (SummaryBaseBinding) binding;
        this.binding.tvTitle.setText(getTitleRes());
        this.binding.subTitle.setText(getMessageRes());
        this.binding.sumAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                listener.onAction(LandingAction.ADS);
            }
        });
        this.binding.sumDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                listener.onAction(LandingAction.DOWNLOADS);
            }
        });
        this.binding.sumSync.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                listener.onAction(LandingAction.SYNC);
            }
        });
        // The scroll-down hint reports ADS, the same action as the ads summary view.
        this.binding.scrollDownForDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                listener.onAction(LandingAction.ADS);
            }
        });
    }

    @Override
    public final View getTitleView() {
        SummaryBaseBinding summaryBinding = binding;
        if (summaryBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        return (View) summaryBinding.tvTitle;
    }

    @Override
    public final View getSubtitleView() {
        SummaryBaseBinding summaryBinding = binding;
        if (summaryBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        return (View) summaryBinding.subTitle;
    }

    @Override
    public final View getButtonView() {
        SummaryBaseBinding summaryBinding = binding;
        if (summaryBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        // The body view fills the button role, so it is the view the fade chain passes to the
        // callback after its 1500 ms delay.
        return (View) summaryBinding.body;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.item_static_landing_page;
    }
}
