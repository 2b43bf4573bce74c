package com.zalsavel.mangarock.android.screens.account;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.views.crop.CropView;

import java.io.InputStream;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import zalsavel.CropImageErrorConsumer;
import zalsavel.Logger;

/**
 * Shows the picked image under a crop area; Ok hands the part under the area to the callback and
 * closes, Cancel closes without a result. An image that cannot be read closes the dialog.
 */
public class CropImageFragmentDialog extends DialogFragment {

    private static final Logger LOG = Logger.createLogger().tag("CropImageFragmentDialog").reset();

    public interface BitmapCallback {
        void onBitmapReady(Bitmap bitmap);
    }

    public BitmapCallback callback;
    private CropView cropView;
    private Disposable loading;

    public static CropImageFragmentDialog newInstance(Uri uri) {
        CropImageFragmentDialog dialog = new CropImageFragmentDialog();
        Bundle args = new Bundle();
        args.putParcelable("uri", uri);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_crop_image, container, false);
        cropView = (CropView) view.findViewById(R.id.crop_view);
        view.findViewById(R.id.crop_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.crop_done).setOnClickListener(v -> onDone());

        final Uri uri = getArguments().getParcelable("uri");
        final android.content.Context context = inflater.getContext().getApplicationContext();
        Observable<Bitmap> image = Observable.fromCallable(() -> {
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap == null) {
                    throw new IllegalArgumentException("Not an image: " + uri);
                }
                return bitmap;
            }
        });
        loading = image.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(cropView::setImageBitmap, new CropImageErrorConsumer(this));
        return view;
    }

    private void onDone() {
        if (cropView.bitmap != null && callback != null) {
            Rect region = cropView.state.getCropRegion();
            callback.onBitmapReady(Bitmap.createBitmap(cropView.bitmap, region.left, region.top, region.width(), region.height()));
        }
        dismiss();
    }

    @Override
    public void onDestroyView() {
        if (loading != null) {
            loading.dispose();
        }
        super.onDestroyView();
    }

    public static void onCropError(CropImageFragmentDialog dialog, Throwable error) {
        LOG.error(error, "Could not read the picked image");
        dialog.dismissAllowingStateLoss();
    }
}
