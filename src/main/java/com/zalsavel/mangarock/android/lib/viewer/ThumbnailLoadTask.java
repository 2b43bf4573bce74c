package com.zalsavel.mangarock.android.lib.viewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.concurrent.ExecutionException;

import zalsavel.GlideManager;
import zalsavel.GlideRequest;
import com.bumptech.glide.request.target.Target;

/**
 * Loads one thumbnail at the view's laid-out size into the view, then asks the page to redraw.
 */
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
            GlideManager with = Glide.with(this.context);
            GlideRequest load = (GlideRequest) with.fromClass(String.class).load(this.imageUrl);
            GlideManager.GlideLoadProvider glideLoadProvider = load.loadProvider;
            // get() blocks this background thread until the load completes or fails.
            imageView.setImageBitmap((Bitmap) new Target(load, load.requestContext, load.requestManager, load.loadProvider).fetch(this.view.getWidth(), this.view.getHeight()).get());
            this.page.refreshView();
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
