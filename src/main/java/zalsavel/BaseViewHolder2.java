/*
 * Base for view holders that bind a model of type T into a ViewGroup. A caller first invokes bind,
 * which stores the group with its Context and Resources; subclasses read these through the
 * protected getters inside bindModel. Any getter, getContainer included, throws a Kotlin
 * uninitialized-property exception if used before bind has run.
 */
package zalsavel;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseViewHolder2<T extends ModelBase2> {
    protected ViewGroup viewGroup;
    protected Context context;
    protected Resources resources;

    protected final ViewGroup getViewGroup() {
        ViewGroup group = this.viewGroup;
        if (group == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewGroup");
        }

        return group;
    }

    protected final Context getContext() {
        Context context = this.context;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
        }

        return context;
    }

    protected final Resources getResources() {
        Resources resources = this.resources;
        if (resources == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resources");
        }

        return resources;
    }

    public BaseViewHolder2() {
    }

    public abstract void bindModel(T model);

    public abstract void unbind();

    /**
     * Returns null by default; a subclass overrides it to expose the views it added, as
     * ReadingBreakViewHolder does with its ad view.
     */
    public View[] getViews() {
        return null;
    }

    public final ViewGroup getContainer() {
        ViewGroup group = this.viewGroup;
        if (group == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewGroup");
        }

        return group;
    }

    /**
     * Context and Resources are taken from the passed view on every call, so rebinding to another
     * group replaces all three fields; position is ignored here.
     */
    public void bind(ViewGroup view, int position) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        this.viewGroup = view;
        Context context = view.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "view.context");
        this.context = context;
        Resources resources = view.getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources, "view.resources");
        this.resources = resources;
    }
}
