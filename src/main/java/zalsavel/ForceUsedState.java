/*
 * Plain Serializable record of mutable fields for one manga's force-used state, read and written
 * directly with no behaviour; serializing it also serializes manga.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.Manga;

import java.io.Serializable;

public final class ForceUsedState implements Serializable {
    public Manga manga;
    public boolean isForced;
    public boolean isChecked;
    public int pageIndex;
    public int price;
    public int count;
    public int chapterCount;
    public boolean isMigrated;
    public boolean isSaved;
    int position;
}
