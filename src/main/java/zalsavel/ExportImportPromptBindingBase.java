/*
 * Declares the view fields and bindable variables for the prompt binding. A subclass maps views
 * from the layout and passes them in, then implements the four setters to record dirty state. The
 * view references are final and set once in the constructor. The variables are protected, so the
 * subclass reads them directly when binding and when handling clicks.
 */
package zalsavel;

import android.databinding.DataBindingComponent;

public abstract class ExportImportPromptBindingBase extends android.databinding.ViewDataBinding {

    // views
    public final android.support.constraint.ConstraintLayout constraintLayout;
    public final android.widget.Button cancelButton;
    public final android.view.View exportDivider;
    public final android.widget.TextView exportMsg;
    public final android.widget.TextView exportTitle;
    public final android.widget.Button confirmButton;
    public final android.view.View importDivider;
    public final android.widget.TextView headerText;
    public final android.widget.TextView importMsg;
    public final android.widget.TextView importTitle;
    public final android.widget.TextView manual;
    public final android.view.View promptDivider;
    public final android.view.View promotionPrompt;
    public final android.support.v7.widget.CardView promptContainer;
    public final android.view.View syncIcon;
    // variables
    protected android.arch.lifecycle.MutableLiveData<java.lang.String> titleData;
    protected android.arch.lifecycle.MutableLiveData<java.lang.Boolean> enabledData;
    protected java.lang.Boolean visible;
    protected android.view.View.OnClickListener clickListener;

    protected ExportImportPromptBindingBase(DataBindingComponent bindingComponent, android.view.View root, int localFieldCount
        , android.support.constraint.ConstraintLayout constraintLayout
        , android.widget.Button cancelButton
        , android.view.View exportDivider
        , android.widget.TextView exportMsg
        , android.widget.TextView exportTitle
        , android.widget.Button confirmButton
        , android.view.View importDivider
        , android.widget.TextView headerText
        , android.widget.TextView importMsg
        , android.widget.TextView importTitle
        , android.widget.TextView manual
        , android.view.View promptDivider
        , android.view.View promotionPrompt
        , android.support.v7.widget.CardView promptContainer
        , android.view.View syncIcon
        ) {
        // localFieldCount sizes the superclass table of observed fields; the subclass passes 2,
        // one per LiveData variable.
        super(bindingComponent, root, localFieldCount);
        this.constraintLayout = constraintLayout;
        this.cancelButton = cancelButton;
        this.exportDivider = exportDivider;
        this.exportMsg = exportMsg;
        this.exportTitle = exportTitle;
        this.confirmButton = confirmButton;
        this.importDivider = importDivider;
        this.headerText = headerText;
        this.importMsg = importMsg;
        this.importTitle = importTitle;
        this.manual = manual;
        this.promptDivider = promptDivider;
        this.promotionPrompt = promotionPrompt;
        this.promptContainer = promptContainer;
        this.syncIcon = syncIcon;
    }
    /**
     * Each setter must store its value in the matching field and request a rebind; the subclass
     * also registers the LiveData ones for observation.
     */
    public abstract void setTitleData(android.arch.lifecycle.MutableLiveData<java.lang.String> TitleData);
    public abstract void setVisible(java.lang.Boolean Visible);
    public abstract void setClickListener(android.view.View.OnClickListener ClickListener);
    public abstract void setEnabledData(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> EnabledData);

}
