/*
 * Fills a sync-failure card with a title, a message and a Retry button. A tap on Retry builds an
 * InitialSyncHelper whose Runnable logs the account out. The tap starts the helper's sync
 * observables only when four conditions hold: no sync dialog is showing, no update dialog is
 * showing, sync is eligible, and the full initial sync is not yet done.
 */
package zalsavel

import android.databinding.ViewDataBinding
import android.view.View
import com.zalsavel.mangarock.android.app.R
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity
import com.zalsavel.mangarock.android.screens_v3.sync.SyncViewFragment

abstract class SyncInitialFailBlock(fragment: SyncViewFragment) : SyncControllerBase(fragment) {

    override fun setDataBindingVariables(binding: ViewDataBinding?) {
        val syncErrorBinding = binding as AbstractSyncErrorBinding

        syncErrorBinding.titleView.setText(R.string.data_sync_initial_sync_fail_title)
        syncErrorBinding.messageView.setText(R.string.data_sync_initial_sync_fail_msg)
        syncErrorBinding.actionButton.setText(R.string.common_Retry)
        // When the status is the no-internet failure, the button is shown but disabled, so the
        // click listener set below does not fire.
        val popRetry = InitialSyncHelper.getSyncStatus() == SyncStatus.INITIAL_SYNC_FAIL_AND_NO_INTERNET
        if (popRetry) {
            syncErrorBinding.actionButton.setEnabled(false)
        }
        syncErrorBinding.actionButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val activity = fragment.getActivity()
                // The fragment may be detached, in which case there is no activity to build the
                // helper with and the tap does nothing.
                if (activity == null) {
                    return
                }
                val gp = InitialSyncHelper(activity as BaseActivity, object : Runnable {
                    override fun run() {
                        (activity as BaseActivity).showLoadingDialog(-1, R.string.common_Please_Wait)
                        // Shows a wait dialog and logs out through the computation transformer. On
                        // success or error alike, unless the activity is finishing, it dismisses
                        // the dialog and restores the activity's initial orientation.
                        AppComponentHolder.instance.appInjector.getAppRepositoryManager().accountRepository.logOut().compose(RxTransformers.getComputationTransformer()).subscribe({
                            val baseActivity = activity as BaseActivity
                            if (!baseActivity.isFinishing()) {
                                DialogHelper.dismissProgressDialog()
                                baseActivity.requestedOrientation = baseActivity.initOrientation
                            }
                        }, {
                            val baseActivity = activity as BaseActivity
                            if (!baseActivity.isFinishing()) {

                                DialogHelper.dismissProgressDialog()
                                baseActivity.requestedOrientation = baseActivity.initOrientation
                            }
                        })
                    }
                })
                if (!InitialSyncHelper.isDialogShowing() && !UpdateHelper.isDialogShowing() && InitialSyncHelper.isSyncEligible() && !InitialSyncHelper.isFullInitialSyncDone()) {
                    gp.createSyncObservables()
                }
            }
        })
    }
}
