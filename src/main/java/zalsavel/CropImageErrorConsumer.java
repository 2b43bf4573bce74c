/*
 * RxJava Consumer for an error path. It casts each received object to Throwable and passes it,
 * with the held dialog, to CropImageFragmentDialog.onCropError.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.account.CropImageFragmentDialog;
import io.reactivex.functions.Consumer;

public final class CropImageErrorConsumer implements Consumer {
    private final CropImageFragmentDialog dialog;

    public CropImageErrorConsumer(CropImageFragmentDialog cropImageFragmentDialog) {
        this.dialog = cropImageFragmentDialog;
    }

    @Override
    public final void accept(Object error) {
        CropImageFragmentDialog.onCropError(this.dialog, (Throwable) error);
    }
}
