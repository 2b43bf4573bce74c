/*
 * Declares the three dependencies a consumer needs: a config endpoint, a recorder and a database
 * helper.
 */
package zalsavel;

public interface AppDependencies {
    ApiEndpoint getConfig();

    MangaInfoRecorder getRecorder();

    DatabaseHelper getDatabaseHelper();
}
