/*
 * Shows a post-purchase bottom sheet that guides the user through applying a membership purchase
 * to an account. Events from three Rx subjects choose a state, and applyState switches which views
 * are visible and rebinds the buttons for that state. Each button stores its work in pendingAction
 * and then runs it, so the Retry button in ErrorState repeats whatever was started last.
 * isProcessing stops repeated logout taps and is reset by applyState and onResume.
 * ShowSheetRunnable must set startFrom before the sheet is shown, and dismiss pushes a sentinel
 * onto the behavior subject so the next sheet ignores the old value.
 */
package com.zalsavel.mangarock.android.screens_v3.subscribe.purchase

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.design.widget.BottomSheetDialogFragment
import android.support.v4.app.FragmentManager
import android.support.v4.text.HtmlCompat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.zalsavel.mangarock.android.app.R
import com.zalsavel.mangarock.android.screens.settings.export.ImportExportDataForWebActivity
import com.zalsavel.mangarock.android.screens_v3.backup.BackupRestoreNewActivity
import com.zalsavel.mangarock.android.screens_v3.main.more.view.ExtraAvatar
import com.zalsavel.mangarock.android.screens_v3.react_activity.account.MRCloudReactNativeActivity
import com.zalsavel.mangarock.android.screens_v3.sync.SyncViewActivity
import zalsavel.SimpleEventB as AllDoneState
import zalsavel.AppComponentHolder
import zalsavel.SimpleEventC as AskFinishState
import zalsavel.SimpleEventD as AskMoreStepState
import zalsavel.AvatarAnimationRunnable
import zalsavel.BaseVariant
import me.saket.bettermovementmethod.BetterLinkMovementMethod
import zalsavel.EmptyVariantQ as CannotApplyState
import zalsavel.ClassHolder
import zalsavel.ClassRangeEvent
import io.reactivex.disposables.CompositeDisposable
import zalsavel.EmptyVariantR as ConfirmApplyState
import zalsavel.EmptyVariantS as CongratulationsState
import zalsavel.EmptyVariantT as ErrorState
import zalsavel.EmptyVariantU as FailedPurchaseState
import zalsavel.UserLoginEvent as LoadingState
import zalsavel.Logger
import zalsavel.ModelRegistry
import io.reactivex.Observable
import zalsavel.EmptyVariantW as OtherCasesTicketSentState
import zalsavel.PrefUtils
import zalsavel.SubscriptionLoadedEvent as PurchaseCheckEvent
import zalsavel.RxSubjects
import zalsavel.RxTransformers
import zalsavel.SentinelHolder
import android.text.TextUtils
import zalsavel.SubscriptionCache
import zalsavel.SubscriptionInfo
import zalsavel.EmptyVariantY as TokenInvalidTicketSentState
import android.arch.lifecycle.ViewModelProviders
import zalsavel.ZendeskHelper
import zalsavel.ZendeskHelper2
import zendesk.support.CreateRequest
import java.text.SimpleDateFormat
import java.util.Locale

class PostPurchaseBottomSheet : BottomSheetDialogFragment() {

    private val logger = Logger.createLogger().tag("PostPurchaseBottomSheet")
    /**
     * Created in onCreate and disposed in onDestroy; it holds the three subscriptions from
     * onCreateView and the info pull started by showNotice.
     */
    private var disposables: CompositeDisposable? = null
    /**
     * Set only by ShowSheetRunnable before the fragment is added, and read when the Got it button
     * in showNotice is tapped; a sheet created any other way throws
     * UninitializedPropertyAccessException at that tap.
     */
    private lateinit var startFrom: Class<*>
    private lateinit var viewModel: PostPurchaseBottomSheetViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect when called before the dialog is created, which is why it
        // runs in onCreate.
        setStyle(STYLE_NORMAL, R.style.PostPurchaseBottomSheet)
        disposables = CompositeDisposable()
        // ViewModelProviders.of(this) scopes the view model to this fragment, so the same instance
        // is returned after a configuration change.
        viewModel = ViewModelProviders.of(this).get(PostPurchaseBottomSheetViewModel::class.java)
    }

    private lateinit var root: ConstraintLayout

    private lateinit var progressBar: ProgressBar
    private lateinit var container: View
    private lateinit var animatedAvatar: AnimatedAvatar
    private lateinit var headLine: TextView
    private lateinit var body: TextView
    /**
     * Every state reuses this button and replaces both its text and its click listener, so a
     * listener from an earlier state never stays attached.
     */
    private lateinit var cta: Button // Ok, Try again, send ticker
    private lateinit var question: TextView
    private lateinit var later: Button
    private lateinit var switchAccount: View
    private lateinit var confirmAvatar: ExtraAvatar
    private lateinit var confirmUser: TextView
    private lateinit var confirmEmail: TextView
    private lateinit var confirmNotMe: Button
    private lateinit var errorIcon:ImageView
    private lateinit var errorMessage:TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // attachToRoot is false because the dialog attaches the view itself; container may be null
        // here.
        root = inflater.inflate(R.layout.item_bottom_post_purchase,container,false) as ConstraintLayout

        // The layout params only exist after the dialog has attached the root, so the change is
        // posted. The cast expects a FrameLayout parent, and centering matters once
        // updateLayoutSize narrows the sheet.
        root.post{
            (root.layoutParams as FrameLayout.LayoutParams).apply {
                gravity = Gravity.CENTER_HORIZONTAL
                root.layoutParams = this
            }
        }

        // A theme value of 0 selects the light shape and any other value selects the dark one; a
        // missing key defaults to 0, which gives light.
        root.setBackgroundResource(
                when(PrefUtils.getInt("app-theme-config-value",0)){
                    0-> R.drawable.shape_bottom_post_purchase_light
                    else->R.drawable.shape_bottom_post_purchase_dark
                })

        // The !! makes a missing view id fail here at creation rather than at the first state
        // change.
        progressBar = root.findViewById(R.id.loading)!!
        // This id is taken from a different R class than the other views.
        this.container = root.findViewById(com.zalsavel.mangarock.android.R.id.container)!!
        animatedAvatar = root.findViewById(R.id.avatar)!!
        headLine = root.findViewById(R.id.head_line)!!
        body = root.findViewById(R.id.body)!!
        cta = root.findViewById(R.id.cta)!!
        question = root.findViewById(R.id.question)!!
        later = root.findViewById(R.id.later)!!
        switchAccount = root.findViewById(R.id.switch_account)!!
        confirmAvatar = root.findViewById(R.id.confirm_avatar)!!
        confirmUser = root.findViewById(R.id.confirm_user)!!
        confirmEmail = root.findViewById(R.id.confirm_email)!!
        confirmNotMe = root.findViewById(R.id.confirm_not_me)!!
        errorIcon = root.findViewById(R.id.error_icon)!!
        errorMessage = root.findViewById(R.id.error_message)!!

        // The size limits are applied before the first layout pass so the sheet never draws at
        // full size.
        updateLayoutSize()

        // The spinner stays visible until one of the subscriptions below applies a state.
        showLoading(true)

        // needsResubscribe false leads to CannotApplyState and true leads to ConfirmApplyState;
        // any other event type on this subject is ignored.
        disposables?.add(RxSubjects.getEmSubject()
                .compose(RxTransformers.getComputationTransformer())
                .subscribe { event ->
                    when(event){
                        is PurchaseCheckEvent -> {
                            if (!PostPurchaseBottomSheetViewModel.needsResubscribe()) applyState(CannotApplyState()) else applyState(ConfirmApplyState())
                        }
                    }
                })

        // Only LoadingState reacts here, bringing the spinner back; the sheet stays in loading
        // until a later state hides it again.
        disposables?.add(
                RxSubjects.getEvSubject()
                .compose(RxTransformers.getComputationTransformer())
                .subscribe { event ->
                    when(event){
                        is LoadingState -> showLoading(true)
                    }
                })

        // A behavior subject replays its latest value to each new subscriber. Filtering out the
        // sentinel that dismiss emits keeps a newly opened sheet from reacting to the previous
        // sheet's dismissal.
        disposables?.add(
                RxSubjects.getBehaviorSubject2()
                        .filter { e -> e != SentinelHolder.getSentinel() }
                        .compose(RxTransformers.getComputationTransformer())
                        .subscribe { event ->
                            val cached = SubscriptionCache.getSubscriptionConfig().getString("subscription-cached-purchase-email")
                            // With no cached purchase email, the spinner is hidden but no state is
                            // applied, so the container shows the views as the layout defines
                            // them.
                            if (TextUtils.isEmpty(cached)) {
                                showLoading(false)
                            } else {
                                when (event) {
                                    is ClassRangeEvent -> {
                                        // Decision table. includeSelf with an account id gives
                                        // CannotApply or ConfirmApply depending on
                                        // needsResubscribe. includeSelf without an account id
                                        // gives AskFinish. Without includeSelf, an account id
                                        // gives Congratulations and no id gives AskMoreStep.
                                        // Events that are not ClassRangeEvent are ignored.
                                        if (event.includeSelf) {
                                            applyState(when {
                                                viewModel.accountId.isNotEmpty()->when{
                                                    !PostPurchaseBottomSheetViewModel.needsResubscribe()->CannotApplyState()
                                                    else->ConfirmApplyState()
                                                }
                                                else->AskFinishState()
                                            })
                                        } else {
                                            applyState(if (viewModel.accountId.isNotEmpty()) CongratulationsState() else AskMoreStepState())

                                        }
                                    }
                                }
                            }
                        })

        return root
    }

    override fun onResume() {
        super.onResume()
        // The create-account path opens another screen without calling applyState, so the guard is
        // cleared here when the user comes back.
        isProcessing = false
    }

    override fun onDestroy() {
        // Disposing only if not already disposed; the null check covers a fragment destroyed
        // before onCreate finished.
        disposables?.run { if (!isDisposed) dispose() }
        super.onDestroy()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateLayoutSize()
    }

    private fun updateLayoutSize() {
        val metrics = resources.displayMetrics
        // The multiplication runs before the integer division. For example, a height of 1920 px
        // gives a limit of 1824 px.
        root.maxHeight = metrics.heightPixels * 95 / 100
        // Tablets use the narrow width in every orientation.
        val isLandscape = resources.run { getBoolean(R.bool.isTablet) || configuration.orientation == Configuration.ORIENTATION_LANDSCAPE }
        // In landscape or on a tablet the width is capped at 60 percent, so 1920 px gives 1152 px.
        // Otherwise the full width is allowed.
        root.maxWidth = if (isLandscape) metrics.widthPixels * 60 / 100 else metrics.widthPixels
    }

    private fun setViewsVisible(visible:Boolean, vararg views: View){
        // GONE rather than INVISIBLE, so hidden views take no space in the ConstraintLayout.
        views.forEach { it.visibility = if(visible) View.VISIBLE else View.GONE }
    }

    /**
     * The spinner and the content container are always shown one at a time.
     */
    private fun showLoading(loading: Boolean) {
        progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        container.visibility = if (loading) View.GONE else View.VISIBLE
    }

    /**
     * Used by AskMoreStepState and AskFinishState. A null title or message, which occurs when the
     * context is already gone, is shown as empty text.
     */
    private fun showMessage(title:String?, message: String?) {
        setViewsVisible(true,headLine, body, cta)
        setViewsVisible(false,animatedAvatar, question, later, switchAccount, errorMessage,errorIcon)

        headLine.text = title ?: ""
        body.text = message ?: ""
        cta.setText(R.string.more_add_account)
        // A premium account is logged out and then mapped through accountIdMapper; otherwise true
        // is emitted at once. On success the emitted value is ignored and the account screen
        // opens, and any error leads to ErrorState.
        cta.setOnClickListener {
            pendingAction = Runnable {
                // A second tap while this runs does nothing. On success no state is applied, so
                // the flag stays set until onResume clears it.
                if (!isProcessing) {
                    isProcessing = true
                    with(viewModel){
                        when(mAccountRepository.isPremium()){
                            true-> Observable.fromCallable(logoutCallable).flatMap(accountIdMapper)
                            else-> Observable.just(true)
                        }
                    }
                            .compose(RxTransformers.getComputationTransformer())
                            .subscribe({
                                onCreateAccountDone()
                            }, {
                                applyState(ErrorState())
                            })

                }
            }
            pendingAction?.run()
        }

    }

    // Opens the account screen with the login prompt, prefilled with the cached purchase e-mail.
    private fun onCreateAccountDone(){
        val title = getString(R.string.post_purchase_login_prompt_title)
        val subtitle = getString(R.string.post_purchase_login_prompt_subtitle)
        // The email is read at call time, so it is empty if a ticket-sent state or dismissSheet
        // has already cleared the cache.
        val email = SubscriptionCache.getSubscriptionConfig().getString("subscription-cached-purchase-email")
        startActivity(MRCloudReactNativeActivity.createIntentWithDetails(context, title, subtitle, email))
    }

    private fun showNotice(title: String?) {
        // The cache is cleared and fresh subscription info is pulled; the spinner left on by
        // applyState stays visible until the callback runs.
        SubscriptionCache.Companion.clearCache()
        disposables?.add(SubscriptionInfo.pullSubscriptionInfo(Runnable {
            // The callback is moved to the UI thread through the activity; if the fragment is no
            // longer attached, nothing is shown.
            activity?.let { act ->
                act.runOnUiThread(Runnable {
                    showLoading(false)
                    setViewsVisible(true,animatedAvatar, headLine, body, cta, question)
                    setViewsVisible(false,later,switchAccount, errorMessage,errorIcon)

                    headLine.text = title ?: ""
                    body.text = context?.let {
                        // The expiry date is formatted as an abbreviated month name, a two-digit
                        // day and a four-digit year in the device locale.
                        it.getString(R.string.post_purchase_congratulations_message,
                                SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(viewModel.repository.expiryDate))
                    }?:""
                    cta.setText(R.string.about_manual_download_got_it)
                    cta.setOnClickListener {
                        val ctx: Activity = act
                        // ImportExportDataForWebActivity and BackupRestoreNewActivity map to
                        // SyncViewActivity, and any other class is kept as it is.
                        val targetClass = startFrom.run { when{
                            this == ImportExportDataForWebActivity::class.java ->SyncViewActivity::class.java
                            this == BackupRestoreNewActivity::class.java ->SyncViewActivity::class.java
                            else->this
                        }}
                        // Only a SyncViewActivity target, including a startFrom that already is
                        // SyncViewActivity, opens that screen and finishes the host activity;
                        // every target is still emitted below.
                        when (targetClass){
                            SyncViewActivity::class.java ->{
                                ctx.startActivity(Intent(ctx, targetClass))
                                ctx.finish()

                            }
                        }

                        AppComponentHolder.instance.appInjector.getSyncSettingsMarker().putBoolean("initial-sync-triggered", true)
                        // The registry holder is created on first use so the emit below always has
                        // a subject to receive it.
                        if (ModelRegistry.INSTANCE_HOLDER == null) {
                            ModelRegistry.INSTANCE_HOLDER = ModelRegistry()
                        }
                        ModelRegistry.INSTANCE_HOLDER.classSet.onNext(ClassHolder(targetClass))
                        dismiss()
                    }
                    // Bound after the texts and visibilities are set, so the entrance animation
                    // plays on the final content.
                    bindContent()
                })
            }
        }))
    }

    override fun dismiss() {
        // The sheet is not cancelable, so only the explicit dismiss paths clear this flag and emit
        // the sentinel.
        shown = false
        // This makes the sentinel the subject's latest value, which the filter in onCreateView
        // skips for the next sheet.
        RxSubjects.getBehaviorSubject2().onNext(SentinelHolder.getSentinel())
        super.dismiss()
    }

    /**
     * finalState is passed to setShowExtra: it is true for CannotApplyState and false for
     * ConfirmApplyState.
     */
    private fun updateConfirmAccount(finalState:Boolean) {
        with(confirmAvatar){
            setShowExtra(finalState)
            setImageUrl(viewModel.userAvatar)
        }

        with(viewModel) {
            val email = mAccountRepository.userEmail
            confirmEmail.text = email
            viewModel.displayName.run {
                when{
                    // An empty display name hides the name line; the email line is always filled.
                    isEmpty()->confirmUser.visibility = View.GONE
                    else->{
                        confirmUser.visibility = View.VISIBLE
                        confirmUser.text = this
                    }
                }
            }
        }
    }

    private fun applyState(state: BaseVariant) {

        // Congratulations and AllDone keep the spinner on because showNotice hides it after its
        // pull finishes; every other state hides it at once.
        when (state) {
            is CongratulationsState , is AllDoneState-> {}
            else->showLoading(false)
        }

        // Clearing the guard on every state lets the buttons of the new state accept a tap.
        isProcessing = false
        when(state){
            is CongratulationsState ->showNotice(context?.getString(R.string.post_purchase_congratulations))
            is AllDoneState -> showNotice(context?.getString(R.string.post_purchase_all_done))
            is AskMoreStepState -> {
                val ask = context?.getString(R.string.post_purchase_ask_more_step)
                val cached = context?.getString(R.string.post_purchase_ask_more_step_message)
                showMessage(ask, cached)
            }
            is AskFinishState ->{
                val ask = context?.getString(R.string.post_purchase_ask_finish)
                val cached = context?.getString(R.string.post_purchase_ask_finish_message)
                showMessage(ask, cached)
            }

            is ConfirmApplyState -> {
                setViewsVisible(true, headLine, body, switchAccount, cta)
                setViewsVisible(false,animatedAvatar, question, later,errorMessage, errorIcon)
                updateConfirmAccount(false)

                headLine.setText(R.string.post_purchase_confirm_apply_purchase)
                body.setText(R.string.post_purchase_confirm_apply_purchase_message)
                cta.setText(R.string.common_Ok)
                // Not me logs out, switches to AskMoreStepState and opens the account screen so
                // the user can sign in as someone else.
                confirmNotMe.setOnClickListener {
                    pendingAction = Runnable {
                        if (!isProcessing) {
                            isProcessing = true
                            viewModel.mAccountRepository.logOut()
                                    .compose(RxTransformers.getComputationTransformer())
                                    .subscribe({
                                        applyState(AskMoreStepState())
                                        onCreateAccountDone()
                                    }, {
                                        applyState(ErrorState())
                                    })
                        }
                    }
                    pendingAction?.run()
                }

                // OK runs the pending purchase through verification and then applies it. A true
                // result gives AllDoneState, false gives FailedPurchaseState, and an error gives
                // ErrorState.
                cta.setOnClickListener {
                    pendingAction = Runnable {
                        // The spinner is shown inside the stored action, so Retry from ErrorState
                        // shows it again.
                        showLoading(true)
                        with(viewModel){
                            Observable.fromCallable(pendingPurchaseCallable)
                                    .flatMap(verifyPurchaseMapper)
                                    .flatMap(applyPurchaseMapper)
                        }
                                .compose(RxTransformers.getComputationTransformer())
                                .subscribe({ if (it) applyState(AllDoneState()) else applyState(FailedPurchaseState()) }, { applyState(ErrorState()) })
                    }
                    pendingAction?.run()
                }
            }

            is CannotApplyState ->{
                setViewsVisible(true, headLine, body, switchAccount, cta, later)
                setViewsVisible(false,animatedAvatar, question,errorMessage, errorIcon)

                updateConfirmAccount(true)
                headLine.setText(R.string.post_purchase_confirm_apply_can_not)
                body.setText(R.string.post_purchase_confirm_apply_can_not_message)
                cta.setText(R.string.sync_fail_contact_support)
                cta.setOnClickListener {
                    // free is false here, which selects the wording for an already active
                    // membership.
                    submitTicket(state, false)
                }
                later.setOnClickListener {
                    dismiss()
                }

                // Same logout flow as the Not me button in ConfirmApplyState.
                confirmNotMe.setOnClickListener {
                    pendingAction = Runnable {
                        if (!isProcessing) {
                            isProcessing = true
                            viewModel.mAccountRepository.logOut()
                                    .compose(RxTransformers.getComputationTransformer())
                                    .subscribe({
                                        applyState(AskMoreStepState())
                                        onCreateAccountDone()
                                    }, {
                                        applyState(ErrorState())
                                    })
                        }
                    }
                    pendingAction?.run()
                }
            }

            is FailedPurchaseState ->{
                setViewsVisible(true, headLine, body,  cta)
                setViewsVisible(false,animatedAvatar, question, later, switchAccount, errorMessage, errorIcon)

                headLine.setText(R.string.post_purchase_confirm_failed_purchase)
                body.setText(R.string.post_purchase_confirm_failed_purchase_message)
                cta.setText(R.string.post_purchase_send_ticket)
                cta.setOnClickListener {
                    // free is true here, which selects the expired-token wording; on success the
                    // ticket leads to TokenInvalidTicketSentState.
                    submitTicket(state, true)
                }
            }

            is TokenInvalidTicketSentState ->{
                // The cache is cleared on entering this state and again by dismissSheet when OK is
                // tapped.
                SubscriptionCache.Companion.clearCache()
                setViewsVisible(true, headLine, body,  cta)
                setViewsVisible(false,animatedAvatar, question, later, switchAccount, errorMessage, errorIcon)

                headLine.setText(R.string.post_purchase_ticket_sent)
                body.setText(R.string.post_purchase_token_invalid_ticket_sent_message)
                cta.setText(R.string.common_Ok)
                cta.setOnClickListener { dismissSheet() }
            }

            is OtherCasesTicketSentState ->{
                SubscriptionCache.Companion.clearCache()
                setViewsVisible(true, headLine, body,  cta)
                setViewsVisible(false,animatedAvatar, question, later, switchAccount, errorMessage, errorIcon)

                headLine.setText(R.string.post_purchase_ticket_sent)
                body.setText(R.string.post_purchase_other_cases_ticket_sent_message)
                cta.setText(R.string.common_Ok)
                cta.setOnClickListener { dismissSheet() }
            }

            is ErrorState ->{
                setViewsVisible( true, cta, later, errorMessage, errorIcon)
                setViewsVisible( false, headLine, body, switchAccount, animatedAvatar, question)
                cta.setText(R.string.common_Retry)
                // Every path into ErrorState starts inside a stored action, so Retry repeats the
                // last action, including its loading state.
                cta.setOnClickListener { pendingAction?.run() }
                later.setOnClickListener { dismiss() }
            }
        }

    }

    private fun dismissSheet() {
        SubscriptionCache.Companion.clearCache()
        dismiss()
    }

    /**
     * The action started by the latest button tap; each tap replaces it.
     */
    private var pendingAction: Runnable? = null
    /**
     * Set by the logout actions and cleared by applyState and onResume.
     */
    private var isProcessing = false

    companion object {

        class ShowSheetRunnable(private val startFromClass:Class<*>, private val manager: FragmentManager) : Runnable{
            override fun run() {
                with(PostPurchaseBottomSheet()){
                    startFrom = startFromClass
                    // Not cancelable, so back presses and outside taps do not close the sheet, and
                    // dismiss runs its cleanup only through the sheet's own buttons.
                    isCancelable = false
                    val sheet = this
                    with(manager.beginTransaction()){
                        add(sheet,TAG)
                        // The commit runs at once and does not throw if the manager's state is
                        // already saved; shown is set only after it.
                        commitNowAllowingStateLoss()
                    }

                    shown = true
                }
            }
        }

        /**
         * Process-wide flag: it is true after ShowSheetRunnable commits and false after dismiss.
         */
        var shown = false
        const val TAG = "SheetPosPurchase"
    }

    fun submitTicket(state:BaseVariant, free:Boolean) {
        // The request is stored in pendingAction, so Retry in ErrorState sends the ticket again.
        pendingAction = Runnable {
            showLoading(true)
            val helper = ZendeskHelper2.getInstance()
            ZendeskHelper.refreshIdentity()
            val request = CreateRequest()
            request.customFields = helper.buildCustomFields()
            request.subject = when(free){
                true->"Cannot apply membership purchase to an account due to expired token"
                else->"Cannot apply purchase to an active membership account"
            }
            // The account id, the cached anonymous id and the cached payment email are added to
            // the description; cached values are empty once the cache has been cleared.
            request.description = "I just purchased a membership but cannot apply it to my account.\n" +
                    "Account ID: ${viewModel.accountId}\n" +
                    "Anonymous Account ID: ${SubscriptionCache.getSubscriptionConfig().getString("subscription-cached-anonymous-account-id")}\n" +
                    "Payment email: ${SubscriptionCache.getSubscriptionConfig().getString("subscription-cached-purchase-email")}"
            ZendeskHelper.createRequest(request)
                    .compose(RxTransformers.getComputationTransformer())
                    .subscribe({
                        // A ticket sent from FailedPurchaseState or CannotApplyState moves to the
                        // matching confirmation state; from any other state, only the spinner is
                        // hidden.
                        when{
                            state is FailedPurchaseState ->applyState(TokenInvalidTicketSentState())
                            state is CannotApplyState ->applyState(OtherCasesTicketSentState())
                            else->showLoading(false)
                        }
                    }, {applyState(ErrorState())})
        }
        pendingAction?.run()
    }

    // region content

    private fun openHelpCenter() {
        ZendeskHelper2.getInstance().openHelpCenter(context, "android")
    }

    private fun bindContent() {

        animatedAvatar.setImageUrl(viewModel.userAvatar)
        // The question text is parsed as legacy HTML. Any link in it opens the help center
        // whatever its target, and returning true marks the click as handled.
        question.text = HtmlCompat.fromHtml(root.context.getString(R.string.post_purchase_question), HtmlCompat.FROM_HTML_MODE_LEGACY)
        BetterLinkMovementMethod.linkifyHtml(question).setOnLinkClickListener { _, _ ->
            openHelpCenter()
            true
        }


        // The headline, body and button start transparent and fade in when the border animation
        // finishes.
        headLine.alpha = 0F
        body.alpha = 0F
        cta.alpha = 0F
        root.post{
            // Posted because the root's height is still 0 before layout. For example, a 900 px
            // root starts the container 300 px lower.
            container.translationY = (root.height * 1.0F / 3F)
        }

        // Slides the container back and fades the texts in; it is handed to AnimationEndListener
        // together with 500 ms.
        val after = Runnable {
            container.animate().translationY(0F).setDuration(500L).start()
            headLine.animate().alpha(1F).setDuration(750L).start()
            body.animate().alpha(1F).setDuration(750L).start()
            cta.animate().alpha(1F).setDuration(750L).start()
        }

        with(animatedAvatar.badgeView){
            // The badge is scaled to zero here and is not scaled back in this method.
            scaleX = 0F
            scaleY = 0F
        }
        with(animatedAvatar){
            scaleX = 0F
            scaleY = 0F
            // The avatar grows from nothing to full size over 500 ms while the border animation
            // waits.
            animate().scaleX(1F).scaleY(1F).setDuration(500L).start()
        }
        val animation = AnimatedAvatar.AngleAnimation(animatedAvatar.borderView)
        animation.duration = 750L
        animation.setAnimationListener(AnimationEndListener(animatedAvatar, after, 500L))
        // The border angle animation starts 100 ms later, and its end triggers the after runnable.
        animatedAvatar.borderView.postDelayed(AvatarAnimationRunnable(animatedAvatar, animation), 100L)
    }

    // endregion
}
