/*
 * Groups access to a DataStore and to the library and manga DAOs.
 */
package zalsavel;

public interface ServiceContainer {
    DataStore getApiClient();

    LibraryDao getLibraryDao();

    MangaDao getMangaDao();
}
