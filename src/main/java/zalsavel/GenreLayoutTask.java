/*
 * Splits a list of genres into rows of tags that fit a given width, measuring each label with a
 * TextPaint. As a Callable it can be handed to an executor, and call() returns a list of rows,
 * each a list of Genre objects. A tag's width is the text width plus padding on both sides plus
 * the spacing after it. Tags are placed greedily from left to right.
 */
package zalsavel;

import android.graphics.Rect;
import android.text.TextPaint;

import com.zalsavel.mangarock.android.common.lib.model.Genre;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class GenreLayoutTask implements Callable {

    private final List genres;

    private final TextPaint paint;

    private final int horizontalPadding;

    private final int tagSpacing;

    private final int maxWidth;

    @Override
    public final Object call() {
        List list = genres;
        TextPaint paint = this.paint;
        int hPadding = horizontalPadding;
        int spacing = tagSpacing;
        int width = maxWidth;
        Rect bounds = new Rect();
        ArrayList<Object> rows = new ArrayList<>();
        List<Object> row = new ArrayList<>();
        rows.add(row);
        int currentWidth = 0;
        int index = 0;
        for (int size = list.size(); index < size; index++) {
            Genre genre = (Genre) list.get(index);
            String genreName = genre.getName();
            int length = genreName.length();
            // Names over 20 characters are measured as their first 17 plus "...", which is 20
            // characters, so a 25-character name is measured as 20. Only the measurement changes;
            // the Genre itself is added unchanged.
            if (length > 20) {
                String shrunkName = genreName.substring(0, 17);
                StringBuilder b = new StringBuilder();
                String text = "...";
                genreName = b.append(shrunkName).append(text).toString();
            }
            int nameLength = genreName.length();
            paint.getTextBounds(genreName, 0, nameLength, bounds);
            int boundsWidth = bounds.width();
            int paddedWidth = boundsWidth + hPadding * 2;
            // With text width 80, padding 12 and spacing 8, a tag takes 80 + 24 + 8 = 112. In a
            // width of 300, two such tags fill 224, and a third would reach 336 and start a new
            // row.
            int spacedWidth = paddedWidth + spacing;
            if (currentWidth == 0) {
                if (spacedWidth > width) {
                    // A tag wider than the row gets a row of its own
                    row.add(genre);
                    row = new ArrayList<>();
                    rows.add(row);
                } else {
                    row.add(genre);
                    currentWidth += spacedWidth;
                }
            } else {
                int totalWidth = currentWidth + spacedWidth;
                if (totalWidth > width) {
                    row = new ArrayList<>();
                    rows.add(row);
                    row.add(genre);
                    currentWidth = spacedWidth;
                } else {
                    row.add(genre);
                    currentWidth += spacedWidth;
                }
            }
        }
        // The last row is empty when the input is empty or the final tag was oversized, so it is
        // dropped; an empty input returns an empty list.
        boolean isEmpty = row.isEmpty();
        if (isEmpty) {
            int rowsSize = rows.size();
            int lastIndex = rowsSize + -1;
            rows.remove(lastIndex);
        }
        return rows;
    }

    public GenreLayoutTask(List genres, TextPaint paint, int horizontalPadding, int tagSpacing, int maxWidth) {
        this.genres = genres;
        this.paint = paint;
        this.horizontalPadding = horizontalPadding;
        this.tagSpacing = tagSpacing;
        this.maxWidth = maxWidth;
    }
}
