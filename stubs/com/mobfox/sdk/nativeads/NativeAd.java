// Stand-in for MobFox: no ads are served here; every request ends in no-fill.
package com.mobfox.sdk.nativeads;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/** A native ad's texts and images; none is ever served. */
public class NativeAd {
  public interface ImagesLoadedListener {
    void onImagesLoaded(NativeAd ad);
  }

  public static class Text {
    public String getText() {
      return null;
    }
  }

  public static class Image {
    public Bitmap getImg() {
      return null;
    }
  }

  private final List<Text> texts = new ArrayList<>();
  private final List<Image> images = new ArrayList<>();

  public List<Text> getTexts() {
    return texts;
  }

  public List<Image> getImages() {
    return images;
  }

  /** Would download the images; nothing is fetched (no network), so the listener is not called. */
  public void loadImages(Context context, ImagesLoadedListener listener) {
  }

  /** Would fire the impression trackers; no network. */
  public void fireTrackers(Context context) {
  }
}
