/*
 * Shared, stateless Comparator that orders MRUserDataModel.Backup objects by delegating to
 * compareByTime; any other element type throws ClassCastException.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.account.model.MRUserDataModel;

import java.util.Comparator;

public final class BackupComparator implements Comparator {
    public static final BackupComparator instance = new BackupComparator();

    @Override
    public final int compare(Object lhs, Object rhs) {
        return MRUserDataModel.compareByTime((MRUserDataModel.Backup) lhs, (MRUserDataModel.Backup) rhs);
    }
}
