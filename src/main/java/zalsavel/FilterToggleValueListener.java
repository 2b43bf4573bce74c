package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.common_ui.component.FilterToggle;

/**
 * Stores a toggle's new state on the SourceCategoryItem held in the view's tag, then runs the
 * genre adapter's change callback if one is set.
 */
final class FilterToggleValueListener implements FilterToggle.OnToggleListener {
    private final GenreFilterAdapter owner;

    public FilterToggleValueListener(GenreFilterAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onToggle(View view, int which, int newState) {
        GenreFilterAdapter adapter = this.owner;
        Object item = view.getTag();
        // Views whose tag is not a SourceCategoryItem, including a null tag, are ignored, and the
        // callback is not run.
        if (item instanceof SourceCategoryItem) {
            ((SourceCategoryItem) item).position = newState;
            if (adapter.changeCallback != null) {
                adapter.changeCallback.run();
            }
        }
    }
}
