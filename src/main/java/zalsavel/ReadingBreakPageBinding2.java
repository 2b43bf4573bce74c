/*
 * Declares the binding for a reading-break page. It exposes the five child views taken from the
 * layout and the four inputs that a subclass must accept: three LiveData sources and one plain
 * chapter value, which together drive how the page is shown. The constructor ignores its
 * localFieldCount argument and always passes 3 to the base class, one observable slot for each
 * LiveData setter.
 */
package zalsavel;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsavel.mangarock.android.viewer.readingbreak.view.NextChapterButton;

public abstract class ReadingBreakPageBinding2 extends ViewDataBinding {
  /**
   * These inputs are stored by the subclass setters and read back in executeBindings.
   */
  protected MutableLiveData<Boolean> endOfChapterLiveData;

  protected MutableLiveData<BasePage> chapterLiveData;

  protected BasePage chapter;

  protected MutableLiveData<Float> progressLiveData;

  public final NextChapterButton nextChapterButton;

  public final RelativeLayout buttonWrapper;

  public final LinearLayout widgetContainer;

  public final TextView subTitleView;

  public final TextView titleView;

  /**
   * The view arguments are the children found by mapBindings, cast to their types by the subclass.
   */
  protected ReadingBreakPageBinding2(DataBindingComponent bindingComponent, View root,
      int localFieldCount, NextChapterButton nextChapterButton,
      RelativeLayout buttonWrapper, LinearLayout widgetContainer, TextView subTitleView,
      TextView titleView) {
    super(bindingComponent, root, 3);
    this.nextChapterButton = nextChapterButton;
    this.buttonWrapper = buttonWrapper;
    this.widgetContainer = widgetContainer;
    this.subTitleView = subTitleView;
    this.titleView = titleView;
  }

  public abstract void setProgressLiveData(MutableLiveData<Float> progressLiveData);

  public abstract void setChapterLiveData(MutableLiveData<BasePage> chapterLiveData);

  public abstract void setEndOfChapterLiveData(
      MutableLiveData<Boolean> endOfChapterLiveData);

  public abstract void setChapter(BasePage chapter);
}
