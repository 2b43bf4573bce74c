/*
 * Declares the views and bound variables shared by reading-break page bindings. The constructor
 * sets the five view references once. The four variable fields are filled through abstract
 * setters, which a concrete subclass implements together with its rebind logic.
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

public abstract class ReadingBreakBinding extends ViewDataBinding {

    // views
    public final NextChapterButton nextChapterButton;
    public final RelativeLayout buttonWrapper;
    public final LinearLayout widgetContainer;
    public final TextView subTitle;
    public final TextView title;
    // variables
    protected MutableLiveData<Float> alphaLiveData;
    protected BasePage chapter;
    protected MutableLiveData<BasePage> chapterLiveData;
    protected MutableLiveData<Boolean> visibleLiveData;

    protected ReadingBreakBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , NextChapterButton nextChapterButton
        , RelativeLayout buttonWrapper
        , LinearLayout widgetContainer
        , TextView subTitle
        , TextView title
        ) {
        // Reserves 3 observable slots with ViewDataBinding, one for each LiveData variable
        // declared above.
        super(bindingComponent, root, 3);
        this.nextChapterButton = nextChapterButton;
        this.buttonWrapper = buttonWrapper;
        this.widgetContainer = widgetContainer;
        this.subTitle = subTitle;
        this.title = title;
    }
    /**
     * ReadingBreakPageBinding implements these setters: each stores its value, marks a dirty bit
     * and requests a rebind.
     */
    public abstract void setAlphaLiveData(MutableLiveData<Float> alphaLiveData);
    public abstract void setChapter(BasePage chapter);
    public abstract void setChapterLiveData(MutableLiveData<BasePage> chapterLiveData);
    public abstract void setVisibleLiveData(MutableLiveData<Boolean> visibleLiveData);

}
