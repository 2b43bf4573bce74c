/*
 * Read access to a row's total, position, key, labels and display text, plus a settable rank.
 */
package zalsavel;

/**
 * Row contract; getId comes from Identifiable2.
 */
public interface MangaItem2 extends Identifiable2 {

    int getTotal();

    int getPosition();

    String getKey();

    String getLabelAt(int depth);

    String getLabel();

    String getDisplayText();

    int getRank();

    void setRank(int rank);
}
