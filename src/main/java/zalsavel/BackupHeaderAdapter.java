/*
 * Single-row RecyclerView adapter that shows the backup header with its action button enabled and
 * labelled for backing up, and its subtitle hidden. Both click listeners hold this adapter and
 * read its callbacks field when clicked, so the button reaches onBackupRequested and the read-more
 * link reaches onCancel.
 */
package zalsavel;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.backup.holder.BackupHeaderHolder;

public final class BackupHeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * Package-private so the listener classes can read it on each click.
   */
  BackupHeaderCallbacks callbacks;

  public BackupHeaderAdapter(BackupHeaderCallbacks callbacks) {
    this.callbacks = callbacks;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new BackupHeaderHolder(LayoutInflater.from(parent.getContext())
        .inflate(R.layout.v3_item_backup_header, parent, false));
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    BackupHeaderHolder header = (BackupHeaderHolder) holder;
    // Fresh listeners are attached on every bind, so a recycled holder never keeps a listener from
    // an earlier bind.
    header.readMore.setOnClickListener(new BackupHeaderReadMoreClickListener(this));

    header.action.setOnClickListener(new BackupHeaderActionClickListener(this));
    header.action.setEnabled(true);
    header.action.setText(R.string.account_btn_backup);

    header.subTitle.setVisibility(View.GONE);

    header.refresh();
  }

  @Override
  public int getItemViewType(int position) {
    // Always type 1, the same id BackupListAdapter uses for its header row.
    return 1;
  }

  @Override
  public int getItemCount() {
    return 1;
  }
}
