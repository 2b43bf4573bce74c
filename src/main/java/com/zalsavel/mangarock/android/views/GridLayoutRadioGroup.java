/*
 * Makes the RadioButton children of a GridLayout act as one radio group. addView registers the
 * group as each button's check listener and records a button that arrives already checked.
 * onCheckedChanged then unchecks the previous button and reports the new button's id to the
 * OnButtonCheckedListener. setCheckedButton selects a button by id from code, with or without that
 * report, and removeAllViews detaches the buttons and forgets the selection. The checkedButton
 * field is the one shared record of the current choice, and every one of these paths updates it.
 */
package com.zalsavel.mangarock.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CompoundButton;
import android.widget.GridLayout;
import android.widget.RadioButton;

import java.util.ArrayList;
import java.util.List;

public class GridLayoutRadioGroup extends GridLayout implements CompoundButton.OnCheckedChangeListener {

    private ItemFactory                factory;
    /**
     * Buttons moved here by removeAllViews, already unchecked and with no listener.
     */
    private List<RadioButton>          recycledButtons = new ArrayList<>();
    private List<RadioButton>          attachedButtons = new ArrayList<>();
    /**
     * The button currently checked, or null; the previous one is unchecked before this is
     * replaced, so at most one stays checked.
     */
    private RadioButton                checkedButton;
    private OnButtonCheckedListener    checkedListener;

    public interface OnButtonCheckedListener {
        void onButtonChecked(GridLayoutRadioGroup group, int tabId);
    }

    public interface ItemFactory {
    }

    public GridLayoutRadioGroup(Context context) {
        super(context);
    }

    public GridLayoutRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridLayoutRadioGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFactory(ItemFactory factory) {
        this.factory = factory;
    }

    @Override
    public void removeAllViews() {
        super.removeAllViews();

        // The count is read once because each pass removes index 0 and shrinks the list; looping
        // on size() with a rising index would move only half the buttons.
        int count = attachedButtons.size();
        for (int i = 0; i < count; i++) {
            RadioButton button = attachedButtons.remove(0);
            // The listener is cleared first so the button is detached from this group before its
            // state is reset.
            button.setOnCheckedChangeListener(null);
            button.setChecked(false);
            recycledButtons.add(button);
        }
        checkedButton = null;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child instanceof RadioButton) {
            RadioButton button = (RadioButton) child;
            // A button added already checked replaces the old choice, which is unchecked. The
            // listener is set only afterwards, so adding it makes no OnButtonCheckedListener
            // report.
            if (button.isChecked()) {
                if (checkedButton != null) {
                    checkedButton.setChecked(false);
                }

                checkedButton = button;
            }
            button.setOnCheckedChangeListener(this);
        }

        super.addView(child, index, params);
    }

    public void setCheckedButton(int buttonId, boolean invokeListener) {
        // -1 means no id and is ignored, as is an id that is not found or is not a RadioButton;
        // findViewById searches the whole subtree, not only direct children.
        if (buttonId != -1) {
            View button = findViewById(buttonId);
            if (button != null && button instanceof RadioButton) {
                RadioButton radio = (RadioButton) button;
                // With invokeListener false the group's listener is detached for the check, so
                // onCheckedChanged and its report are skipped. With it true, the check passes
                // through onCheckedChanged and is reported, except when the id is already the
                // checked button: it is unchecked and rechecked, and onCheckedChanged returns
                // early both times.
                if (!invokeListener) {
                    radio.setOnCheckedChangeListener(null);
                }
                if (checkedButton != null) {
                    checkedButton.setChecked(false);
                }
                radio.setChecked(true);
                checkedButton = radio;
                if (!invokeListener) {
                    radio.setOnCheckedChangeListener(this);
                }
            }
        }
    }

    public void setOnCheckedChangeListener(OnButtonCheckedListener listener) {
        checkedListener = listener;
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        // Both accessibility hooks report this class name, so accessibility services see the
        // group's own type rather than GridLayout.
        event.setClassName(GridLayoutRadioGroup.class.getName());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(GridLayoutRadioGroup.class.getName());
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Unchecks are ignored, including the ones this class itself causes on the previous
        // button, so they never lead to a report.
        if (!isChecked) {
            return;
        }

        // Re-checking the current button makes no report.
        if (button == checkedButton) {
            return;
        }

        if (checkedButton != null && checkedButton != button) {
            checkedButton.setChecked(false);
        }
        checkedButton = (RadioButton) button;
        checkedButton.setChecked(true);

        if (checkedListener != null) {
            // The reported value is the button's view id, which the interface calls tabId.
            checkedListener.onButtonChecked(this, button.getId());
        }
    }
}
