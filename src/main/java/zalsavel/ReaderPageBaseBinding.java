/*
 * Abstract base for a reader page binding. It holds the five views handed in at construction and
 * the inputs a subclass turns into their visibility, background and label text. Six inputs are
 * LiveData and two, mPageIndex and mPageItemValue, are plain values. Each subclass implements the
 * setters and marks its own dirty bits.
 */
package zalsavel;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class ReaderPageBaseBinding extends ViewDataBinding {
    public final RelativeLayout container;
    public final ImageView imageView;
    public final ImageView thumbnail;
    public final ProgressBar progressBar;
    public final TextView textView;
    /**
     * Zero-based; ReaderItemBinding shows it plus one as the page label and treats null as 0.
     */
    protected Integer mPageIndex;
    protected MutableLiveData<Drawable> mImage;
    protected MutableLiveData<BasePage> mPageItemLive;
    protected MutableLiveData<Boolean> mVisibleFlag;
    protected MutableLiveData<Float> mProgress;
    protected MutableLiveData<Integer> mPageState;
    protected MutableLiveData<Boolean> mBusy;
    protected BasePage mPageItemValue;

    protected ReaderPageBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, RelativeLayout container, ImageView imageView, ImageView thumbnail, ProgressBar progressBar, TextView textView) {
        // Reserves six observer slots, matching the ids 0–5 that ReaderItemBinding.onFieldChange
        // dispatches on.
        super(bindingComponent, root, 6);
        this.container = container;
        this.imageView = imageView;
        this.thumbnail = thumbnail;
        this.progressBar = progressBar;
        this.textView = textView;
    }

    /**
     * Returns the stored reference, which stays null until setPageState is called.
     */
    public final MutableLiveData<Integer> getPageState() {
        return this.mPageState;
    }

    public abstract void setImage(MutableLiveData<Drawable> object);

    public abstract void setPageState(MutableLiveData<Integer> object);

    public abstract void setPageItem(MutableLiveData<BasePage> object);

    public abstract void setPageItemValue(BasePage object);

    public abstract void setProgress(MutableLiveData<Float> object);

    public abstract void setVisibleFlag(MutableLiveData<Boolean> object);

    public abstract void setPageIndex(Integer object);

    public abstract void setBusy(MutableLiveData<Boolean> object);
}
