/*
 * A dialog click listener that forwards the clicked dialog and button index to the bridge's
 * retryOnDialogClick, together with the position and promise captured at construction.
 */
package zalsavel;

import android.content.DialogInterface;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeMangaDataManagerBridge;

public final class PositionClickListener implements DialogInterface.OnClickListener {
    private final NativeMangaDataManagerBridge bridge;
    private final int position;
    private final Promise promise;

    public PositionClickListener(NativeMangaDataManagerBridge bridge, int position, Promise promise) {
        this.bridge = bridge;
        this.position = position;
        this.promise = promise;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The argument order differs from the constructor's: position comes before promise,
        // followed by the dialog and the button index.
        this.bridge.retryOnDialogClick(this.position, this.promise, dialog, which);
    }
}
