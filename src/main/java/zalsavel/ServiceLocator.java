/*
 * Getter contract for the base component, controller registry, repository manager, ServiceFacade
 * and MangaApi.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.helper.AppRepositoryManager;

public interface ServiceLocator {
    BaseComponent getBaseComponent();

    ControllerRegistry getControllerRegistry();

    AppRepositoryManager getAppRepositoryManager();

    ServiceFacade getServiceFacade();

    MangaApi getMangaApi();
}
