/*
 * Binds a prompt layout to two LiveData values, a Boolean and a click listener. Setters record a
 * dirty bit and request a rebind, and executeBindings later pushes only the flagged values into
 * the views. Bits 0x1, 0x2, 0x4 and 0x8 mark titleData, enabledData, visible and clickListener;
 * 0x10 marks a full refresh and is part of every mask that executeBindings tests. Both buttons are
 * wired once to PositionClickListener2 instances that call back into onPositionClick, which
 * forwards to whatever clickListener is set at click time. Changes inside the observed LiveData
 * arrive through onFieldChange and set the same bits as their setters.
 */
package zalsavel;

import android.databinding.DataBindingComponent;
import android.databinding.adapters.TextViewBindingAdapter;

public final class ExportImportPromptBinding extends zalsavel.ExportImportPromptBindingBase implements zalsavel.PositionClickListener2.PositionClickHandler {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots in the bindings array. Slots 0 to 5 are not listed here
     * because they come from the layout's binding tags, and 6 to 15 come from these ids, so the
     * array needs 16 entries.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.promotion_prompt, 6);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.importTitle, 7);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.importMsg, 8);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.importDivider, 9);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.exportTitle, 10);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.exportMsg, 11);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.exportDivider, 12);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.promptContainer, 13);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.syncIcon, 14);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.manual, 15);
    }
    // views
    private final android.widget.ScrollView scrollView;
    /**
     * The two listeners carry source ids 1 and 2 so onPositionClick can tell the buttons apart;
     * they stay attached for the binding's lifetime.
     */
    private final android.view.View.OnClickListener firstClickListener;
    private final android.view.View.OnClickListener secondClickListener;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ExportImportPromptBinding(DataBindingComponent bindingComponent, android.view.View root) {
        // mapBindings walks root once and returns the 16-slot array that the private constructor
        // casts into named views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ExportImportPromptBinding(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // 2 is the count of observed local fields: slot 0 for titleData and slot 1 for
        // enabledData, matching the ids used in updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (android.support.constraint.ConstraintLayout) bindings[1]
            , (android.widget.Button) bindings[5]
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.Button) bindings[4]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[6]
            , (android.support.v7.widget.CardView) bindings[13]
            , (android.view.View) bindings[14]
            );
        // Views found through binding tags have their tags cleared once mapped; views found by id
        // keep theirs.
        this.constraintLayout.setTag(null);
        this.cancelButton.setTag(null);
        this.confirmButton.setTag(null);
        this.headerText.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.promptDivider.setTag(null);
        // Tagging root with this binding lets it be found again from the root view.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // listeners
        firstClickListener = new zalsavel.PositionClickListener2(this, 1);
        secondClickListener = new zalsavel.PositionClickListener2(this, 2);
        // binding invalidate all
        synchronized(this) {
            // 0x10 alone makes the first executeBindings refresh every view, since each mask it
            // tests includes 0x10.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces rather than ORs the flags; 0x10 makes the next pass rewrite all views.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x8 from setClickListener, even though 0x8
            // changes no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setTitleData(android.arch.lifecycle.MutableLiveData<java.lang.String> TitleData) {
        // Registering in slot 0 makes later value changes reach onFieldChange with localFieldId 0;
        // with a null holder, executeBindings sets the header text to null.
        updateLiveDataRegistration(0, TitleData);
        this.titleData = TitleData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setVisible(Boolean Visible) {
        // visible is read only in executeBindings: null and false hide promptDivider and
        // promotionPrompt, true shows them.
        this.visible = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            // 0x8 is in none of the masks executeBindings tests, so no view changes; the new
            // listener takes effect because onPositionClick reads the field on every click.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void setEnabledData(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> EnabledData) {
        // Slot 1 routes enabledData changes to onChangeEnabledData; a null holder or a null value
        // leaves the confirm button disabled.
        updateLiveDataRegistration(1, EnabledData);
        this.enabledData = EnabledData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; any other slot returns
        // false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleData(fieldId);
            case 1 :
                return onChangeEnabledData(fieldId);
        }
        return false;
    }
    private boolean onChangeTitleData(int fieldId) {
        // field id 0 stands for a change of the whole object
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEnabledData(int fieldId) {
        // field id 0 stands for a change of the whole object
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and reset under the lock, so a setter running during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String titleDataValue = null;
        // Fields are read into locals once, so each pass works from one snapshot even if a setter
        // runs meanwhile.
        android.arch.lifecycle.MutableLiveData<java.lang.String> titleData = this.titleData;
        android.arch.lifecycle.MutableLiveData<java.lang.Boolean> enabledData = this.enabledData;
        boolean enabledDataValue = false;
        java.lang.Boolean visible = this.visible;
        int visibleInt8Int4Int0 = 0;
        java.lang.Boolean enabledDataValueJavaLangObjectNull = null;
        boolean visibleInt4 = false;

        // 0x11 means titleData or full refresh; without either, titleDataValue stays null, but the
        // header is written only under the same mask.
        if ((dirtyFlags & 0x11L) != 0) {



                if (titleData != null) {
                    // read titleData.value
                    titleDataValue = titleData.getValue();
                }
        }
        // Example: flags 0x4 with visible null give visibleInt4 false and visibility 8
        // (View.GONE); visible true gives 0 (View.VISIBLE).
        if ((dirtyFlags & 0x14L) != 0) {



                // read visible
                visibleInt4 = visible == null ? false : visible;
            if((dirtyFlags & 0x14L) != 0) {
                if(visibleInt4) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read visible ? 0 : 8
                visibleInt8Int4Int0 = visibleInt4 ? 0 : 8;
        }
        // 0x12 means enabledData or full refresh; a missing holder and a null value both yield
        // false.
        if ((dirtyFlags & 0x12L) != 0) {



                if (enabledData != null) {
                    // read enabledData.value
                    enabledDataValueJavaLangObjectNull = enabledData.getValue();
                }


                // read enabledData.value, null counts as false
                enabledDataValue = (enabledDataValueJavaLangObjectNull) == (null) ? false : enabledDataValueJavaLangObjectNull;
        }
        // Listeners are attached only on a full refresh, since they never change after
        // construction.
        if ((dirtyFlags & 0x10L) != 0) {

            this.cancelButton.setOnClickListener(secondClickListener);
            this.confirmButton.setOnClickListener(firstClickListener);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // Only the confirm button follows enabledData; the cancel button's enabled state is
            // never touched here.
            this.confirmButton.setEnabled(enabledDataValue);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            TextViewBindingAdapter.setText(this.headerText, titleDataValue);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // Both views share one visibility value, so they always show or hide together.
            this.promptDivider.setVisibility(visibleInt8Int4Int0);
            this.promotionPrompt.setVisibility(visibleInt8Int4Int0);
        }
    }
    @Override
    public void onPositionClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;
                // clickListener
                android.view.View.OnClickListener clickListener = this.clickListener;


                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {




                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;
                // clickListener
                android.view.View.OnClickListener clickListener = this.clickListener;


                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {




                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
}
