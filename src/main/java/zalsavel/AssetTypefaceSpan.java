/*
 * Applies a typeface chosen by family name and bold and italic flags to text, identically when
 * measuring and when drawing so that layout matches rendering. Both callbacks go through one
 * static helper. The helper merges the flags with the paint's current style. It then gets a
 * typeface from FontManager using the asset manager, or derives one from the current typeface, or
 * falls back to the platform default for that style.
 */
package zalsavel;

import android.content.res.AssetManager;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * A span for typeface (normal, bold, italic etc), which sets the typeface
 * based on an AssetManager and font name.
 */
public final class AssetTypefaceSpan extends MetricAffectingSpan implements Animatable {

    private final AssetManager assetManager;

    private final String family;

    /**
     * For italic, any value other than 2 or -1 clears italic. For bold, any value other than 1 or
     * -1 clears bold.
     */
    private final int italic;
    private final int bold;

    public AssetTypefaceSpan(int italic, int bold, String family, AssetManager manager) {
        this.italic = italic;
        this.bold = bold;
        this.family = family;
        this.assetManager = manager;
    }

    @Override
    public final void updateDrawState(TextPaint drawState) {
        applyTypefaceStyle(drawState, italic, bold, family, assetManager);
    }

    @Override
    public final void updateMeasureState(TextPaint paint) {
        applyTypefaceStyle(paint, italic, bold, family, assetManager);
    }

    private static void applyTypefaceStyle(Paint paint, int italic, int bold, String family,
                                           AssetManager manager) {
        Typeface old = paint.getTypeface();
        // A paint with no typeface counts as plain style 0, so -1 flags inherit nothing from it.
        int oldStyle = old == null ? 0 : old.getStyle();
        int fake = 0;

        // 1 forces bold, -1 inherits the current style
        if (bold == 1 ||
                (((oldStyle & Typeface.BOLD) != 0) && bold == -1)) {
            // Example: the old style is BOLD_ITALIC, bold is 0 and italic is -1. Bold is dropped,
            // italic is kept, and fake becomes ITALIC.
            fake |= Typeface.BOLD;
        }

        // 2 forces italic, -1 inherits the current style
        if (italic == 2 ||
                (((oldStyle & Typeface.ITALIC) != 0) && italic == -1)) {
            fake |= Typeface.ITALIC;
        }

        Typeface typeface = null;

        // A family name takes priority over deriving from the old typeface.
        if (family != null) {
            typeface = FontManager.getInstance().getTypeface(family, fake, manager);
        } else if (old != null) {
            typeface = Typeface.create(old, fake);
        }

        if (typeface != null) {
            paint.setTypeface(typeface);
        } else {
            // Used when no family is given and the paint had no typeface, or when the FontManager
            // lookup returned null.
            paint.setTypeface(Typeface.defaultFromStyle(fake));
        }

        paint.setSubpixelText(true);
    }

}
