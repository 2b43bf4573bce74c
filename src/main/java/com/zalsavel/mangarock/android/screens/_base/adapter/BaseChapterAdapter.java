/*
 * Feeds a cursor of chapter rows into a sectioned RecyclerView adapter, splits the rows into
 * labelled sections, and handles taps either as plain item clicks or as selection toggles.
 * swapCursor prepares the subclass's ItemMapper on each new cursor and rebuilds the section list
 * from its row count. bindViewHolder then maps each row to a CursorItem and binds its title,
 * marker and selection state. In selection mode, onClick toggles single ids in selectedItems, or,
 * while rangeSelecting is on, records a first tap as rangeStart and selects every row between it
 * and the second tap through selectRange.
 */
package com.zalsavel.mangarock.android.screens._base.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.design.R;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import zalsavel.BaseRowViewHolder;
import zalsavel.SectionedCursorAdapter;
import zalsavel.CursorMapper;
import zalsavel.DefaultRowViewHolder;
import zalsavel.Logger;

public abstract class BaseChapterAdapter<T> extends SectionedCursorAdapter implements View.OnClickListener {

  private static final Logger LOGGER = Logger.createLogger().tag("CHAPTER").reset();

  /**
   * Decides the row layout when holders are created and what a tap does; holders created before a
   * change keep the layout of the mode they were created in.
   */
  public boolean selectionMode;
  public boolean rangeSelecting;
  /**
   * -1 means no first endpoint yet; onClick stores the first tapped position here and resets it to
   * -1 after the second tap.
   */
  public int rangeStart = -1;

  LayoutInflater inflater;
  public List<Section> sections;

  // If true, section labels count down from the chapter count; otherwise they count up from 1
  boolean sectionCounts = true;
  // If true, every row gets extra right padding
  public boolean extraPadding = false;

  public boolean checkable;
  /**
   * Ids whose marker is shown when checkable is true; may be null, which bindViewHolder checks.
   */
  public Collection<T> preselected;

  ItemMapper<T> itemMapper;

  /**
   * A HashSet of ids, so re-adding an id already selected (for example, inside an overlapping
   * range) leaves the count unchanged.
   */
  public Collection<T> selectedItems;

  public ClickListener<T> clickListener;


  public BaseChapterAdapter(Context context, Cursor c, List<CursorMapper> adapterCursorMapperList, int which, boolean autoRequery,
                            int type, int direction, int textIndex, boolean selectionMode, boolean checkable, Collection<T> preselected) {
    super(context, c, adapterCursorMapperList, 1, autoRequery, type, direction, textIndex);

    this.selectionMode = selectionMode;

    this.checkable = checkable;
    this.preselected = preselected;

    // Runs inside the constructor, before the subclass's own field initializers, so a subclass's
    // createItemMapper must not rely on its instance fields.
    itemMapper = createItemMapper();

    selectedItems = new HashSet<T>();
    sections = new ArrayList<Section>();
    inflater = LayoutInflater.from(context);
  }

  @Override
  public void onClick(final View v) {
    // Item rows are tagged with their ItemViewHolder in its constructor, which lets one listener
    // serve every row.
    final ItemViewHolder<T> itemViewHolder = (ItemViewHolder<T>) v.getTag();
    final CursorItem<T> cursorItem = itemViewHolder.item;
    // item stays null until the holder has been bound once.
    if (cursorItem != null) {
      final int position = itemViewHolder.position;
      LOGGER.debug("is selection mode: %s", selectionMode);
      if (selectionMode) {
        if (rangeSelecting) {
          LOGGER.debug("is range selection");
          if (selectionMode && rangeSelecting) {
            if (rangeStart >= 0) {
              // The order of taps does not matter: taps at positions 7 and then 3 both select rows
              // 3 through 7 inclusive, because selectRange swaps its endpoints.
              selectRange(rangeStart, position);
              rangeSelecting = false;
              rangeStart = -1;
              if (selectionListener != null) {

              }
            } else {
              // The first tap of a range only records the position; nothing is selected until the
              // second tap.
              rangeStart = position;
              if (selectionListener != null) {
                selectionListener.onRangeStart();
              }
            }
          }
        } else {
          // Outside range picking, a tap toggles this one id in or out of the selection.
          final T key = cursorItem.getId();
          if (selectedItems.contains(key)) {
            selectedItems.remove(key);
          } else {
            selectedItems.add(key);
          }

          if (selectionListener != null) {
            selectionListener.onSelectionChanged(selectedItems.size());
          }
        }
        // Rebinds the visible rows so checkboxes and range markers match the new state.
        notifyDataSetChanged();
      } else {
        if (clickListener != null) {
          clickListener.onItemClick(cursorItem);
        }
      }
    }
  }

  @Override
  public final int getSectionOffset(int i) {
    // i is a section index; offset is the adapter row where that section's header belongs.
    final Section section = sections.get(i);
    return section.offset;
  }

  @Override
  public final RecyclerView.ViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent) {
    View v = inflater.inflate(R.layout.item_base_chapter, parent, false);
    return new HeaderVH(v);
  }

  /**
   * Clears the list, then picks a slice count from the row count: 25 rows give 4 slices, 30 give
   * 5, 120 give 7, and anything over 500 gives 12.
   */
  private void buildSections(final int startingChapter) {
    final int count = startingChapter;
    sections.clear();
    // Lists under 25 rows get no section headers at all.
    if (count < 25) {
      return;
    }

    if (count <= 5) {
      sections.add(new Section(0, "" + (sectionCounts ? count : 1)));
    } else if (count <= 10) {
      addSections(startingChapter, count, 1);
    } else if (count <= 15) {
      addSections(startingChapter, count, 1);
    } else if (count <= 20) {
      addSections(startingChapter, count, 1);
    } else if (count <= 25) {
      addSections(startingChapter, count, 4);
    } else if (count <= 50) {
      addSections(startingChapter, count, 5);
    } else if (count <= 100) {
      addSections(startingChapter, count, 6);
    } else if (count <= 150) {
      addSections(startingChapter, count, 7);
    } else if (count <= 200) {
      addSections(startingChapter, count, 8);
    } else if (count <= 250) {
      addSections(startingChapter, count, 9);
    } else if (count <= 350) {
      addSections(startingChapter, count, 10);
    } else if (count <= 500) {
      addSections(startingChapter, count, 11);
    } else {
      addSections(startingChapter, count, 12);
    }
  }

  /**
   * When called from buildSections, both arguments are the row count, so sectionSize and
   * chaptersPerSection are equal. Counting down with 25 rows and 4 slices gives size 6, offsets 0,
   * 6, 12 and 18 with labels 24, 18, 12 and 6, and then a closing section at row 24 labelled 1.
   */
  private void addSections(int startingChapter, int count, int numSlices) {
    final int sectionSize = count / numSlices;
    final int chaptersPerSection = startingChapter / numSlices;

    if (sectionCounts) {
      for (int i = numSlices; i > 0; i--) {
        final int offset = sectionSize * (numSlices - i);
        final int firstChapter = i * chaptersPerSection;
        sections.add(new Section(offset, Integer.toString(firstChapter)));
      }

      // Replaces the first label with the full count, since integer division can round it down (4
      // × 6 = 24 for 25 rows).
      sections.get(0).label = "" + startingChapter;
      // Adds a closing section at the last row, so the list holds numSlices + 1 entries.
      sections.add(new Section(count - 1, "1"));
    } else {
      for (int i = 0; i < numSlices; i++) {
        final int offset = sectionSize * i;
        sections.add(new Section(offset, Integer.toString(i * chaptersPerSection)));
      }

      sections.get(0).label = "1";
      // Counting up with 25 rows gives the labels 1, 6, 12 and 18, then 25 at row 24.
      sections.add(new Section(count - 1, "" + startingChapter));
    }
  }

  /**
   * Rebuilds only when sectionCounts was false and then switches it to counting down. With no
   * cursor the count is 0, which simply clears the sections.
   */
  public final void refresh(boolean sectionCounts) {
    if (true == this.sectionCounts) {
      return;
    }
    this.sectionCounts = true;
    buildSections(cursor == null ? 0 : cursor.getCount());
  }

  @Override
  protected final boolean isSectioned() {
    return true;
  }

  @Override
  public final Cursor swapCursor(Cursor newCursor) {
    // Prepares the mapper and the sections before the base adapter takes the new cursor. A null
    // cursor leaves the previous sections in place.
    if (newCursor != null) {
      itemMapper.prepare(newCursor);
      buildSections(newCursor.getCount());
    }
    return super.swapCursor(newCursor);
  }

  @Override
  public final List<?> getSections() {
    return sections;
  }

  /**
   * Swaps the endpoints so that endPosition is the lower one, then walks the adapter's shared
   * cursor from it up to startPosition inclusive, adding each row's key. The walk stops early if
   * the cursor runs out of rows, and the cursor is left moved. This method does not call
   * notifyDataSetChanged itself; onClick does that after calling it.
   */
  public void selectRange(int endPosition, int startPosition) {
    if (endPosition > startPosition) {
      int tmp = endPosition;
      endPosition = startPosition;
      startPosition = tmp;
    }

    final Cursor cursor = this.cursor;
    if (cursor == null) {
      return;
    }

    // For example, endpoints 3 and 7 visit positions 3, 4, 5, 6 and 7, which adds five keys.
    for (boolean moved = cursor.moveToPosition(endPosition); moved && cursor.getPosition() <= startPosition; moved = cursor.moveToNext()) {
      selectedItems.add(itemMapper.getKey(cursor));
    }

    if (selectionListener != null) {
      selectionListener.onSelectionChanged(selectedItems.size());
    }
  }

  @Override
  public final RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
    View v;
    ItemViewHolder<T> itemViewHolder;
    if (selectionMode) {
      v = inflater.inflate(R.layout.item_base_chapter_2, parent, false);
      itemViewHolder = new SelectionViewHolder<T>(v);
    } else {
      v = inflater.inflate(R.layout.item_base_chapter_3, parent, false);
      itemViewHolder = new ItemViewHolder<T>(v);
    }

    // The adapter handles clicks for every row; onClick recovers the holder from the view's tag.
    v.setOnClickListener(this);
    return itemViewHolder;
  }

  public abstract ItemMapper<T> createItemMapper();

  @Override
  public final void bindViewHolder(final RecyclerView.ViewHolder holder, Cursor cursor, int position) {
    final ItemViewHolder<T> itemViewHolder = (ItemViewHolder<T>) holder;
    // toItem reads the cursor at the row being bound; this cursor position is also what gets
    // stored as the holder's position.
    final CursorItem<T> item = itemMapper.toItem(cursor);

    final String title = item.getTitle();
    itemViewHolder.title.setText(title);
    itemViewHolder.item = item;

    // INVISIBLE rather than GONE keeps the marker's space, so titles stay aligned whether or not a
    // row is marked.
    final boolean selectable = checkable && preselected != null && preselected.contains(item.getId());
    itemViewHolder.marker.setVisibility(selectable ? View.VISIBLE : View.INVISIBLE);
    final boolean activated = item.isActivated();
    itemViewHolder.title.setActivated(activated);

    // Set the chapter position for use with the selection
    itemViewHolder.position = cursor.getPosition();

    // Update range selection state
    if (selectionMode && holder instanceof SelectionViewHolder) {
      final SelectionViewHolder<T> selectionViewHolder = (SelectionViewHolder<T>) itemViewHolder;
      // While a range is being picked, checkboxes are hidden and only the row at rangeStart shows
      // the start marker and bar. The bar uses GONE so that it takes no space elsewhere.
      selectionViewHolder.checkbox.setVisibility(!rangeSelecting ? View.VISIBLE : View.INVISIBLE);
      final boolean rangeVisible = rangeSelecting && cursor.getPosition() == rangeStart;
      selectionViewHolder.rangeStartMarker.setVisibility(rangeVisible ? View.VISIBLE : View.INVISIBLE);
      selectionViewHolder.rangeBar.setVisibility(rangeVisible ? View.VISIBLE : View.GONE);

      // Set whether chapter is selected
      final boolean selected = selectedItems.contains(item.getId());
      // Set on every bind, because a recycled holder still carries the previous row's checked
      // state.
      selectionViewHolder.checkbox.setChecked(selected);
    }
  }

  @Override
  protected final BaseRowViewHolder onCreateDefaultViewHolder(ViewGroup parent) {
    View view = inflater.inflate(R.layout.item_base_chapter_4, parent, false);
    return new DefaultRowViewHolder(view);
  }

  @Override
  public final void bindSectionHeader(final RecyclerView.ViewHolder holder, final String sectionText) {
    final HeaderVH headerVH = (HeaderVH) holder;
    headerVH.mTextView.setText(sectionText);
  }

  @Override
  protected final void onBindViewHolder(BaseRowViewHolder holder, int position) {
    super.onBindViewHolder(holder, position);

    // Adds extra right padding to the row
    if (extraPadding) {
      // Keeps the left, top and bottom padding and replaces only the right padding with the
      // dimension value.
      final int padding = holder.itemView.getPaddingLeft();
      final int paddingTop = holder.itemView.getPaddingTop();
      final int paddingRight = context.getResources().getDimensionPixelOffset(R.dimen.base_chapter_adapter_dimen);
      final int paddingBottom = holder.itemView.getPaddingBottom();
      holder.itemView.setPadding(padding, paddingTop, paddingRight, paddingBottom);
    }
  }

  /**
   * The holder tags its view with itself so that onClick can find it; bindViewHolder fills in
   * position and item.
   */
  public static class ItemViewHolder<T> extends RecyclerView.ViewHolder {
    TextView title;
    View marker;

    int position;
    CursorItem<T> item;

    public ItemViewHolder(View itemView) {
      super(itemView);

      itemView.setTag(this);

      title = (TextView) ButterKnife.findById(itemView, R.id.title);
      marker = ButterKnife.findById(itemView, R.id.marker);
    }
  }

  public static final class SelectionViewHolder<T> extends ItemViewHolder<T> {
    CheckBox checkbox;
    View rangeStartMarker;
    View rangeBar;

    public SelectionViewHolder(final View itemView) {
      super(itemView);
      checkbox = (CheckBox) ButterKnife.findById(itemView, R.id.checkbox);
      rangeStartMarker = ButterKnife.findById(itemView, R.id.rangeStartMarker);
      rangeBar = ButterKnife.findById(itemView, R.id.rangeBar);
    }
  }

  static class HeaderVH extends RecyclerView.ViewHolder {
    @Bind(R.id.text)
    TextView mTextView;

    public HeaderVH(View view) {
      super(view);
      ButterKnife.bind(this, view);
      view.setTag(this);
    }
  }

  /**
   * onRangeStart fires after the first tap of a range; onSelectionChanged receives the new size
   * after a toggle or a range selection.
   */
  public interface SelectionListener {
    void onRangeStart();
    void onSelectionChanged(int numberSelected);
  }

  public SelectionListener selectionListener;

  /**
   * getId values are stored in a HashSet and matched against preselected, so they need consistent
   * equals and hashCode.
   */
  public interface CursorItem<T> {
    String getTitle();

    T getId();

    boolean isActivated();
  }

  public interface ClickListener<T> {
    void onItemClick(CursorItem<T> cursorItem);
  }

  /**
   * prepare runs in swapCursor on each non-null cursor before it is handed to the base adapter.
   * getKey must return the same value as toItem(cursor).getId() for a row, otherwise rows chosen
   * by a range will not show as checked.
   */
  public interface ItemMapper<T> {
    CursorItem<T> toItem(Cursor cursor);

    void prepare(Cursor cursor);

    T getKey(Cursor cursor);
  }

  /**
   * toString returns the label, so the list from getSections reads as header text.
   */
  public static final class Section {
    public int offset;
    public String label;

    public Section(int offset, String label) {
      this.offset = offset;
      this.label = label;
    }

    @Override
    public final String toString() {
      return label;
    }
  }
}
