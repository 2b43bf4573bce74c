package zalsavel;

/**
 * The items an MRCollectionView shows.
 */
public interface DataSource {
    int getCount();

    Object getItem(int position);
}
