/*
 * A RecyclerView that runs an optional caller-supplied Runnable each time computeScroll is called,
 * right after the superclass's own computeScroll.
 */
package com.zalsavel.mangarock.android.screens_v3.subscribe.landing.page.snap;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import kotlin.jvm.internal.Intrinsics;

public final class LandingPageRecyclerView extends RecyclerView {
    /**
     * Hook run from computeScroll; while it is null, computeScroll does only the superclass work.
     */
    private Runnable computeScrollCallback;

    public LandingPageRecyclerView(Context context) {
        super(context);
        Intrinsics.checkParameterIsNotNull((Object) context, "context");
    }

    public LandingPageRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkParameterIsNotNull((Object) context, "context");
        // The two- and three-argument constructors throw if the attribute set is null, so XML
        // inflation or callers must pass real attributes.
        Intrinsics.checkParameterIsNotNull((Object) attributeSet, "attrs");
    }

    public LandingPageRecyclerView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull((Object) context, "context");
        Intrinsics.checkParameterIsNotNull((Object) attributeSet, "attrs");
    }

    /**
     * Replaces any earlier callback; passing null turns the hook off.
     */
    public final void setComputeScrollRunnable(Runnable runnable) {
        this.computeScrollCallback = runnable;
    }

    @Override
    public final void computeScroll() {
        super.computeScroll();
        if (this.computeScrollCallback != null) {
            Runnable runnable = this.computeScrollCallback;
            if (runnable != null) {
                runnable.run();
            }
        }
    }
}
