/*
 * Acts as an ActionMode that drives an ActionBarContextView, and forwards menu events to the given
 * ActionMode.Callback. Title, subtitle, the title-optional flag and the custom view are written to
 * the bar and read back from it. The constructor builds a MenuBuilder and registers this object as
 * its callback. Item selection then becomes onActionItemClicked, and a menu mode change re-runs
 * onPrepareActionMode and then opens the overflow menu. invalidate also re-runs
 * onPrepareActionMode, while finish calls onDestroyActionMode at most once.
 */
package zalsavel;

import android.content.Context;
import android.support.v7.view.ActionMode;
import android.support.v7.view.SupportMenuInflater;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.ActionBarContextView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import java.lang.ref.WeakReference;

public final class ActionModeWrapper extends ActionMode implements MenuBuilder.Callback {
    private ActionBarContextView actionBarView;
    private ActionMode.Callback callback;
    private Context context;
    /**
     * Held weakly so the mode does not keep the custom view alive; null when no view is set.
     */
    private WeakReference<View> customViewRef;
    /**
     * Set by the first finish and never cleared, so later finish calls do nothing.
     */
    private boolean finished;
    private MenuBuilder menu;
    private boolean focusable;

    public ActionModeWrapper(Context context, ActionBarContextView actionContextBar, ActionMode.Callback callback, boolean isFocusable) {
        this.context = context;
        this.actionBarView = actionContextBar;
        this.callback = callback;
        // Uses the bar's context, not the passed one, and new items default to
        // SHOW_AS_ACTION_IF_ROOM unless they set their own mode.
        this.menu = new MenuBuilder(actionContextBar.getContext()).setDefaultShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        // Without this registration, item clicks and mode changes would never reach
        // onMenuItemSelected or onMenuModeChange.
        this.menu.setCallback(this);
        this.focusable = isFocusable;
    }

    @Override // android.support.v7.view.ActionMode
    public final void setTitle(CharSequence title) {
        this.actionBarView.setTitle(title);
    }

    @Override // android.support.v7.view.ActionMode
    public final void setSubtitle(CharSequence subtitle) {
        this.actionBarView.setSubtitle(subtitle);
    }

    @Override // android.support.v7.view.ActionMode
    public final void setTitle(int resId) {
        String title = this.context.getString(resId);
        this.actionBarView.setTitle(title);
    }

    @Override // android.support.v7.view.ActionMode
    public final void setSubtitle(int resId) {
        String subtitle = this.context.getString(resId);
        this.actionBarView.setSubtitle(subtitle);
    }

    @Override // android.support.v7.view.ActionMode
    public final void setTitleOptionalHint(boolean optional) {
        // Kept in the base class as well as the bar, though isTitleOptional reads only the bar.
        super.setTitleOptionalHint(optional);
        this.actionBarView.setTitleOptional(optional);
    }

    @Override // android.support.v7.view.ActionMode
    public final boolean isTitleOptional() {
        return this.actionBarView.isTitleOptional();
    }

    @Override // android.support.v7.view.ActionMode
    public final void setCustomView(View view) {
        this.actionBarView.setCustomView(view);
        // A null view drops the reference, so getCustomView then returns null.
        this.customViewRef = view != null ? new WeakReference<>(view) : null;
    }

    @Override // android.support.v7.view.ActionMode
    public final void invalidate() {
        this.callback.onPrepareActionMode(this, this.menu);
    }

    @Override // android.support.v7.view.ActionMode
    public final void finish() {
        if (!this.finished) {
            this.finished = true;
            // The accessibility event goes out before the callback's destroy hook runs.
            this.actionBarView.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
            this.callback.onDestroyActionMode(this);
        }
    }

    @Override // android.support.v7.view.ActionMode
    public final Menu getMenu() {
        return this.menu;
    }

    @Override // android.support.v7.view.ActionMode
    public final CharSequence getTitle() {
        return this.actionBarView.getTitle();
    }

    @Override // android.support.v7.view.ActionMode
    public final CharSequence getSubtitle() {
        return this.actionBarView.getSubtitle();
    }

    @Override // android.support.v7.view.ActionMode
    public final View getCustomView() {
        if (this.customViewRef != null) {
            // May be null once the view has been garbage collected.
            return this.customViewRef.get();
        }
        return null;
    }

    @Override // android.support.v7.view.ActionMode
    public final MenuInflater getMenuInflater() {
        // Each call builds a new inflater on the bar's context, matching the context the menu was
        // built with.
        return new SupportMenuInflater(this.actionBarView.getContext());
    }

    @Override // zalsavel.MenuBuilder.Callback
    public final boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem item) {
        return this.callback.onActionItemClicked(this, item);
    }

    @Override // zalsavel.MenuBuilder.Callback
    public final void onMenuModeChange(MenuBuilder menuBuilder) {
        this.callback.onPrepareActionMode(this, this.menu);
        // The callback gets to update the menu before the overflow is shown.
        this.actionBarView.showOverflowMenu();
    }
}
