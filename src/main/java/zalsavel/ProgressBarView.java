package zalsavel;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.facebook.react.views.progressbar.ReactProgressBarViewManager;

/**
 * Holds a single ProgressBar. Apart from setStyle, the setters only store values and never touch
 * progressBar.
 */
public class ProgressBarView extends FrameLayout {
  public ProgressBar progressBar;
  public Integer color; // The colour of the ProgressBar
  public boolean indeterminate = true; // The indeterminate property of the ProgressBar
  public double progress; // The progress value of the ProgressBar
  public boolean animating = true; // The animating state of the ProgressBar

  public ProgressBarView(Context context) {
    super(context);
  }

  /**
   * progressBar stays null until this is called.
   */
  public void setStyle(String progressBarStyle) {
    int styleAttr = ReactProgressBarViewManager.getStyleFromString(progressBarStyle);
    // Each call creates a new bar. removeAllViews then drops the old one, so only one child
    // remains.
    progressBar = ReactProgressBarViewManager.createProgressBar(getContext(), styleAttr);
    // With a max of 1000, the bar moves in thousandths; for example, 500 is half full.
    progressBar.setMax(1000);
    // Clean up the view
    this.removeAllViews();
    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
      LayoutParams.MATCH_PARENT,
      LayoutParams.MATCH_PARENT);
    addView(progressBar, params);
  }

  public void setColor(Integer color) {
    this.color = color;
  }

  public void setIndeterminate(boolean indeterminate) {
    this.indeterminate = indeterminate;
  }

  public void setProgress(double progress) {
    this.progress = progress;
  }

  public void setAnimating(boolean animating) {
    this.animating = animating;
  }
}
