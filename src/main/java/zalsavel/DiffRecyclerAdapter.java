/*
 * Shows a list in a RecyclerView via AsyncListDiffer: submitList passes each new list to the
 * differ, which diffs it on request4's executor with its item callback and reports changes to this
 * adapter through AdapterListUpdateCallback.
 */
package zalsavel;

import android.support.v7.recyclerview.extensions.AsyncDifferConfig;
import android.support.v7.recyclerview.extensions.AsyncListDiffer;
import android.support.v7.util.AdapterListUpdateCallback;
import android.support.v7.widget.RecyclerView;

import java.util.List;

public abstract class DiffRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends
        RecyclerView.Adapter<VH> {
    private final AsyncListDiffer<T> differ;

    public DiffRecyclerAdapter(Request4<T> request4) {
        differ = new AsyncListDiffer<T>(new AdapterListUpdateCallback(this), new AsyncDifferConfig.Builder<T>(request4.callback)
                .setBackgroundThreadExecutor(request4.backgroundExecutor).build());
    }

    public void submitList(List<T> newList) {
        differ.submitList(newList);
    }

    /**
     * Reads the differ's current list, which changes only once a submitted list is applied;
     * position must be within 0 to getItemCount() - 1.
     */
    protected final T getItem(int position) {
        return differ.getCurrentList().get(position);
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }
}
