/*
 * Abstract base for a header binding that exposes twelve views: frames, guidelines, a
 * MangaBannerView, a Thumbnail, three text views and a RelativeLayout. It also holds three
 * LiveData inputs, one Integer and two Booleans. A subclass must pass the views in the
 * constructor's parameter order and implement the three setters, which fill the protected fields.
 */
package zalsavel;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsavel.mangarock.android.common_ui.image.Thumbnail;
import com.zalsavel.mangarock.android.manga_info.view.MangaBannerView;

public abstract class MangaHeaderBindingBase extends ViewDataBinding {
  public final FrameLayout bannerFrame;

  public final FrameLayout thumbnailFrame;

  public final FrameLayout contentFrame;

  public final Guideline startGuideline;

  public final Guideline endGuideline;

  public final MangaBannerView bannerView;

  public final Thumbnail thumbnailView;

  public final TextView titleText;

  public final TextView authorText;

  public final TextView genreText;

  public final RelativeLayout infoLayout;

  public final FrameLayout overlayFrame;

  protected MutableLiveData<Integer> bannerHeightData;

  protected MutableLiveData<Boolean> showBannerData;

  protected MutableLiveData<Boolean> showThumbnailData;

  protected MangaHeaderBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount,
      FrameLayout bannerFrame, FrameLayout thumbnailFrame, FrameLayout contentFrame,
      Guideline startGuideline, Guideline endGuideline, MangaBannerView bannerView,
      Thumbnail thumbnailView, TextView titleText, TextView authorText, TextView genreText,
      RelativeLayout infoLayout, FrameLayout overlayFrame) {
    // Three observable slots match the three LiveData fields, so each setter's input can be
    // registered under its own local id.
    super(bindingComponent, root, 3);
    this.bannerFrame = bannerFrame;
    this.thumbnailFrame = thumbnailFrame;
    this.contentFrame = contentFrame;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.bannerView = bannerView;
    this.thumbnailView = thumbnailView;
    this.titleText = titleText;
    this.authorText = authorText;
    this.genreText = genreText;
    this.infoLayout = infoLayout;
    this.overlayFrame = overlayFrame;
  }

  public abstract void setBannerHeightData(MutableLiveData<Integer> bannerHeightData);

  public abstract void setShowBannerData(MutableLiveData<Boolean> showBannerData);

  public abstract void setShowThumbnailData(MutableLiveData<Boolean> showThumbnailData);
}
