/*
 * RecyclerView adapter for the backup list. The list has an optional header that shows slot usage
 * and a create button, then a title row, one row per backup, and a trailing legacy row while the
 * account status says it is visible. getItemCount and getItemViewType must agree on this layout,
 * and onBindViewHolder maps positions back to list indices with the same offsets. Every listener
 * holds this adapter and calls its callbacks field when clicked.
 */
package zalsavel;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.repository.account.model.MRUserDataModel;
import com.zalsavel.mangarock.android.screens_v3.backup.holder.BackupHeaderHolder;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public final class BackupListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * Package-private so the listener classes can read it on each click.
   */
  BackupCallback callbacks;
  private List<MRUserDataModel.Backup> backups;
  private boolean showHeader;
  /**
   * Gives the legacy row its visibility and title. It is the FirebaseAccount singleton cast to
   * AccountStatus, so the constructor throws ClassCastException if that instance is not one.
   */
  private AccountStatus backupSettings;

  public BackupListAdapter(BackupCallback callbacks, List<MRUserDataModel.Backup> backups,
      boolean showHeader) {
    this.callbacks = callbacks;
    this.backups = backups;
    this.backupSettings = (AccountStatus) FirebaseAccount.getInstance();
    this.showHeader = showHeader;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder vh = null;
    // View types are 1 for the header, 2 for the title, 3 for a backup row and 4 for the legacy
    // row, and each inflates its own layout.
    switch (viewType) {
      case 1:
        vh =
            new BackupHeaderHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.v3_item_backup_header, parent, false));
        break;
      case 2:
        vh =
            new PlaceholderViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.v3_item_backup_title, parent, false));
        break;
      case 3:
        vh =
            new RestoreItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.v3_item_backup_restore, parent, false));
        break;
      case 4:
        vh =
            new RestoreTrashItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.v3_item_backup_legacy, parent, false));
        break;
    }
    return vh;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    switch (getItemViewType(position)) {
      case 1:
        BackupHeaderHolder header = (BackupHeaderHolder) holder;
        header.readMore.setOnClickListener(new BackupListCreateClickListener(this));

        header.action.setOnClickListener(new BackupListActionClickListener(this));
        header.action.setText(R.string.create_a_new_backup);
        header.subTitle.setVisibility(View.VISIBLE);
        // A null list counts as zero used slots, the same as an empty one.
        int backupSlotCount =
            backups == null || backups.isEmpty()
                ? 0
                : backups.size();
        // At most five backup slots; creating a new backup is disabled once all are used.
        if (backupSlotCount >= 5) {
          header.action.setEnabled(false);
          String slotText =
              AppComponentHolder.instance
                  .appComponent
                  .getContext()
                  .getString(R.string.backup_full_slot_used,
                      backupSlotCount,
                      5);
          header.subTitle.setText(slotText);
        } else {
          // Below five backups the button stays enabled; for example, three backups format the
          // used-slots string with the arguments 3 and 5.
          header.action.setEnabled(true);
          String slotText =
              AppComponentHolder.instance
                  .appComponent
                  .getContext()
                  .getString(R.string.backup_d_slot_used,
                      backupSlotCount,
                      5);

          header.subTitle.setText(slotText);
        }
    
        header.refresh();
        break;
      case 3:
        // Backups start after the header and the title (offset 2), or after the title alone
        // (offset 1). For example, with the header shown, position 2 is backups.get(0).
        MRUserDataModel.Backup item = backups.get(position  - (showHeader ? 2 : 1));

        RestoreItemViewHolder backupItemHolder = (RestoreItemViewHolder) holder;
        backupItemHolder.restoreItem.setIconTrashVisible(true);

        // The pattern is read from a string resource, so the date layout follows the localized
        // text; a new formatter is built on every bind.
        SimpleDateFormat dateFormat = new SimpleDateFormat(
            backupItemHolder.itemView.getContext().getString(R.string.backup_restore_time),
            Locale.getDefault());

        backupItemHolder.restoreItem.setTitle(dateFormat.format(item.time));

        // Each bind attaches new listeners that capture this row's Backup, so a recycled holder
        // reports the item it currently shows.
        backupItemHolder.restoreItem.setOnActionClickListener(new BackupItemRestoreClickListener(this, item));
        backupItemHolder.restoreItem.setOnIconClickListener(new BackupItemIconClickListener(this, item));

        break;
      case 4:
        RestoreTrashItemViewHolder restoreTrashItem = (RestoreTrashItemViewHolder) holder;
        // The legacy row's action button leads to onDismiss.
        restoreTrashItem.restoreItem.setOnActionClickListener(new BackupListSectionClickListener(this));
        restoreTrashItem.restoreItem.setOnIconClickListener(new BackupClickListener(this));

        restoreTrashItem.restoreItem.setTitle(backupSettings.getTitle());
        break;
    }
  }

  @Override
  public int getItemViewType(int position) {
    // Position 0 is the header when showHeader is set, and the title otherwise.
    if (position == 0) {
      return showHeader ? 1 : 2;
    }

    // With the header shown and a non-empty list, the title sits second.
    if (position == 1 && showHeader && backups != null && !backups.isEmpty()) {
      return 2;
    }

    // Only the last position, and only while the legacy row is visible, gets type 4; every other
    // position is a backup row. For example, header shown, three backups and the legacy row
    // visible give six rows with types 1, 2, 3, 3, 3, 4.
    return position == getItemCount() - 1 && backupSettings.isVisible() ? 4 : 3;
  }

  @Override
  public int getItemCount() {
    int count = 0;

    // Header (and title), the backups, and the legacy row when it is visible.
    if (!(backups == null || backups.isEmpty())) {
      count += showHeader ? 2 : 1;
      count +=  (backups == null || backups.isEmpty()) ? 0 : backups.size();

      count += backupSettings.isVisible() ? 1 : 0;
    } else {
      // A null or empty list yields only the first row, either the header or the title; the legacy
      // row is not added in this case, even when it is visible.
      count = 1;
    }

    return count;
  }
}
