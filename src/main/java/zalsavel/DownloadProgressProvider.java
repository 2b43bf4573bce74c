/*
 * Deprecated presenter that exposes the database and downloads migration as an Observable of Float
 * progress. init and bindModel each bind the parent model, then take the download cache from
 * ServiceFacade.
 */
package zalsavel;

import io.reactivex.Observable;

@Deprecated
public final class DownloadProgressProvider extends BasePresenter2<BaseComponent> implements DownloadProgressSource {
	DownloadDao dataSource;

	public DownloadProgressProvider(BaseComponent component) {
		super(component);
	}

	@Override
	public final void init() {
		super.bindModel();
		ServiceFacade.getInstance();
		this.dataSource = ServiceFacade.getDownloadCache();
	}

	@Override
	public final void bindModel() {
		super.bindModel();
		ServiceFacade.getInstance();
		this.dataSource = ServiceFacade.getDownloadCache();
	}

	@Override
	public final Observable<Float> loadProgress(String sourcePath, String targetPath) {
		// Each call builds a new cold Observable; the migration only runs when it is subscribed.
		return Observable.create(new DatabaseMigrationAction(sourcePath, targetPath));
	}
}
