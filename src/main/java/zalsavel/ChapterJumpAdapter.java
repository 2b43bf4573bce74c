/*
 * Shows a list of chapters in a RecyclerView with one of them marked as selected, and reports a
 * tapped chapter by emitting an event on a PublishSubject supplied by the caller. The constructor
 * copies the list and turns the selected chapter id into a position. onBindViewHolder compares
 * that position with each row to show the icon and pick the text color. Every row uses one layout,
 * and the first row inflated records its laid-out height in itemHeight.
 */
package zalsavel;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.lib.model.MangaChapter;

import io.reactivex.subjects.PublishSubject;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the list of chapters to jump to in viewer.
 */

public final class ChapterJumpAdapter extends RecyclerView.Adapter<ChapterJumpAdapter.ChapterViewHolder> {

  /**
   * Shared with the caller; each tap emits a ProgressRange holding the tapped chapter's id and
   * order.
   */
  final PublishSubject<ChapterEvent> eventSubject;
  private final ArrayList<MangaChapter> chapters;
  /**
   * Position of the selected chapter, or 0 when no id matches, which includes an empty list.
   */
  int selectedIndex;
  /**
   * Height in pixels of a laid-out row, -1 until the first one is measured.
   */
  int itemHeight;

  public ChapterJumpAdapter(@NonNull List<? extends MangaChapter> list, int selectedChapterId,
      @NonNull PublishSubject<ChapterEvent> eventSubject) {
    this.eventSubject = eventSubject;
    this.chapters = new ArrayList<>();
    this.itemHeight = -1;

    this.chapters.clear();
    this.chapters.addAll(list);
    this.selectedIndex = 0;
    // Only the first chapter with a matching id counts. For ids 10, 11, 12 and selectedChapterId
    // 11 the index becomes 1; for 99 it stays 0.
    for (MangaChapter c : this.chapters) {
      if (c.getId() == selectedChapterId) {
        this.selectedIndex = this.chapters.indexOf(c);
        break;
      }
    }
  }

  @Override
  public void onBindViewHolder(ChapterViewHolder holder, int position) {
    int pos = holder.getAdapterPosition();
    final MangaChapter chapter = chapters.get(pos);
    boolean isSelected = pos == selectedIndex;

    // Read chapters and the selected chapter both get the muted text color.
    final boolean muted = chapter.isRead() || isSelected;

    holder.bindData(chapter.getTitle(), isSelected, muted);
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The event is posted on the clicked view 300 ms after the tap, using the chapter captured
        // when the row was bound.
        v.postDelayed(new Runnable() {
          @Override
          public void run() {
            eventSubject.onNext(new ProgressRange(chapter.getId(), chapter.getOrder()));
          }
        }, 300);
      }
    });
  }

  @Override
  public ChapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // getItemViewType returns the layout resource id, so viewType can be inflated directly.
    View v = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
    // Only the first view to be laid out sets the height; later views never change it.
    if (-1 == itemHeight) {
      v.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View view, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
          // The listener removes itself so it fires once per view. The check below is repeated
          // because several rows can be created while itemHeight is still -1.
          view.removeOnLayoutChangeListener(this);
          if (-1 == itemHeight) {
            itemHeight = bottom - top;
          }
        }
      });
    }
    return new ChapterViewHolder(v);
  }

  @Override
  public int getItemViewType(int position) {
    return R.layout.photoviewer_jump_to_chapter_item;
  }

  @Override
  public int getItemCount() {
    return chapters.size();
  }

  public static final class ChapterViewHolder extends RecyclerView.ViewHolder {
    View icon;
    TextView chapterName;

    public ChapterViewHolder(View view) {
      super(view);

      icon = view.findViewById(R.id.iconId);
      chapterName = (TextView) view.findViewById(R.id.chapterNameId);
    }

    /**
     * When the row is unselected the icon is INVISIBLE rather than GONE, so it keeps its space.
     * The color comes from the MRStyle theme attribute at index 34, or 33 when muted, and falls
     * back to the fixed light colors if the theme does not set it. Each TypedArray is recycled
     * after it is read.
     */
    protected void bindData(String name, boolean isSelected, boolean isMuted) {
      Context context = chapterName.getContext();;

      icon.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
      chapterName.setText(name);

      int color;
      if (!isMuted) {
        TypedArray ta = context.obtainStyledAttributes(R.styleable.MRStyle);
        color = ta.getColor(34, ContextCompat.getColor(context, R.color.text_primary_light));
        ta.recycle();
      } else {
        TypedArray ta = context.obtainStyledAttributes(R.styleable.MRStyle);
        color = ta.getColor(33, ContextCompat.getColor(context, R.color.text_muted_light));
        ta.recycle();
      }
      chapterName.setTextColor(color);
    }
  }
}
