/*
 * Compares an old and a new list of manga sources and tells the user what changed through info
 * dialogs. It then opens source selection if the source stored under "manga-source" was removed or
 * disabled. It is a lazily created single instance whose sourceRepository SourcesLoadedConsumer
 * reads to fetch the new list. UpdateSourcesResultConsumer calls showSourceChangeDialogs once both
 * lists are non-empty. Its logger is shared with the source consumers.
 */
package zalsavel;

import android.content.Intent;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import com.zalsavel.mangarock.android.screens_v3.react_activity.select_source.SelectSourceReactActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class UpdateSourceHelper {
    public MangaSourceStore sourceRepository =
            AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaSourceRepository;

    private static UpdateSourceHelper instance;

    /**
     * Creates the instance on the first call and returns the same one afterwards, so
     * sourceRepository is resolved only once.
     */
    public static UpdateSourceHelper getInstance() {
        if (instance == null) {
            instance = new UpdateSourceHelper();
        }
        return instance;
    }

    public final RequestThrottler updateThrottle = new RequestThrottler("update_sources", 1800L);

    static final Logger log = Logger.createLogger().tag("UpdateSourceHelper");

    public interface SourcesUpdateCallback {

        /**
         * Receives the full new list; UpdateSourcesResultConsumer calls it before any dialog is
         * shown.
         */
        void onSourcesUpdated(List<MangaSource> sources);
    }

    final void showSourceChangeDialogs(BaseActivity activity, List<MangaSource> oldSources, List<MangaSource> newSources) {
        final List<MangaSource> addedSources = new ArrayList<>();
        final List<MangaSource> removedSources = new ArrayList<>();
        final List<MangaSource> disabledSources = new ArrayList<>();
        final List<MangaSource> enabledSources = new ArrayList<>();

        // Sources are matched by id, with a linear scan of the old list for each new source. A new
        // id absent from the old list counts as added whatever its status; an old source missing
        // from the new list is not reported.
        for (final MangaSource newSource : newSources) {
            MangaSource oldSource = null;
            for (final MangaSource source : oldSources) {
                if (source.getId() == newSource.getId()) {
                    oldSource = source;
                    break;
                }
            }

            if (oldSource == null) {
                addedSources.add(newSource);
            } else {
                // Only a status change is reported, grouped by the new status. For example, old
                // ENABLED to new DISABLED lands in disabledSources, and a change to any other
                // status is ignored. The old source's status must not be null.
                if (!oldSource.getStatus().equals(newSource.getStatus())) {
                    if (newSource.getStatus().equals(ItemState.DISABLED)) {
                        disabledSources.add(newSource);
                    } else if (newSource.getStatus().equals(ItemState.ENABLED)) {
                        enabledSources.add(newSource);
                    } else if (newSource.getStatus().equals(ItemState.REMOVED)) {
                        removedSources.add(newSource);
                    }
                }
            }
        }

        // Each non-empty group shows its own info dialog, in the order added, disabled, enabled,
        // removed. A single source is named alone; two or more use the multiple-sources message
        // with a joined name list.
        if (addedSources.size() > 0) {
            if (addedSources.size() == 1) {
                DialogHelper.showInfoDialog(activity,
                        activity.getString(R.string.dialog_source_added_title),
                        activity.getString(R.string.dialog_source_added_message,
                                addedSources.get(0).getSourceName()));
            } else {
                DialogHelper.showInfoDialog(activity,
                        activity.getString(R.string.dialog_source_added_title),
                        activity.getString(R.string.dialog_multiple_sources_added_message,
                                joinSourceNames(addedSources)));
            }
        }

        if (disabledSources.size() > 0) {
            if (disabledSources.size() == 1) {
                DialogHelper.showInfoDialog(activity,
                        activity.getString(R.string.dialog_source_disabled_title),
                        activity.getString(R.string.dialog_source_disabled_message,
                                disabledSources.get(0).getSourceName()));
            } else {
                DialogHelper.showInfoDialog(activity,
                        activity.getString(R.string.dialog_source_disabled_title),
                        activity.getString(R.string.dialog_multiple_sources_disabled_message,
                                joinSourceNames(disabledSources)));
            }

        }

        if (enabledSources.size() > 0) {
            if (enabledSources.size() == 1) {
                DialogHelper.showInfoDialog(activity,
                        activity.getString(R.string.dialog_source_enabled_title),
                        activity.getString(R.string.dialog_source_enabled_message,
                                enabledSources.get(0).getSourceName()));
            } else {
                DialogHelper.showInfoDialog(activity,
                        activity.getString(R.string.dialog_source_enabled_title),
                        activity.getString(R.string.dialog_multiple_sources_enabled_message,
                                joinSourceNames(enabledSources)));
            }
        }

        if (removedSources.size() > 0) {
            if (removedSources.size() == 1) {
                DialogHelper.showInfoDialog(activity,
                        activity.getString(R.string.dialog_source_removed_title),
                        activity.getString(R.string.dialog_source_removed_message,
                                removedSources.get(0).getSourceName()));
            } else {
                DialogHelper.showInfoDialog(activity,
                        activity.getString(R.string.dialog_source_removed_title),
                        activity.getString(R.string.dialog_multiple_sources_removed_message,
                                joinSourceNames(removedSources)));
            }
        }

        final int currentSource = CategoryFilterManager.getInstance().prefs.getInt("manga-source");
        boolean sourceChanged = true;

        // Only removed and disabled sources are checked. For example, with current id 1 and source
        // 1 going from ENABLED to DISABLED, the flag turns false and the selection screen opens.
        for (final MangaSource source : removedSources) {
            if (source.getId() == currentSource) {
                sourceChanged = false;
                break;
            }
        }

        for (final MangaSource source : disabledSources) {
            if (source.getId() == currentSource) {
                sourceChanged = false;
                break;
            }
        }

        // The current source was removed or disabled, so let the user pick another one.
        if (!sourceChanged) {
            // The selection screen starts with an empty extras bundle, after all the info dialogs
            // above have been shown.
            Serializable[] extras = new Serializable[0];
            Intent intent = new Intent(activity, SelectSourceReactActivity.class);
            intent.putExtras(BundleUtils.toBundle(extras));
            activity.startActivity(intent);
        }
    }

    /**
     * Appends ", " after every name and trims the last two characters, so [A, B] gives "A, B, "
     * and then "A, B". The list must be non-empty, since an empty list would make the trim start
     * at index -2 and throw; callers pass only groups of two or more.
     */
    private static String joinSourceNames(final List<MangaSource> sourceList) {
        StringBuilder sources = new StringBuilder();
        for (final MangaSource source : sourceList) {
            sources.append(source.getSourceName()).append(", ");
        }
        sources.delete(sources.length() - 2, sources.length());
        return sources.toString();
    }

}
