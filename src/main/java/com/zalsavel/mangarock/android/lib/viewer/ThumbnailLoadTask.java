/*
 * Background task that loads imageUrl through Glide into a bitmap sized to the target ImageView.
 * On the main thread it then sets the bitmap on the view and asks the owning discovery page to
 * refresh.
 */
package com.zalsavel.mangarock.android.lib.viewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.concurrent.ExecutionException;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.request.target.Target;

public final class ThumbnailLoadTask extends AsyncTask {
    final Context context;
    final String imageUrl;
    final MDPhotoViewerDiscoveryPage page;
    final ImageView view;

    public ThumbnailLoadTask(MDPhotoViewerDiscoveryPage page, ImageView view, Context context, String imageUrl) {
        this.page = page;
        this.view = view;
        this.context = context;
        this.imageUrl = imageUrl;
    }

    private Integer loadImage() {
        try {
            ImageView imageView = this.view;
            RequestManager with = Glide.with(this.context);
            DrawableTypeRequest<String> load = with.load(this.imageUrl);
            // get() blocks the background thread until Glide finishes. The view's current width
            // and height are the requested size, so the view must already be laid out.
            final Bitmap bitmap = load.asBitmap().into(this.view.getWidth(), this.view.getHeight()).get();
            // The view and the page are only touched on the main thread.
            imageView.post(new Runnable() {
                @Override
                public void run() {
                    imageView.setImageBitmap(bitmap);
                    page.refreshView();
                }
            });
            // The result is always null. An interrupted or failed load only prints the stack trace
            // and leaves the view unchanged.
            return null;
        } catch (InterruptedException e) {
            e.printStackTrace();
            return null;
        } catch (ExecutionException e2) {
            e2.printStackTrace();
            return null;
        }
    }

    @Override // android.os.AsyncTask
    protected final Object doInBackground(Object[] params) {
        return loadImage();
    }
}
