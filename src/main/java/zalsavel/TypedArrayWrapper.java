/*
 * Wraps a TypedArray so that attributes referencing resources are loaded through the app-compat
 * loaders with the held context. Each getter first checks that the index has a value and a nonzero
 * resource id, then falls back to the plain TypedArray where shown.
 */
package zalsavel;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.content.res.AppCompatResources;
import android.util.TypedValue;

public class TypedArrayWrapper {
    public final TypedArray typedArray;
    final Context context;
    TypedValue typedValue;

    public TypedArrayWrapper(Context context, TypedArray array) {
        this.context = context;
        this.typedArray = array;
    }

    public final Drawable getDrawable(int index) {
        if (typedArray.hasValue(index)) {
            int id = typedArray.getResourceId(index, 0);
            if (id != 0) {
                return AppCompatResources.getDrawable(this.context, id);
            }
        }
        // Reached when the attribute is absent or holds an inline value with no resource id.
        return this.typedArray.getDrawable(index);
    }

    public final Drawable getDrawableIfKnown(int index) {
        if (typedArray.hasValue(index)) {
            int id = typedArray.getResourceId(index, 0);
            if (id != 0) {
                Drawable d = DrawableManager.get().getDrawable(this.context, id, true);
                if (d != null) {
                    return d;
                }
            }
        }
        // No fallback here: an absent attribute, an id of 0 or a null lookup all give null.
        return null;
    }

    public final ColorStateList getColorStateList(int index) {
        if (typedArray.hasValue(index)) {
            int id = typedArray.getResourceId(index, 0);
            if (id != 0) {
                ColorStateList csl = AppCompatResources.getColorStateList(this.context, id);
                if (csl != null) {
                    return csl;
                }
            }
        }
        // Also the fallback when the app-compat lookup returns null.
        return typedArray.getColorStateList(index);
    }
}
