/*
 * Component contract exposing the service container, the cache marker, two repositories and the
 * sync API.
 */
package zalsavel;

public interface ServiceComponent {

    ServiceContainer getServices();
    CacheMarker getCacheMarker();
    NameIdMapper getRepository();
    RecordSpec getSourceRepository();
    MangaApi getSyncService();

}
