/*
 * Defines text spans that draw animated drawables in place of text, plus a helper that rebinds
 * every such span in a Spannable to a TextView.
 */
package zalsavel;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.style.ReplacementSpan;
import android.widget.TextView;

public abstract class AnimatedReplacementSpan extends ReplacementSpan implements IntValued {

    public static void updateAll(Spannable spannable, TextView textView) {
        // Searches the whole text, from 0 to its length, so spans anywhere are found; each is
        // stopped before it is attached to the given view.
        AnimatedReplacementSpan[] spans = spannable.getSpans(0, spannable.length(), AnimatedReplacementSpan.class);

        for (AnimatedReplacementSpan span : spans) {
            span.stop();
            span.attach(textView);
        }
    }

    public AnimatedReplacementSpan() {
    }

    public abstract void attach(TextView textView);

    public abstract void detach();

    public abstract void reset();

    public abstract void start();

    public abstract void stop();

    public abstract Drawable getDrawable();

    public abstract int getSpanWidth();

}
