/*
 * Base for landing-page rows that can fade in. bind lets the subclass fill its views first, then
 * sets the root, subtitle, title and button views to one alpha. When fading, it starts the root
 * animation that triggers the FadeInRunnable, FadeInStep and FadeInEndRunnable chain.
 */
package zalsavel;

import android.databinding.ViewDataBinding;
import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public abstract class LandingPageItem extends BindableItem {
    private final int titleRes;
    private final int messageRes;
    /**
     * These fields are package-private so the fade runnables can read callback and set shown.
     * shown becomes true only at the end of the chain.
     */
    ViewReadyListener callback;
    boolean shown;

    protected final int getTitleRes() {
        return titleRes;
    }

    protected final int getMessageRes() {
        return messageRes;
    }

    protected final ViewReadyListener getCallback() {
        return callback;
    }

    public LandingPageItem(
            final int titleRes,
            final int messageRes,
            ViewReadyListener callback,
            boolean shown
    ) {
        this.titleRes = titleRes;
        this.messageRes = messageRes;
        this.callback = callback;
        this.shown = shown;
    }

    /**
     * The default null means "no view": bind skips it, and a null subtitle or title stops the fade
     * chain.
     */
    public View getTitleView() {
        return null;
    }

    public View getSubtitleView() {
        return null;
    }

    public View getButtonView() {
        return null;
    }

    @Override
    public final void bind(
            ViewDataBinding binding,
            FragmentHolder component
    ) {
        Intrinsics.checkParameterIsNotNull(binding, "binding");
        Intrinsics.checkParameterIsNotNull(component, "component");
        bindContent(binding, component);
        // Example: a callback with shown false gives alpha 0 and a fade. A null callback, or shown
        // true, gives alpha 1 and no animation.
        float alpha = callback != null && !shown ? 0f : 1f;
        View view = binding.mRoot;
        Intrinsics.checkExpressionValueIsNotNull(view, "binding.root");
        view.setAlpha(alpha);
        View subView = getSubtitleView();
        if (subView != null) {
            subView.setAlpha(alpha);
        }
        View titleView = getTitleView();
        if (titleView != null) {
            titleView.setAlpha(alpha);
        }
        View buttonView = getButtonView();
        if (buttonView != null) {
            buttonView.setAlpha(alpha);
        }
        // The root fades over 1000 ms. Its start action launches FadeInRunnable, so the subtitle's
        // 500 ms delay is counted from the start of the root fade.
        if (callback != null && !shown) {
            View view1 = binding.mRoot;
            view1.animate()
                    .alpha(1f)
                    .setDuration(1000)
                    .withStartAction(new FadeInRunnable(this));
        }
    }

    public abstract void bindContent(
            ViewDataBinding binding,
            FragmentHolder component
    );
}
