/*
 * Touch listener tied to one ReadMoreTextView that passes each event and the touched view to the
 * static ReadMoreTextView.onTouch, returning its result as the consumed flag.
 */
package zalsavel;

import android.view.MotionEvent;
import android.view.View;

import com.zalsavel.mangarock.android.manga_info.epoxy.all.ReadMoreTextView;

public final class TrimTouchListener implements View.OnTouchListener {

    private final ReadMoreTextView textView;

    public TrimTouchListener(ReadMoreTextView readMoreTextView) {
        textView = readMoreTextView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return ReadMoreTextView.onTouch(textView, view, motionEvent);
    }
}
