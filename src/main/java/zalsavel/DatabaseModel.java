package zalsavel;

/** Marker for the database model rows (MangaChapter, MangaPage, MangaSource, MangaUpdateInfo). */
public interface DatabaseModel extends Storable {
}
