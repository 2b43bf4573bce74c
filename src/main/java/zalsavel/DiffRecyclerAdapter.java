package zalsavel;

import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

public abstract class DiffRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends
        RecyclerView.Adapter<VH> {
    private final ListDiffer<T> differ;

    public DiffRecyclerAdapter(Request4<T> request4) {
        differ = new ListDiffer<T>(new AdapterListUpdateCallback(this), request4);
    }

    public void submitList(List<T> newList) {
        ListDiffer<T> listDiffer = this.differ;
        final int runGeneration = ++listDiffer.generation;

        if (newList == listDiffer.list) {
            // nothing to do
            return;
        }

        if (newList == null) {
            int countRemoved = listDiffer.list.size();
            listDiffer.list = null;
            listDiffer.readOnlyList = Collections.emptyList();
            // notify last, after list is updated
            listDiffer.updateCallback.onRemoved(0, countRemoved);
            return;
        }

        if (listDiffer.list == null) {
            listDiffer.list = newList;
            listDiffer.readOnlyList = Collections.unmodifiableList(newList);
            // notify last, after list is updated
            listDiffer.updateCallback.onInserted(0, newList.size());
            return;
        }

        final List<T> oldList = listDiffer.list;
        listDiffer.config.uiExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                    @Override
                    public int getOldListSize() {
                        return oldList.size();
                    }

                    @Override
                    public int getNewListSize() {
                        return newList.size();
                    }

                    @Override
                    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                        T oldItem = oldList.get(oldItemPosition);
                        T newItem = newList.get(newItemPosition);
                        if (oldItem != null && newItem != null) {
                            return listDiffer.config.diffCallback.areItemsTheSame(oldItem, newItem);
                        }
                        return oldItem == null && newItem == null;
                    }

                    @Override
                    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                        T oldItem = oldList.get(oldItemPosition);
                        T newItem = newList.get(newItemPosition);
                        if (oldItem != null && newItem != null) {
                            return listDiffer.config.diffCallback.areContentsTheSame(oldItem, newItem);
                        }
                        if (oldItem == null && newItem == null) {
                            return true;
                        }
                        // only reachable for a null and a non-null item, which areItemsTheSame never pairs
                        throw new AssertionError();
                    }

                    @Override
                    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
                        T oldItem = oldList.get(oldItemPosition);
                        T newItem = newList.get(newItemPosition);
                        if (oldItem != null && newItem != null) {
                            return listDiffer.config.diffCallback.getChangePayload(oldItem, newItem);
                        }

                        // only reachable for items areItemsTheSame never pairs
                        throw new AssertionError();
                    }
                });

                listDiffer.config.mainThreadExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (listDiffer.generation == runGeneration) {
                            latchList(newList, result);
                        }
                    }
                });
            }
        });
    }

    private void latchList(List<T> newList, DiffUtil.DiffResult diffResult) {
        ListDiffer<T> listDiffer = this.differ;
        if (listDiffer.list == null || listDiffer.readOnlyList == null) {
            throw new IllegalStateException("must be in snapshot state to apply diff");
        }

        listDiffer.list = newList;
        // notify last, after list is updated
        listDiffer.readOnlyList = Collections.unmodifiableList(newList);
        diffResult.dispatchUpdatesTo(listDiffer.updateCallback);
    }

    protected final T getItem2(int position) {
        return differ.readOnlyList.get(position);
    }

    @Override
    public int getItemCount() {
        return differ.readOnlyList.size();
    }
}
