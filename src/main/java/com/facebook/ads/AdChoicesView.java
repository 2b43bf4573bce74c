package com.facebook.ads;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.internal.image.AdImage;
import com.facebook.ads.internal.image.ImageLoader;
import com.facebook.ads.internal.util.view.ScreenUtils;
import com.facebook.ads.internal.util.view.ViewTag;

@Deprecated
public class AdChoicesView extends RelativeLayout {
  String  text;
  
  boolean expanded = false;
  TextView label;
  
  @Deprecated
  private AdChoicesView(Context context, final BaseAd adData, boolean isNativeAd, NativeAdLayout layout) {
    super(context);
    this.adData = adData;
    density = ScreenUtils.density;
    adData.controller.setAdLayout((NativeAdLayout)null);
    // Shown unless a loaded response declines AdChoices. In that case the view is set to GONE (8)
    // with no children or listener.
    if ((!adData.controller.isAdLoaded()) || (adData.controller.getAdResponse().shouldShowAdChoices())) {
      text = adData.controller.getAdChoicesText();
      // Falls back to the literal label when the text is null or empty.
      if (TextUtils.isEmpty(text)) {
        text = "AdChoices";
      }
      AdImage adChoicesImage = adData.controller.getAdChoicesIcon();
      RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      setOnTouchListener(new View.OnTouchListener() {
        @Override
        public final boolean onTouch(View view, MotionEvent motionEvent) {
          // Only ACTION_DOWN (0) is consumed; every other action returns false.
          if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            if (expanded) {
              adData.controller.onAdChoicesClicked();
            } else {
              // Widen the view to reveal the label, then shrink it back after a delay
              Paint paint = new Paint();
              paint.setTextSize(AdChoicesView.this.label.getTextSize());
              // Target label width is the text width plus 4dp; e.g. 60px of text at density 2
              // gives 68px.
              final int adjustedStringWidth = Math.round(paint.measureText(text) + 4.0F * density);
              final int startWidth = getWidth();
              // Set before the animation runs, so taps during expansion already count as clicks.
              expanded = true;
              Animation animation = new Animation() {
                @Override
                protected final void applyTransformation(float interpolatedTime, Transformation transformation) {
                  // Width grows linearly from startWidth to startWidth + adjustedStringWidth. The
                  // label takes the added width, from 0 up to adjustedStringWidth.
                  int newWidth = (int) (startWidth + (adjustedStringWidth + startWidth - startWidth) * interpolatedTime);
                  AdChoicesView.this.getLayoutParams().width = newWidth;
                  AdChoicesView.this.requestLayout();
                  AdChoicesView.this.label.getLayoutParams().width = (newWidth - startWidth);
                  AdChoicesView.this.label.requestLayout();
                }
                
                @Override
                public final boolean willChangeBounds() {
                  return true;
                }
              };
              animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public final void onAnimationEnd(Animation endedAnimation) {
                  // Collapses after 3000 ms, and only if still expanded.
                  new Handler().postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                      if (expanded) {
                        Paint collapsePaint = new Paint();
                        collapsePaint.setTextSize(label.getTextSize());
                        final int labelWidth = Math.round(4.0F * density + collapsePaint.measureText(AdChoicesView.this.text));
                        final int currentWidth = getWidth();
                        Animation collapseAnimation = new Animation() {
                          @Override
                          protected final void applyTransformation(float interpolatedTime, Transformation transformation) {
                            // Reverse of the expansion. With currentWidth 100 and labelWidth 68,
                            // at half time the view is 66 wide and the label 34.
                            int newWidth = (int) (currentWidth + (currentWidth - labelWidth - currentWidth) * interpolatedTime);
                            AdChoicesView.this.getLayoutParams().width = newWidth;
                            AdChoicesView.this.requestLayout();
                            AdChoicesView.this.label.getLayoutParams().width = (newWidth - (currentWidth - labelWidth));
                            AdChoicesView.this.label.requestLayout();
                          }
                          
                          @Override
                          public final boolean willChangeBounds() {
                            return true;
                          }
                        };
                        collapseAnimation.setAnimationListener(new Animation.AnimationListener() {
                          @Override
                          public final void onAnimationEnd(Animation collapsedAnimation) {
                            // Cleared only after the collapse ends, so taps during it still count
                            // as clicks.
                            expanded = false;
                          }
                          
                          @Override
                          public final void onAnimationRepeat(Animation collapsedAnimation) {}
                          
                          @Override
                          public final void onAnimationStart(Animation collapsedAnimation) {}
                        });
                        collapseAnimation.setDuration(300L);
                        // Keeps the final frame once the animation stops.
                        collapseAnimation.setFillAfter(true);
                        startAnimation(collapseAnimation);
                      }
                    }
                  }, 3000L);
                }
                
                @Override
                public final void onAnimationRepeat(Animation repeatedAnimation) {}
                
                @Override
                public final void onAnimationStart(Animation startedAnimation) {}
              });
              animation.setDuration(300L);
              animation.setFillAfter(true);
              startAnimation(animation);
            }
            return true;
          }
          return false;
        }
      });
      label = new TextView(getContext());
      addView(label);
      RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      // Only native ads with an icon start collapsed: the view is the icon size plus 4dp wide and
      // 2dp high, and the label starts at width 0. Otherwise expanded is true and the first tap is
      // a click.
      if ((isNativeAd) && (adChoicesImage != null)) {
        ImageView imageView = new ImageView(getContext());
        addView(imageView);
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(Math.round(adChoicesImage.getWidth() * density), Math.round(adChoicesImage.getHeight() * density));
        imageParams.addRule(9);
        imageParams.addRule(15, -1);
        imageParams.setMargins(Math.round(4.0F * density), Math.round(2.0F * density), Math.round(2.0F * density), Math.round(2.0F * density));
        imageView.setLayoutParams(imageParams);
        ImageLoader.loadInto(adChoicesImage, imageView);
        labelParams.addRule(11, imageView.getId());
        labelParams.width = 0;
        layoutParams.width = Math.round((adChoicesImage.getWidth() + 4) * density);
        layoutParams.height = Math.round((adChoicesImage.getHeight() + 2) * density);
        expanded = false;
      } else {
        expanded = true;
      }
      setLayoutParams(layoutParams);
      labelParams.addRule(15, -1);
      label.setLayoutParams(labelParams);
      label.setSingleLine();
      label.setText(text);
      label.setTextSize(10.0F);
      label.setTextColor(-4341303);
      // Both the badge and its label carry the internal tag.
      ViewTag.apply(this, ViewTag.INTERNAL_AD_CHOICES_ICON);
      ViewTag.apply(label, ViewTag.INTERNAL_AD_CHOICES_ICON);
      return;
    }
    setVisibility(View.GONE);
  }
  private final BaseAd adData;
  final float          density;
  @Deprecated
  public AdChoicesView(Context context, final BaseAd adData, boolean isNativeAd) {
    this(context, adData, isNativeAd, null);
  }
}
