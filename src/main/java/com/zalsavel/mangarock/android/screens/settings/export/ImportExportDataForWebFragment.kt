/*
 * Runs a screen for importing and exporting the user's data. The screen also shows a subscription
 * prompt whose text depends on subscription status, and a promotion card with a countdown and a
 * call-to-action button. onCreate builds the view model and a boolean-event subscriber that reruns
 * refreshExportInfo. onResume adds that subscriber and onPause removes it, so refreshes arrive
 * only while the screen is resumed. The import and export buttons show a progress dialog, lock
 * orientation and run an Rx call bound to the lifecycle, then restore orientation and show a
 * success HUD or an error dialog. Coupon events from a shared subject refresh the promotion card
 * until onDestroyView clears the subscription.
 */
package com.zalsavel.mangarock.android.screens.settings.export

import android.arch.lifecycle.ViewModelProviders
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.os.Handler
import android.preference.PreferenceManager
import android.support.v4.content.ContextCompat
import android.support.v4.text.HtmlCompat
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.zalsavel.mangarock.android.app.R
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseFragment
import com.zalsavel.mangarock.android.screens_v3.react_activity.account.MRCloudReactNativeActivity
import com.zalsavel.mangarock.android.screens_v3.subscribe.landing.page.LandingPageActivity
import com.zalsavel.mangarock.android.screens_v3.subscribe.promotion.SubscribePromotionActivity
import com.zalsavel.mangarock.android.screens_v3.subscribe.promotion.base.PromotionCountdownTextView
import com.zalsavel.mangarock.android.service.subscription.model.PromotionLocation

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.fragment_import_export_data_for_web.*
import me.saket.bettermovementmethod.BetterLinkMovementMethod

import zalsavel.AppComponentHolder
import zalsavel.DialogHelper
import zalsavel.BooleanEventBus
import zalsavel.ExportImportPromptBindingBase
import zalsavel.Logger
import zalsavel.AppException2
import zalsavel.PrefUtils
import zalsavel.PromotionManager
import zalsavel.RxTransformers
import zalsavel.RxSubjects
import zalsavel.SubscriptionInfo
import zalsavel.SubscriptionDetailDeepLinkHandler
import zalsavel.SubscriptionStatus

/**
 * Implements View.OnClickListener so the data binding can route the import and export buttons to
 * onClick, which dispatches by view id.
 */
class ImportExportDataForWebFragment : BaseFragment(), View.OnClickListener {

    lateinit var viewModel: ImportExportDataForWebViewModel
    lateinit var binding: ExportImportPromptBindingBase
    /**
     * Created in onCreate, added to the bus in onResume and unregistered in onPause. It is
     * nullable only because it is assigned after construction.
     */
    private var eventListener: BooleanEventBus.FocusedBooleanSubscriber? = null
    /**
     * Holds the coupon-event subscription made in onViewCreated. clear() keeps the composite
     * usable, so a recreated view can add a new subscription to it.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this flag the framework never calls onCreateOptionsMenu, and the help menu item
        // would not appear.
        setHasOptionsMenu(true)
        // Scoped to this fragment through ViewModelProviders, so the same view model instance is
        // returned when the view is recreated.
        viewModel = ViewModelProviders.of(this).get(ImportExportDataForWebViewModel::class.java)

        // The event payload is ignored. Any delivered boolean, including null, just reruns
        // refreshExportInfo.
        eventListener = object : BooleanEventBus.FocusedBooleanSubscriber(activity) {
            override fun deliver(event: Boolean?) {
                viewModel.refreshExportInfo()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_import_export_data_for_web,
                container, false)
        binding.setTitleData(viewModel.lastBackupText)
        binding.setEnabledData(viewModel.hasBackup)
        binding.setVisible(PromotionManager.instance.shouldShowPromotion(PromotionLocation.IMPORT_EXPORT))
        // When subscriptions are disabled, the divider and prompt are hidden and no link handling
        // is installed.
        if (SubscriptionInfo.isSubscriptionEnabled()) {
            binding.exportDivider.visibility = View.VISIBLE
            binding.promptContainer.visibility = View.VISIBLE
            val subscriptionRepository = viewModel.accountRepository
            val status = subscriptionRepository.subscriptionStatus
            // The status read here picks the prompt. POTENTIAL uses import_export_prompt_non,
            // ENDED uses import_export_prompt_end and BILL_ERROR uses import_export_prompt_error.
            // Any other status hides the divider and prompt.
            if (status == SubscriptionStatus.POTENTIAL) {
                binding.manual.text = HtmlCompat.fromHtml(binding.manual.context.getString(R.string
                        .import_export_prompt_non), HtmlCompat.FROM_HTML_MODE_LEGACY)
            } else if (status == SubscriptionStatus.ENDED) {
                binding.manual.text = HtmlCompat.fromHtml(binding.manual.context.getString(R.string
                        .import_export_prompt_end), HtmlCompat.FROM_HTML_MODE_LEGACY)
            } else if (status == SubscriptionStatus.BILL_ERROR) {
                binding.manual.text = HtmlCompat.fromHtml(binding.manual.context.getString(R.string
                        .import_export_prompt_error), HtmlCompat.FROM_HTML_MODE_LEGACY)
            } else {
                binding.exportDivider.visibility = View.GONE
                binding.promptContainer.visibility = View.GONE
            }
            val manualView = binding.manual
            // linkifyHtml gives the manual text view a link-aware movement method, so links in the
            // HTML prompt can be clicked.
            val builder = BetterLinkMovementMethod.linkifyHtml(manualView)
            // The listener captures the status read above. POTENTIAL opens the landing page; every
            // other status opens subscription detail. Both pass the "import_export_data" source.
            // Returning true marks the click as handled, so the default URL handling does not run.
            builder.setOnLinkClickListener { view, _ ->
                if (status == SubscriptionStatus.POTENTIAL) {
                    val context = view.context
                    context.startActivity(LandingPageActivity.buildIntent(ImportExportDataForWebActivity::class.java, "import_export_data"))
                } else {
                    SubscriptionDetailDeepLinkHandler.openSubscriptionDetail(context, "import_export_data")
                }
                true
            }
        } else {
            binding.exportDivider.visibility = View.GONE
            binding.promptContainer.visibility = View.GONE
        }
        // Clicks on bound views arrive in onClick below.
        binding.setClickListener(this)
        binding.setLifecycleOwner(this)
        // Runs on every view creation, so the last-backup data is reloaded after the view is
        // rebuilt, not only on bus events.
        viewModel.refreshExportInfo()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        val eventBus = BooleanEventBus.getInstance()
        // The subscriber is added straight to the bus's observers list. The unregister call in
        // onPause removes it again.
        eventListener?.let { eventBus.observers.add(it) }
    }

    override fun onPause() {
        super.onPause()
        BooleanEventBus.getInstance().unregister(eventListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Check whether first time open import export
        if (viewModel.mOtherSettings.getBoolean("is-first-time-open-import-export-data-for-web")) {
            Handler().postDelayed({
                if (isAdded) {
                    showHelpDialog()
                    viewModel.mOtherSettings.putBoolean("is-first-time-open-import-export-data-for-web", false)
                }
            }
                    , 500)
        }
        // A theme config of 1 picks the dark sync icon. Any other value, including the default 0,
        // picks the light one.
        val syncIconId = if (PrefUtils.getInt("app-theme-config-value", 0) == 1)
            R.drawable.v3_vector_ic_data_sync_dark
        else
            R.drawable.v3_vector_ic_data_sync_light
        imgDataSync.setImageResource(syncIconId)
        // The coupon duration in months is inserted into the description's format string.
        val description = String.format(getString(R.string.promotion_prompt_import_export_description), PromotionManager.getCouponDurationInMonths())
        tvPromotionDescription.text = description
        tvPromotionCountdown
                .setListener(object : PromotionCountdownTextView.CountdownListener {
                    // Once the countdown reaches its end, the call-to-action is disabled even if
                    // refreshPromotionViews enabled it earlier.
                    override fun onCountdownFinished() {
                        btnCheckItOut.isEnabled = false
                    }
                })
        btnCheckItOut
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Opens the subscribe promotion for the DETAIL_SYNC prompt type with the
                        // "import_export_data" source. activity!! throws if the fragment is no
                        // longer attached.
                        SubscribePromotionActivity.launch(
                                activity!!, "import_export_data", false, PromotionManager.PromptType.DETAIL_SYNC, 100.0f, 100, 0)
                    }
                })
        // Fills the card from PromotionManager's current state before any coupon event arrives.
        refreshPromotionViews()
        // This is a behavior subject, so a new subscriber at once receives its latest value. Only
        // a CouponEvent with a null error refreshes the card and rereads the promotion visibility;
        // all other values are ignored. A stream error goes to PROMOTION_EVENT_LOGGER and ends the
        // subscription.
        disposables.add(RxSubjects.getBehaviorSubject()
                .compose(RxTransformers.getComputationTransformer())
                .subscribe(Consumer<Any> { any ->
                    if (any is PromotionManager.CouponEvent) {
                        if (any.error == null) {
                            refreshPromotionViews()
                            binding.setVisible(PromotionManager.instance.shouldShowPromotion(PromotionLocation.IMPORT_EXPORT))
                        }
                    }
                }, PROMOTION_EVENT_LOGGER))
    }

    private fun refreshPromotionViews() {
        // The button is enabled only while coupon time remains. For example, 0 or a negative
        // remaining time disables it.
        btnCheckItOut.isEnabled = PromotionManager.getRemainingCouponMillis() > 0
        btnCheckItOut.text = PromotionManager.getCtaLabel()
        // The title text comes from PromotionManager using the small-prompt header text.
        tvTitle.text = PromotionManager.getPromptText(
                PromotionManager.PromptType.SMALL_PROMPT, PromotionManager.TextType.HEADER_TEXT)
    }

    @Suppress("UsePropertyAccessSyntax")
    override fun onClick(view: View?) {
        // A null view matches no branch, so nothing happens.
        when (view?.id) {
            R.id.importAction -> {
                // When isGuest is false, the account dialog with the import message is shown and
                // nothing else runs. The import call runs only when isGuest is true.
                if (!viewModel.accountRepository.isGuest) {
                    showNoAccountDialog(R.string.import_need_account_msg)
                } else {
                    val currentActivity = activity as BaseActivity

                    //==== Showing progress dialog...
                    val loadingMsg = currentActivity.getString(R.string.common_Loading)
                    // When the activity is finishing or destroyed, the progress dialog and
                    // orientation lock are skipped, but the Rx call below still starts.
                    if (!currentActivity.isFinishing && !currentActivity.isDestroyed) {
                        DialogHelper.showProgressDialog(currentActivity, loadingMsg, false, null)

                        // Locks to the sensor variant of the current orientation, so the screen
                        // cannot flip to the other orientation while the dialog is up. Both result
                        // paths restore initOrientation.
                        currentActivity.requestedOrientation =
                                if (currentActivity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
                                    ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                                else
                                    ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                    }
                    //==== Scanning progress dialog ends..

                    viewModel.accountRepository.setNotificationsEnabled("definitive" != AppComponentHolder.instance.appInjector.getRecordMarkerC().getString("build-flavor"))
                            .compose(RxTransformers.getComputationTransformer())
                            .compose(bindToLifecycle<Boolean>())
                            .subscribe(Consumer {
                                //==== Dismiss progress dialog if still showing
                                val resultActivity = activity as BaseActivity
                                // The success path dismisses the dialog and unlocks orientation
                                // only while the activity is not finishing.
                                if (!resultActivity.isFinishing) {
                                    DialogHelper.dismissProgressDialog()
                                    resultActivity.requestedOrientation = resultActivity.initOrientation
                                }
                                // Posting to a view queues the success HUD on that view's message
                                // queue. The icon follows the same theme check as the sync icon: 1
                                // is dark, anything else is light.
                                binding.confirmButton.post {
                                    val msg = getString(R.string.imported_successfully)
                                    val successIconId = if (PrefUtils.getInt("app-theme-config-value", 0) == 1)
                                        R.drawable.vector_ic_hud_check_dark
                                    else
                                        R.drawable.vector_ic_hud_check_light
                                    val d = resources.getDrawable(successIconId)
                                    showLoadingDialog(d, msg, -1, false)
                                }
                            }, Consumer<Throwable> {
                                // The failure path first checks that the activity is non-null and
                                // not finishing before it casts and touches dialogs. Every import
                                // error ends in the generic error dialog.
                                val hostActivity = activity
                                if (hostActivity != null && !hostActivity.isFinishing) {
                                    val failedActivity = activity as BaseActivity
                                    if (!failedActivity.isFinishing) {
                                        DialogHelper.dismissProgressDialog()
                                        failedActivity.requestedOrientation = failedActivity.initOrientation
                                    }
                                    showBetaErrorDialog()
                                }
                            })
                }
            }
            R.id.exportAction -> {
                // Same account check as import, with the export message. Export runs only when
                // isGuest is true.
                if (!viewModel.accountRepository.isGuest) {
                    showNoAccountDialog(R.string.export_need_account_msg)
                } else {
                    val currentActivity = activity as BaseActivity

                    //==== Showing progress dialog...
                    val loadingMsg = currentActivity.getString(R.string.common_Loading)
                    // Same progress dialog and orientation lock as the import branch, skipped when
                    // the activity is finishing or destroyed.
                    if (!currentActivity.isFinishing && !currentActivity.isDestroyed) {
                        DialogHelper.showProgressDialog(currentActivity, loadingMsg, false, null)

                        currentActivity.requestedOrientation =
                                if (currentActivity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
                                    ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                                else
                                    ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                    }
                    //==== Scanning progress dialog ends..
                    // Export data for web
                    viewModel.exportData()
                            .compose(RxTransformers.getComputationTransformer())
                            .compose(bindToLifecycle<Any>())
                            .subscribe(Consumer {
                                //==== Dismiss progress dialog if still showing
                                val resultActivity = activity as BaseActivity
                                // Dismisses the progress dialog and restores the starting
                                // orientation once exportData emits a value.
                                if (!resultActivity.isFinishing) {
                                    DialogHelper.dismissProgressDialog()
                                    resultActivity.requestedOrientation = resultActivity.initOrientation
                                }
                                // Queued on the cancel button's message queue. The HUD shows the
                                // exported-successfully text with a theme-dependent check icon.
                                binding.cancelButton.post {
                                    val msg = getString(R.string.exported_successfully)
                                    val successIconId = if (PrefUtils.getInt("app-theme-config-value", 0) == 1)
                                        R.drawable.vector_ic_hud_check_dark
                                    else
                                        R.drawable.vector_ic_hud_check_light
                                    val d = resources.getDrawable(successIconId)
                                    showLoadingDialog(d, msg, -1, false)
                                }
                            }, Consumer<Throwable> { throwable ->
                                val hostActivity = activity
                                // Errors are handled only while the host activity is non-null and
                                // not finishing. Otherwise the failure is dropped without any
                                // dialog.
                                if (hostActivity != null && !hostActivity.isFinishing) {
                                    val failedActivity = activity as BaseActivity
                                    if (!failedActivity.isFinishing) {
                                        DialogHelper.dismissProgressDialog()
                                        failedActivity.requestedOrientation = failedActivity.initOrientation
                                    }
                                    // Only AppException2 gets the no-data warning, whose OK button
                                    // only dismisses it. Every other throwable shows the generic
                                    // error dialog.
                                    if (throwable is AppException2) {
                                        // User doesn't have any data
                                        val builder = DialogHelper.createThemedBuilder(context)
                                        builder.setTitle(R.string.download_delete_warning_title)
                                        builder.setMessage(R.string.exported_error_no_data)
                                        builder.setPositiveButton(R.string.common_Ok, null)
                                        builder.show()
                                    } else {
                                        showBetaErrorDialog()
                                    }
                                }
                            })
                }
            }
        }
    }

    private fun showBetaErrorDialog() {
        // Posted through a view so the dialog is built on that view's queue, whichever thread the
        // error arrived on.
        binding.cancelButton.post {
            val builder = DialogHelper.createThemedBuilder(context)
            builder.setMessage(R.string.beta_program_error_message)
            builder.setTitle(R.string.common_Error)
            builder.setNegativeButton(R.string.common_Ok, null)
            builder.show()
        }
    }

    /**
     * message is a string resource id chosen by the caller, either the import or the export text.
     */
    private fun showNoAccountDialog(message: Int) {
        val builder = DialogHelper.createThemedBuilder(context)
        builder.setMessage(message)
        builder.setTitle(R.string.download_error_No_account_title)
        builder.setNegativeButton(R.string.common_Cancel, null)
        // Continue opens MRCloudReactNativeActivity. Cancel only closes the dialog.
        val listener = DialogInterface.OnClickListener { _, _ ->
            val intent = Intent(activity, MRCloudReactNativeActivity::class.java)

            // A safe cast: when the host is not a BaseActivity, Continue does nothing.
            val currentActivity = activity as? BaseActivity

            if (currentActivity != null) {
                // Request code 9 is matched in the callback below. The export info is refreshed
                // only if the result has code 9 and isGuest is true afterwards.
                currentActivity.startActivityWithCallback(intent, 9,
                        PreferenceManager.OnActivityResultListener { requestCode, _, _ ->
                            if (requestCode == 9) {
                                if (viewModel.accountRepository.isGuest) {
                                    viewModel.refreshExportInfo()
                                }
                            }
                            // Returns false for every result, including code 9.
                            false
                        })
            }
        }
        builder.setPositiveButton(R.string.common_Continue, listener)
        builder.show()
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        super.onCreateOptionsMenu(menu, inflater)
        // inflater!! throws if the framework passes a null inflater.
        inflater!!.inflate(R.menu.v3_import_export_menu, menu)
        val helpItem = menu?.findItem(R.id.action_help)
        // Here a theme config of 0 picks the light help icon, and any other value picks the dark
        // one.
        helpItem?.icon = ContextCompat.getDrawable(context!!, if (PrefUtils.getInt("app-theme-config-value", 0)
                == 0) R.drawable.v3_vector_ic_help_outline_light else R.drawable.v3_vector_ic_help_outline_dark)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // A null item or an unknown id falls through to the superclass handler.
        return when (item?.itemId) {
            R.id.action_help -> {
                showHelpDialog()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun showHelpDialog() {
        // Inflated with a null parent, so layout params on the layout's root are not applied. The
        // dialog gets this view plus a custom title view.
        val contentView = LayoutInflater.from(context).inflate(R.layout.v3_dialog_import_export, null, false)
        val titleView = LayoutInflater.from(context).inflate(R.layout.layout_title_text_view, null) as TextView
        titleView.setText(R.string.import_or_export_data)
        val builder = DialogHelper.createThemedBuilder(context)
        builder.setCustomTitle(titleView)
        builder.setView(contentView)
        // The only button is the negative "got it" one, which just closes the dialog.
        builder.setNegativeButton(R.string.about_manual_download_got_it, null)
        builder.show()
    }

    companion object {

        /**
         * LOG is used only by PROMOTION_EVENT_LOGGER.
         */
        private val LOG = Logger.createLogger().tag("ImportExportDataForWebFragment").reset()
        /**
         * Receives errors from the coupon-event stream and logs them at wtf level. The error has
         * already ended that subscription, so no more coupon events arrive until a new view
         * subscribes.
         */
        private val PROMOTION_EVENT_LOGGER = Consumer<Throwable> { e ->
            LOG.wtf("Error when receive promotion publish event " + e.message)
        }
    }
}
