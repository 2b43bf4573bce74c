/*
 * Lays out troubleshoot results as one flat list: a heading string, then the chapters not found,
 * then a heading and the chapters found. buildRows creates that list, getItemViewType tells string
 * headings from SelectionEntry rows, and onCreateViewHolder picks a matching title or finding
 * holder.
 */
package zalsavel;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.adapter.TroubleShooterFindingHolder;

import java.util.ArrayList;
import java.util.List;

public final class TroubleShooterResultAdapter extends RecyclerView.Adapter {
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BaseHolder) holder).bind(this.rows.get(position));
    }

    @Override
    public final int getItemViewType(int position) {
        // Type 2 marks a chapter row and type 1 a heading; onCreateViewHolder relies on these two
        // values.
        return this.rows.get(position) instanceof SelectionEntry ? 2 : 1;
    }

    @Override
    public final int getItemCount() {
        return this.rows != null ? this.rows.size() : 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)  {
        RecyclerView.ViewHolder viewHolder;
        // Chapter rows get a finding holder wired to an AdapterItemRemover for this adapter and to
        // the pick listener; every other type falls to the title holder.
        if (viewType == 2) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.v3_item_trouble_shoot_finding, parent, false);
            viewHolder = new TroubleShooterFindingHolder(itemView, new AdapterItemRemover(this), this.listener);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.v3_item_trouble_shoot_title, parent, false);
            viewHolder = new TitleViewHolder(itemView);
        }

        return viewHolder;
    }


    /**
     * Rebuilds rows from scratch each call, and an empty chapter list adds neither heading nor
     * rows. For example, 3 not found and 1 found gives the many-not-found heading formatted with
     * 3, three chapters, the single-found heading, then one chapter: six rows.
     */
    void buildRows() {
        Context context = AppComponentHolder.instance.appComponent.getContext();
        this.rows = new ArrayList<>();
        int notFoundCount = this.notFoundChapters.size();
        int foundCount = this.foundChapters.size();
        if (notFoundCount != 0) {
            // Exactly one chapter uses a fixed singular string; two or more pass the count into
            // the plural format string.
            if (notFoundCount == 1) {
                this.rows.add(context.getString(R.string.info_bar_d_chapter_not_found_one));
            } else {
                String itemName = context.getString(R.string.info_bar_d_chapter_not_found_many, notFoundCount);
                this.rows.add(itemName);
            }

            // Chapters follow their heading in the order of the source list.
            this.rows.addAll(this.notFoundChapters);
        }

        if (foundCount != 0) {
            String itemName;
            if (foundCount == 1) {
                itemName = context.getString(R.string.info_bar_d_chapter_found_one);
                this.rows.add(itemName);
            } else {
                itemName = context.getString(R.string.info_bar_d_chapter_found_many, foundCount);
                this.rows.add(itemName);
            }
            this.rows.addAll(this.foundChapters);
        }

    }

    public TroubleShooterResultAdapter(List<SelectionEntry> foundChapters, List<SelectionEntry> notFoundChapters,
                                 TroubleShooterTypes.ChapterPickListener listener) {
        this.foundChapters = foundChapters;
        this.notFoundChapters = notFoundChapters;
        this.listener = listener;
        // Rows are built once here; later changes to the passed lists do not show until buildRows
        // runs again.
        this.buildRows();
    }

    private List rows;
    List<SelectionEntry> notFoundChapters;
    private List<SelectionEntry> foundChapters;
    private TroubleShooterTypes.ChapterPickListener listener;

}
