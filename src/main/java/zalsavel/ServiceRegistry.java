/*
 * Getter contract for repository, controller, download, API and mediation services plus
 * ServiceFacade; it shares four getters with ServiceLocator.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.helper.AppRepositoryManager;

public interface ServiceRegistry {
    AppRepositoryManager getAppRepositoryManager();

    ControllerRegistry getControllerRegistry();

    DownloadManager getDownloadManager();

    DownloadRepository getDownloadRepository();

    MangaApi getMangaApi();

    MediationApi getMediationApi();

    ServiceFacade getServiceFacade();
}
