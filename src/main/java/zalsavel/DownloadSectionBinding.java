/*
 * Binds a BaseViewModel and a DownloadListPresenter to a download section layout. The view model
 * drives the container, error view, progress bar, list and title text, and the presenter drives
 * the download card's texts, visibility and click listener. Setters and observable changes only OR
 * bits into mDirtyFlags and request a rebind. executeBindings later takes and clears those bits,
 * reads only the values behind the set bits, re-registers the observables it read and writes only
 * to the affected views. The error view's try-again button asks the view model to load its data
 * again through onPositionClick.
 */
package zalsavel;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalsavel.mangarock.android.common_ui.component.ErrorView;
import com.zalsavel.mangarock.android.common_ui.download.DownloadCardInfoView;

public final class DownloadSectionBinding extends ErrorViewBinding implements PositionClickListener2.PositionClickHandler {
    /**
     * There are no included layouts and no views looked up by id, so both static tables stay null
     * and mapBindings finds all seven views from their tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final DownloadCardInfoView cardInfo;
    private final TextView titleView;
    private final FrameLayout container3;
    /**
     * Created on the first bind that has a presenter and reused on later binds, so the card keeps
     * one listener object across rebinds.
     */
    private ClickHandler mClickHandler;
    /**
     * Built once in the constructor, but attached to the error view only in a pass where the
     * invalidate bit 0x800 is set.
     */
    private final View.OnClickListener retryCallback;
    /**
     * Bits 0x1 to 0x100 mark observables 0 to 8 as changed, 0x200 a new presenter, 0x400 a new
     * view model and 0x800 a full invalidate. Starting at -1 sets every bit, so hasPendingBindings
     * is true even before the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    public DownloadSectionBinding(DataBindingComponent bindingComponent, View root) {
        // Seven views are located in the inflated layout and handed to the private constructor as
        // an indexed array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DownloadSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nine local field slots match the nine observables handled by onFieldChange, and array
        // indexes 2, 6, 3 and 4 become the inherited container, errorView, progressBar and
        // recyclerView.
        super(bindingComponent, root, 9,
                (FrameLayout) bindings[2], (ErrorView) bindings[6], (ProgressBar) bindings[3], (RecyclerView) bindings[4]);
        // The views have already been found through their tags, so each tag is cleared here.
        this.container.setTag(null);
        this.errorView.setTag(null);
        this.progressBar.setTag(null);
        this.container3 = (FrameLayout) bindings[0];
        this.container3.setTag(null);
        this.cardInfo = (DownloadCardInfoView) bindings[1];
        this.cardInfo.setTag(null);
        this.titleView = (TextView) bindings[5];
        this.titleView.setTag(null);
        this.recyclerView.setTag(null);
        // Stores this binding on the root view under the library's data binding key, so the
        // binding can be fetched back from the view.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // onPositionClick ignores the position and view it receives, so the 1 given here has no
        // effect on what the retry does.
        this.retryCallback = new PositionClickListener2(this, 1);
        // Schedules the first full bind.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x800 lies inside every mask that executeBindings checks, so the next pass
            // recomputes and rewrites every view. That includes the try-again listener, which no
            // other bit sets.
            mDirtyFlags = 2048;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set means a change has not reached the views yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setPresenter(DownloadListPresenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public final void setViewModel(BaseViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onFieldChange0(fieldId);
            case 1:
                return onFieldChange1(fieldId);
            case 2:
                return onFieldChange2(fieldId);
            case 3:
                return onFieldChange3(fieldId);
            case 4:
                return onFieldChange4(fieldId);
            case 5:
                return onFieldChange5(fieldId);
            case 6:
                return onFieldChange6(fieldId);
            case 7:
                return onFieldChange7(fieldId);
            case 8:
                return onFieldChange8(fieldId);
        }
        return false;
    }

    // Field id 0 stands for a change of the whole observable.
    private boolean onFieldChange0(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Like slot 0, only a whole-observable change sets the bit, and any other field id is ignored
     * and reported as no change.
     */
    private boolean onFieldChange1(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onFieldChange2(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onFieldChange3(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onFieldChange4(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onFieldChange5(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slots 6 to 8 hold presenter observables, so their bits 0x40, 0x80 and 0x100 fall only in
     * presenter masks.
     */
    private boolean onFieldChange6(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onFieldChange7(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onFieldChange8(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // The flags are taken and cleared under the lock, so a change arriving during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int emptyVisibleFieldGet = 0;
        ObservableField titleField = null;
        int progressVisibleFieldGet = 0;
        String titleFieldGet = null;
        boolean presenterBoolean = false;
        int contentVisibleFieldGet = 0;
        int titleVisibleAndroidVisibleGone = 0;
        int layoutId = 0;
        DownloadListPresenter presenter = this.presenter;
        BaseViewModel viewModel = this.viewModel;
        int errorVisibleFieldGet = 0;
        Throwable errorThrowableFieldGet = null;

        // Each nested block below adds a branch bit that tells later code which presenter value to
        // compute. For example, if only presenter.emptyVisibility changed (0x80), only 0xa80
        // matches, 0x8000 is added for a non-null presenter, and the pass rewrites just the card's
        // visibility.
        if ((dirtyFlags & 0xbc0L) != 0) {
            // read presenter != null
            presenterBoolean = presenter != null;
            if ((dirtyFlags & 0xb00L) != 0) {
                if (presenterBoolean) {
                    // 0x2000 means the action text must be read from the presenter later in this
                    // pass.
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0xa80L) != 0) {
                if (presenterBoolean) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0xa40L) != 0) {
                if (presenterBoolean) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
            // Reached only on invalidate or a new presenter, because no observable feeds the
            // card's click listener.
            if ((dirtyFlags & 0xa00L) != 0) {
                if (presenterBoolean) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
        }

        // 0xc3f covers invalidate, a new view model and observables 0 to 5.
        if ((dirtyFlags & 0xc3fL) != 0) {
            if ((dirtyFlags & 0xc01L) != 0) {
                if (viewModel != null) {
                    // read viewModel.errorMessage
                    titleField = viewModel.errorMessage;
                }
                // Points slot 0 at the current errorMessage observable, or at null when there is
                // no view model, so a later change to it arrives as onFieldChange(0, ...).
                updateRegistration(0, titleField);
                if (titleField != null) {
                    // read viewModel.errorMessage.get()
                    titleFieldGet = (String) titleField.get();
                }
                // With no view model, titleField and titleFieldGet both stay null, so the title is
                // hidden as well.
                boolean titleNull = titleFieldGet == null;
                if ((dirtyFlags & 0xc01L) != 0) {
                    if (titleNull) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                // A null title hides the title view.
                titleVisibleAndroidVisibleGone = titleNull ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0xc02L) != 0) {
                ObservableField errorThrowableField = null;
                if (viewModel != null) {
                    // read viewModel.errorThrowable
                    errorThrowableField = viewModel.errorThrowable;
                }
                updateRegistration(1, errorThrowableField);
                if (errorThrowableField != null) {
                    // read viewModel.errorThrowable.get()
                    errorThrowableFieldGet = (Throwable) errorThrowableField.get();
                }
            }
            if ((dirtyFlags & 0xc04L) != 0) {
                ObservableInt contentVisibleField = null;
                if (viewModel != null) {
                    // read viewModel.contentVisible
                    contentVisibleField = viewModel.contentVisible;
                }
                updateRegistration(2, contentVisibleField);
                if (contentVisibleField != null) {
                    // read viewModel.contentVisible.get()
                    contentVisibleFieldGet = contentVisibleField.get();
                }
            }
            // The layout id has no observable behind it, so it is read again only on invalidate or
            // a new view model.
            if ((dirtyFlags & 0xc00L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getLayoutId()
                    layoutId = viewModel.getLayoutId();
                }
            }
            if ((dirtyFlags & 0xc08L) != 0) {
                ObservableInt progressVisibleField = null;
                if (viewModel != null) {
                    // read viewModel.progressVisible
                    progressVisibleField = viewModel.progressVisible;
                }
                updateRegistration(3, progressVisibleField);
                if (progressVisibleField != null) {
                    // read viewModel.progressVisible.get()
                    progressVisibleFieldGet = progressVisibleField.get();
                }
            }
            if ((dirtyFlags & 0xc10L) != 0) {
                ObservableInt emptyVisibleField = null;
                if (viewModel != null) {
                    // read viewModel.emptyVisible
                    emptyVisibleField = viewModel.emptyVisible;
                }
                updateRegistration(4, emptyVisibleField);
                if (emptyVisibleField != null) {
                    // read viewModel.emptyVisible.get()
                    emptyVisibleFieldGet = emptyVisibleField.get();
                }
            }
            if ((dirtyFlags & 0xc20L) != 0) {
                ObservableInt errorVisibleField = null;
                if (viewModel != null) {
                    // read viewModel.errorVisible
                    errorVisibleField = viewModel.errorVisible;
                }
                updateRegistration(5, errorVisibleField);
                if (errorVisibleField != null) {
                    // read viewModel.errorVisible.get()
                    errorVisibleFieldGet = errorVisibleField.get();
                }
            }
        }

        // clickHandler stays null unless the non-null presenter branch was chosen in a pass where
        // the invalidate or presenter bit was set.
        ClickHandler clickHandler = null;
        if ((dirtyFlags & 0x200000L) != 0 && presenter != null) {
            ClickHandler theClickHandler;
            if (mClickHandler == null) {
                theClickHandler = new ClickHandler();
                mClickHandler = theClickHandler;
            } else {
                theClickHandler = mClickHandler;
            }
            // Each such bind stores the current presenter in the shared handler.
            theClickHandler.model = presenter;
            clickHandler = presenter == null ? null : theClickHandler;
        }
        String presenterTitleTextGet = null;
        if ((dirtyFlags & 0x20000L) != 0) {
            ObservableField presenterTitleText = null;
            if (presenter != null) {
                // read presenter.titleText
                presenterTitleText = presenter.titleText;
            }
            updateRegistration(6, presenterTitleText);
            if (presenterTitleText != null) {
                // read presenter.titleText.get()
                presenterTitleTextGet = (String) presenterTitleText.get();
            }
        }
        int presenterEmptyVisibilityGet = 0;
        if ((dirtyFlags & 0x8000L) != 0) {
            ObservableInt presenterEmptyVisibility = null;
            if (presenter != null) {
                // read presenter.emptyVisibility
                presenterEmptyVisibility = presenter.emptyVisibility;
            }
            updateRegistration(7, presenterEmptyVisibility);
            if (presenterEmptyVisibility != null) {
                // read presenter.emptyVisibility.get()
                presenterEmptyVisibilityGet = presenterEmptyVisibility.get();
            }
        }
        String presenterActionTextGet = null;
        if ((dirtyFlags & 0x2000L) != 0) {
            ObservableField presenterActionText = null;
            if (presenter != null) {
                // read presenter.actionText
                presenterActionText = presenter.actionText;
            }
            updateRegistration(8, presenterActionText);
            if (presenterActionText != null) {
                // read presenter.actionText.get()
                presenterActionTextGet = (String) presenterActionText.get();
            }
        }
        String cardActionText = (dirtyFlags & 0xb00L) != 0 ? (presenterBoolean ? presenterActionTextGet : null) : null;
        // Without a presenter the card gets no texts, no listener and visibility View.GONE.
        // The fallback of 0 when the bits are clear is never applied, because each setter below
        // checks the same mask.
        int cardVisibility = (dirtyFlags & 0xa80L) != 0 ? (presenterBoolean ? presenterEmptyVisibilityGet : View.GONE) : 0;
        String textTitle = (dirtyFlags & 0xa40L) != 0 ? (presenterBoolean ? presenterTitleTextGet : null) : null;
        ClickHandler cardTitleClickHandler = (dirtyFlags & 0xa00L) != 0 ? (presenterBoolean ? clickHandler : null) : null;

        // Each view is written only when its own bits changed: the container follows emptyVisible,
        // the error view follows contentVisible and the list follows errorVisible.
        if ((dirtyFlags & 0xc10L) != 0) {
            this.container.setVisibility(emptyVisibleFieldGet);
        }
        if ((dirtyFlags & 0xc00L) != 0) {
            // The container and layout id go to the view model's static helper, and this runs only
            // on invalidate or a new view model.
            BaseViewModel.inflateContent(this.container, layoutId);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            this.errorView.setVisibility(contentVisibleFieldGet);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            // The throwable passed on is null when there is no view model or the observable holds
            // none.
            BaseViewModel.showError(this.errorView, errorThrowableFieldGet);
        }
        // Only invalidate sets 0x800, so the retry listener is attached on the first bind and
        // again after each invalidateAll.
        if ((dirtyFlags & 0x800L) != 0) {
            this.errorView.setOnTryAgainClickListener(this.retryCallback);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            this.progressBar.setVisibility(progressVisibleFieldGet);
        }
        if ((dirtyFlags & 0xa00L) != 0) {
            this.cardInfo.setOnClickListener(cardTitleClickHandler);
        }
        if ((dirtyFlags & 0xa80L) != 0) {
            this.cardInfo.setVisibility(cardVisibility);
        }
        if ((dirtyFlags & 0xb00L) != 0) {
            this.cardInfo.setTextAction(cardActionText);
        }
        if ((dirtyFlags & 0xa40L) != 0) {
            this.cardInfo.setTextTitle(textTitle);
        }
        // The text and visibility both come from errorMessage, so they are written together under
        // the same mask.
        if ((dirtyFlags & 0xc01L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, titleFieldGet);
            this.titleView.setVisibility(titleVisibleAndroidVisibleGone);
        }
        if ((dirtyFlags & 0xc20L) != 0) {
            this.recyclerView.setVisibility(errorVisibleFieldGet);
        }
    }

    @Override
    public final void onPositionClick(int position, View view) {
        BaseViewModel vm = viewModel;
        boolean vmViewModelNotNull = (vm) != (null);
        if (vmViewModelNotNull) {
            vm.loadData(true);
        }
    }

    /**
     * The card's click listener, whose onClick passes only the clicked view to
     * DownloadListPresenter's static openEmptyActivity.
     */
    public static final class ClickHandler implements View.OnClickListener {
        /**
         * Set to the current presenter on each bind that reaches the listener block in
         * executeBindings.
         */
        DownloadListPresenter model;

        @Override
        public final void onClick(View view) {
            DownloadListPresenter.openEmptyActivity(view);
        }
    }
}
