/*
 * Shows a full-window reader settings dialog with three two-sided switches (reading mode, reading
 * direction, brightness source) and a brightness slider, all backed by LiveData in a retained
 * ViewModel that the data-binding layout observes. Starting values come from a serialized Args
 * bundle in onCreate, or, on recreation with smart reading, from the device orientation. After the
 * first layout pass, each switch is placed and its listener run while suppressNotify is true, so
 * panels resize and state syncs without side effects; only then are the listeners attached and
 * notifications enabled. User changes leave through the events subject, through preference writes
 * and through SettingStore.pushSettings, and closing emits a result that compares the current mode
 * and direction with the values captured at open.
 */
package com.zalsavel.mangarock.android.viewer.settings

import android.animation.LayoutTransition
import android.content.res.Configuration
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import android.widget.SeekBar
import com.zalsavel.mangarock.android.app.R
import com.zalsavel.mangarock.android.common_ui.viewer.SwitchTextView
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseFullWindowDialogFragment
import com.zalsavel.mangarock.android.viewer.ViewerActivity
import java.io.Serializable
import javax.inject.Inject
import zalsavel.AppComponentHolder
import io.reactivex.functions.Consumer
import android.databinding.DataBindingUtil
import io.reactivex.internal.functions.Functions
import io.reactivex.subjects.PublishSubject
import zalsavel.ReaderSettings
import com.f2prateek.rx.preferences2.RxSharedPreferences
import zalsavel.RxTransformers
import zalsavel.SettingStore
import zalsavel.ViewerSettingsBinding
import zalsavel.ConfigMarker
import zalsavel.EventBase
import zalsavel.FlagEvent
import zalsavel.SettingsChangedEvent
import zalsavel.SettingsResultEvent
import zalsavel.SingleFlagEvent
import zalsavel.TwoFlagEvent
import zalsavel.ViewerSettingsResult
import android.arch.lifecycle.ViewModelProviders

/**
 * Must be hosted by a ViewerActivity, because directionListener casts activity to that type to
 * reach its presenter.
 */
class RxViewerSettings : BaseFullWindowDialogFragment() {

    private lateinit var binding: ViewerSettingsBinding
    private lateinit var mViewerConfig: ConfigMarker
    private lateinit var viewModel: RxViewerSettingsVM

    @Inject
    lateinit var rxPreferences: RxSharedPreferences

    /**
     * Public stream of setting events for the host; a PublishSubject delivers only to subscribers
     * present when an item is emitted.
     */
    val events = PublishSubject.create<EventBase>()
    /**
     * Starts true so that listener calls made during setup only resize panels and sync state; it
     * is cleared at the end of the first global layout.
     */
    private var suppressNotify = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run before anything touches the lateinit rxPreferences, which would
        // otherwise throw UninitializedPropertyAccessException.
        AppComponentHolder.instance.appInjector.inject(this)
        // ViewModelProviders returns the same ViewModel across configuration changes, which is why
        // the recreation branch below can read layoutLiveData's previous value.
        viewModel = ViewModelProviders.of(this).get(RxViewerSettingsVM::class.java)
        setStyle(0, R.style.NewViewerSettings)
        mViewerConfig = AppComponentHolder.instance.appInjector.getConfigMarker()

        val args = arguments ?: return
        // On recreation with smart reading, the mode follows the current orientation
        val savedArgs = if (savedInstanceState != null && viewModel.layoutLiveData.value != ReadingMode.WEBTOON && mViewerConfig.getBoolean("viewer-smart-reading")) {
            val orientation = activity!!.resources.configuration.orientation
            viewModel.layoutLiveData.value = if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                ReadingMode.VERTICAL
            } else {
                ReadingMode.HORIZONTAL
            }
            return
        } else args.getSerializable("KEY_ARGS")
        // A missing KEY_ARGS entry returns early, while any non-null value must be an Args or the
        // cast throws.
        val ar = savedArgs as Args? ?: return
        // Each value is written twice: the LiveData drives the UI, and the plain fields layout and
        // direction stay fixed as the baseline that dismiss compares against.
        viewModel.layoutLiveData.value = ar.mode
        viewModel.layout = ar.mode
        viewModel.directionLiveData.value = ar.direction
        viewModel.direction = ar.direction
        viewModel.fullscreenLiveData.value = ar.brightnessEnabled
        viewModel.isLTR.value = ar.isLtr
        viewModel.fontSizeLiveData.value = ar.brightness
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (animateWindow) {
            dialog!!.window!!.attributes.windowAnimations = R.style.NewViewerSettingsAnimation
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the dialog fragment attaches the returned root view
        // itself.
        binding = DataBindingUtil.inflate<ViewerSettingsBinding>(inflater, R.layout.viewer_new_settings, container, false)
        binding.setClickListener(clickListener)
        binding.setScrollMode(viewModel.layoutLiveData)
        binding.setTheme(viewModel.directionLiveData)
        binding.setShowMenu(viewModel.fullscreenLiveData)
        binding.setNightMode(viewModel.isDarkTheme)
        // Without a lifecycle owner, the binding would not observe the LiveData passed in above
        // and the layout would not update.
        binding.setLifecycleOwner(this)
        val activity = this.activity
        // Sizing is skipped when the activity is missing or going away, so the layout then keeps
        // its XML size.
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            val metrics = DisplayMetrics()
            activity.windowManager.defaultDisplay.getMetrics(metrics)
            // On tablets or in landscape the panel is 60% of the screen width, otherwise it is the
            // full width; for example, 1080 px wide gives 648 px.
            val isWebtoon = activity.resources.getBoolean(R.bool.isTablet)
                    || activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            val newLayoutParams = binding.pageLayout.layoutParams as RelativeLayout.LayoutParams
            if (isWebtoon) {
                newLayoutParams.width = (0.6 * metrics.widthPixels).toInt()
            } else {
                newLayoutParams.width = metrics.widthPixels
            }
            // The status bar height is looked up by its system resource name, and 0 is used if the
            // identifier is not found.
            val statusBarId = resources.getIdentifier("status_bar_height", "dimen", "android")
            val statusBarHeight = if (statusBarId > 0) resources.getDimensionPixelSize(statusBarId) else 0
            // Height is the smallest of 95% of the screen, the screen minus the status bar, and
            // 600dp; for example, 1920 px tall, a 72 px bar and density 3 give 1824, 1848 and
            // 1800, so 1800.
            newLayoutParams.height = Math.min(
                Math.min((0.95f * metrics.heightPixels).toInt(),
                    metrics.heightPixels - statusBarHeight),
                (activity.resources.displayMetrics.density * 600 + 0.5).toInt()
            )
            binding.pageLayout.layoutParams = newLayoutParams
        }
        // -1 or null means no brightness value was passed in, so the current screen brightness
        // percent is used instead.
        if (viewModel.fontSizeLiveData.value == -1 || viewModel.fontSizeLiveData.value == null) {
            viewModel.fontSizeLiveData.value = ReaderSettings.Companion.getScreenBrightnessPercent()
        }
        viewModel.fontSizeLiveData.value?.let {
            binding.brightnessSeekBar.progress = it
        }
        // The root must hold focus for its key listener to receive the back key.
        binding.root.isFocusableInTouchMode = true
        binding.root.requestFocus()
        binding.root.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
                // Only ACTION_DOWN of back is consumed, so dismiss runs once per press; every
                // other key returns false and passes on.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.action == KeyEvent.ACTION_DOWN) {
                        dismiss()
                        return true
                    }
                }
                return false
            }
        })
        // The setup waits for a layout pass because the listeners subtract the measured heights of
        // modeLabel, fontLabel and scrollLabel, which are 0 before layout.
        val vto = binding.optionOne.viewTreeObserver
        if (vto.isAlive) {
            vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself, so this setup runs only once per view.
                    binding.optionOne.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // Keeps the listener calls below free of events, preference writes and
                    // pushSettings.
                    suppressNotify = true
                    val context = context!!
                    binding.optionThree.setTextLeft(context.getString(R.string.reading_mode_manga))
                    binding.optionThree.setTextRight(context.getString(R.string.webtoon_title))
                    binding.optionTwo.setTextLeft(context.getString(R.string.reading_direction_auto))
                    binding.optionTwo.setTextRight(context.getString(R.string.reading_direction_manual))
                    binding.optionOne.setTextLeft(context.getString(R.string.reading_brightness_device))
                    binding.optionOne.setTextRight(context.getString(R.string.reading_direction_manual))
                    // Both paged modes map to the left side, and only WEBTOON maps to the right.
                    if (viewModel.layoutLiveData.value != ReadingMode.WEBTOON) {
                        binding.optionThree.setCheckPosition(SwitchTextView.SwitchPosition.LEFT)
                        modeListener.onLeftChecked()
                    } else {
                        binding.optionThree.setCheckPosition(SwitchTextView.SwitchPosition.RIGHT)
                        modeListener.onRightChecked()
                    }
                    if (viewModel.directionLiveData.value == ReadingDirection.AUTO) {
                        binding.optionTwo.setCheckPosition(SwitchTextView.SwitchPosition.LEFT)
                        directionListener.onLeftChecked()
                    } else {
                        binding.optionTwo.setCheckPosition(SwitchTextView.SwitchPosition.RIGHT)
                        directionListener.onRightChecked()
                    }
                    // fullscreenLiveData true means the device brightness side on the left; false
                    // or null chooses the custom side.
                    if (viewModel.fullscreenLiveData.value == true) {
                        binding.optionOne.setCheckPosition(SwitchTextView.SwitchPosition.LEFT)
                        brightnessListener.onLeftChecked()
                    } else {
                        binding.optionOne.setCheckPosition(SwitchTextView.SwitchPosition.RIGHT)
                        brightnessListener.onRightChecked()
                    }
                    // This runs after brightnessListener.onRightChecked, which may have set
                    // progress from the stored custom level, so the ViewModel value set earlier in
                    // onCreateView wins.
                    binding.brightnessSeekBar.progress = viewModel.fontSizeLiveData.value!!
                    // Check listeners are attached only now, after the initial positions were set
                    // above.
                    bindCheckListeners()
                    // The LayoutTransition is added after the initial height changes, so those
                    // changes take effect before it is in place.
                    binding.brightnessLayout.layoutTransition = LayoutTransition()
                    suppressNotify = false
                }

            })
        }
        binding.brightnessSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags are saved; progress set in code at initial layout or in
                // brightnessListener is not written back.
                if (fromUser) {
                    rxPreferences.getInteger("viewer-custom-brightness-level").set(binding.brightnessSeekBar.progress)
                }
            }

            override fun onStartTrackingTouch(bar: SeekBar) {
            }

            override fun onStopTrackingTouch(bar: SeekBar) {
            }
        })
        return binding.root
    }

    /**
     * Locks on the fragment instance; every call in this class passes a height that is either 0 or
     * computed from density.
     */
    @Synchronized
    private fun applyHeight(target: View, height: Int) {
        // Changing layoutParams in place does not trigger a relayout, so requestLayout is needed
        // for the new height to take effect.
        target.layoutParams.height = height
        target.requestLayout()
    }

    private fun bindCheckListeners() {
        binding.optionThree.setCheckListener(modeListener)
        binding.optionTwo.setCheckListener(directionListener)
        binding.optionOne.setCheckListener(brightnessListener)
    }

    /**
     * Left means a paged mode with the divider area expanded; right means webtoon with it
     * collapsed to 0.
     */
    private val modeListener = object : SwitchTextView.CheckListener {
        override fun onLeftChecked() {
            // Expanded height is 100dp minus the description text
            val valueSelection = (100 * binding.themeLayout.context.resources.displayMetrics.density + 0.5).toInt()
            applyHeight(binding.divider, valueSelection - binding.modeLabel.height)
            // Leaving webtoon picks a paged mode from the viewer-reading-mode config (true gives
            // HORIZONTAL); an existing paged mode is kept.
            if (viewModel.layoutLiveData.value == ReadingMode.WEBTOON) {
                val mode = mViewerConfig.getBoolean("viewer-reading-mode")
                viewModel.layoutLiveData.value = if (mode) ReadingMode.HORIZONTAL else ReadingMode.VERTICAL
            }
            if (!suppressNotify) {
                // Two events are emitted in order: FlagEvent(false, isVertical) and then
                // SingleFlagEvent(isHorizontal).
                events.onNext(FlagEvent(false, viewModel.layoutLiveData.value == ReadingMode.VERTICAL))
            }
            if (!suppressNotify) {
                events.onNext(SingleFlagEvent(viewModel.layoutLiveData.value == ReadingMode.HORIZONTAL))
            }
        }

        override fun onRightChecked() {
            applyHeight(binding.divider, 0)
            if (!suppressNotify) {
                // The event is emitted before layoutLiveData becomes WEBTOON, so a subscriber
                // reading the ViewModel at that moment still sees the old mode.
                events.onNext(FlagEvent(true, true))
            }
            viewModel.layoutLiveData.value = ReadingMode.WEBTOON
        }
    }

    private val directionListener = object : SwitchTextView.CheckListener {
        override fun onLeftChecked() {
            // Auto direction collapses the manual direction controls and records auto mode in the
            // config.
            applyHeight(binding.overlay, 0)
            mViewerConfig.putBoolean("viewer-auto-reading-direction", true)

            // Each left check subscribes again; the Boolean emitted goes to isLTR, an error falls
            // back to LTR, and both are ignored while suppressNotify is true.
            val rtl = ReaderSettings.Companion.observeReadingDirection((activity as ViewerActivity).presenter.mReaderInfo)
            rtl.compose(RxTransformers.getComputationTransformer())
                .subscribe(Consumer {
                    if (!suppressNotify) {
                        viewModel.isLTR.value = it as Boolean
                    }
                }, Consumer {
                    if (!suppressNotify) {
                        viewModel.isLTR.value = true
                    }
                }, Functions.EMPTY_ACTION, Functions.emptyConsumer())

            viewModel.directionLiveData.value = ReadingDirection.AUTO
            if (!suppressNotify) {
                SettingStore.pushSettings()
            }
        }

        override fun onRightChecked() {
            // Manual direction expands the overlay to 100dp minus the fontLabel height; for
            // example, density 2 and a 40 px label give 160 px.
            val valueSelection = (100 * binding.root.context.resources.displayMetrics.density + 0.5).toInt()
            applyHeight(binding.overlay, valueSelection - binding.fontLabel.height)
            // Switching from AUTO seeds the direction from the viewer-reading-direction config, so
            // true gives LTR and false gives RTL; an existing manual choice is kept.
            if (viewModel.directionLiveData.value == ReadingDirection.AUTO) {
                viewModel.isLTR.value = mViewerConfig.getBoolean("viewer-reading-direction")
                viewModel.directionLiveData.value = if (viewModel.isLTR.value!!) ReadingDirection.LTR else ReadingDirection.RTL
            }
            mViewerConfig.putBoolean("viewer-auto-reading-direction", false)
            // Like the auto branch, this pushes settings only while suppressNotify is false.
            if (!suppressNotify) {
                SettingStore.pushSettings()
            }
        }
    }

    private val brightnessListener = object : SwitchTextView.CheckListener {

        override fun onLeftChecked() {
            // The device-brightness side hides the slider panel by collapsing it to 0.
            applyHeight(binding.settingsPanel, 0)
            viewModel.fullscreenLiveData.value = true
            if (!suppressNotify) {
                rxPreferences.getBoolean("viewer-enable-device-brightness").set(true)
                SettingStore.pushSettings()
            }
        }

        override fun onRightChecked() {
            // The custom side shows the slider panel at 50dp minus the scrollLabel height.
            val height = (50 * binding.root.context.resources.displayMetrics.density + 0.5).toInt()
            applyHeight(binding.settingsPanel, height - binding.scrollLabel.height)
            var brightnessLevel = mViewerConfig.getInt("viewer-custom-brightness-level")
            viewModel.fullscreenLiveData.value = false
            // -1 means no custom level has been stored yet
            binding.brightnessSeekBar.progress = if (brightnessLevel == -1) ReaderSettings.Companion.getScreenBrightnessPercent() else brightnessLevel
            if (!suppressNotify) {
                rxPreferences.getBoolean("viewer-enable-device-brightness").set(false)
                SettingStore.pushSettings()
            }
        }
    }

    /**
     * Wired to the layout through the binding; any id not listed here is ignored.
     */
    private val clickListener = View.OnClickListener {
        when (it.id) {
            R.id.horizontalMode -> {
                // Mode and direction buttons emit their events directly, without checking
                // suppressNotify.
                viewModel.layoutLiveData.value = ReadingMode.HORIZONTAL
                events.onNext(SingleFlagEvent(true))
            }
            R.id.verticalMode -> {
                viewModel.layoutLiveData.value = ReadingMode.VERTICAL
                events.onNext(SingleFlagEvent(false))
            }
            R.id.leftToRightDirection -> {
                viewModel.directionLiveData.value = ReadingDirection.LTR
                viewModel.isLTR.value = true
                events.onNext(TwoFlagEvent(false, true))
            }
            R.id.rightToLeftDirection -> {
                viewModel.directionLiveData.value = ReadingDirection.RTL
                viewModel.isLTR.value = false
                events.onNext(TwoFlagEvent(false, false))
            }
            // The dialog is closed directly, not through the overridden dismiss, so only
            // SettingsChangedEvent is emitted and SettingsResultEvent is not.
            R.id.advancedSettings -> {
                val allowZoom = rxPreferences.getBoolean("viewer-auto-lock-zoom").get()
                val changedMode = viewModel.layoutLiveData.value != viewModel.layout
                val changedTheme = viewModel.directionLiveData.value != viewModel.direction
                // Requires isLTR to hold a value, because a null value throws here.
                val changedDirection = viewModel.isLTR.value!!
                val posMode = viewModel.layout
                val result = ViewerSettingsResult(changedMode, changedTheme, changedDirection, posMode, allowZoom)
                events.onNext(SettingsChangedEvent(result))
                dialog?.let { if (it.isShowing) it.dismiss() }
            }
            // This id comes from a different R class than the other ids.
            com.zalsavel.mangarock.android.R.id.touch_outside -> {
                dismiss()
            }
            R.id.btnDone -> {
                dismiss()
            }
        }
    }

    override fun dismiss() {
        dialog?.let {
            // The result is emitted only while the dialog is showing, so a repeated dismiss emits
            // it once at most.
            if (it.isShowing) {
                val allowZoom = rxPreferences.getBoolean("viewer-auto-lock-zoom").get()
                val changedMode = viewModel.layoutLiveData.value != viewModel.layout
                val changedTheme = viewModel.directionLiveData.value != viewModel.direction
                val isLtr = viewModel.isLTR.value!!
                val posMode = viewModel.layout
                val result = ViewerSettingsResult(changedMode, changedTheme, isLtr, posMode, allowZoom)
                events.onNext(SettingsResultEvent(result))
                it.dismiss()
            }
        }
    }

    override fun onDestroyView() {
        // Empties the arguments, so a later onCreate that reads this bundle finds no KEY_ARGS and
        // returns at the null check, leaving the ViewModel values unchanged.
        arguments?.clear()
        super.onDestroyView()
    }

    enum class ReadingMode {
        HORIZONTAL, VERTICAL, WEBTOON
    }

    enum class ReadingDirection {
        AUTO, LTR, RTL
    }

    companion object {
        /**
         * Serializable so it can be stored in the arguments bundle under KEY_ARGS; onCreate reads
         * brightness into fontSizeLiveData and brightnessEnabled into fullscreenLiveData.
         */
        class Args(val mode: ReadingMode,
                   val direction: ReadingDirection,
                   val isLtr: Boolean,
                   val brightnessEnabled: Boolean,
                   val brightness: Int)
            : Serializable
    }
}
