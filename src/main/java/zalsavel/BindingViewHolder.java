/*
 * A RecyclerView row holder built around a data-binding object. It owns a disposable container,
 * which release() disposes. cropToAspect shrinks the holder's on-screen rectangle to match the
 * shape of a given rectangle. Subclasses override getBorderView and getInnerView to choose which
 * views are measured and exposed.
 */
package zalsavel;

import android.databinding.ViewDataBinding;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import io.reactivex.disposables.CompositeDisposable;
import kotlin.jvm.internal.Intrinsics;

public abstract class BindingViewHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder {
    final T binding;
    CompositeDisposable tracker;

    public View getBorderView() {
        View view = this.binding.getRoot();
        Intrinsics.checkExpressionValueIsNotNull(view, "binding.root");
        return view;
    }

    /**
     * Disposal is skipped when the container is already disposed, so calling release twice is
     * harmless.
     */
    public void release() {
        if (!this.tracker.isDisposed()) {
            this.tracker.dispose();
        }
    }

    public BindingViewHolder(T t) {
        super(t.getRoot());
        this.binding = t;
        this.tracker = new CompositeDisposable();
    }

    public final T getBinding() {
        return this.binding;
    }

    /**
     * Scales the given shape by the smaller of the width and height ratios so it fits inside the
     * visible area, then trims the excess evenly from both sides. Example: visible 1000x800 and
     * bound 100x100 give ratios 10 and 8, so the scale is 8 and the fitted size is 800x800; the
     * 200 extra pixels of width move left in by 100 and right in by 100.
     */
    public final Rect cropToAspect(Rect rect) {
        Intrinsics.checkParameterIsNotNull(rect, "boundToFit");
        Rect rect2 = new Rect();
        getBorderView().getGlobalVisibleRect(rect2);
        float width = ((float) rect2.width()) / ((float) rect.width());
        float height = ((float) rect2.height()) / ((float) rect.height());
        if (!(width <= height)) {
            width = height;
        }
        float width2 = ((float) rect.width()) * width;
        width *= (float) rect.height();
        width2 = ((float) rect2.width()) - width2;
        width = ((float) rect2.height()) - width;
        if (width2 > 0.0f) {
            rect2.left += (int) (width2 / 2.0f);
            rect2.right -= (int) (width2 / 2.0f);
        }
        if (width > 0.0f) {
            rect2.top += (int) (width / 2.0f);
            rect2.bottom -= (int) (width / 2.0f);
        }
        return rect2;
    }

    /**
     * The base class exposes no inner view; PageViewHolder and SpreadViewHolder return a view from
     * their bindings.
     */
    public View getInnerView() {
        return null;
    }
}
