/*
 * A dialog of advanced reader settings that keeps each toggle in step with a boolean entry in
 * RxSharedPreferences. onCreateView binds the views and subscribes to every preference observable,
 * so each switch's checked state and tint follow the stored value. Click handlers write the
 * opposite of what the switch shows, and the UI then updates through those subscriptions. When
 * isWebtoon is set, zoom is shown as on and smart reading as off, both with a neutral tint and
 * with their rows disabled. On dismiss, settingsResult is emitted through resultPublisher, and it
 * survives recreation together with isWebtoon through the saved-instance bundle.
 */
package com.zalsavel.mangarock.android.viewer.settings

import android.content.DialogInterface
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import android.widget.TextView

import butterknife.Bind
import butterknife.ButterKnife
import butterknife.OnClick

import com.zalsavel.mangarock.android.app.R
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseDialogFragment

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject

import javax.inject.Inject

import zalsavel.AppComponentHolder
import zalsavel.PrefUtils
import com.f2prateek.rx.preferences2.RxSharedPreferences
import zalsavel.RxTransformers
import zalsavel.ResultHolder
import zalsavel.SettingStore
import zalsavel.ThemeStyles
import zalsavel.ThemeUtils
import zalsavel.ViewerSettingsResult

/**
 * Callers are expected to assign settingsResult and isWebtoon before the view is created. They
 * subscribe to resultPublisher before the dialog is dismissed.
 */
class RxAdvancedSettings : BaseDialogFragment() {

    /**
     * Filled by the injector call in the init block, so it is ready before any lifecycle callback
     * runs.
     */
    @Inject
    lateinit var rxPreferences: RxSharedPreferences

    @Bind(com.zalsavel.mangarock.android.R.id.toolbar)
    lateinit var mToolbar: Toolbar
    @Bind(R.id.zoom_container)
    lateinit var mContainerConsistentZoom: View
    @Bind(R.id.zoom_action)
    lateinit var mCheckBoxConsistentZoom: Switch
    @Bind(R.id.switch_mode_container)
    lateinit var mContainerSmartReading: View
    @Bind(R.id.switch_mode_action)
    lateinit var mCheckBoxSmartReading: Switch
    @Bind(R.id.new_chapter_action)
    lateinit var mCheckBoxHudNewChapter: Switch
    @Bind(R.id.tap_back_action)
    lateinit var mCheckBoxTapTwice: Switch
    @Bind(R.id.use_volume_action)
    lateinit var mCheckBoxVolumeNavigation: Switch
    @Bind(R.id.reverse_volume_container)
    lateinit var mContainerVolumeReverse: View
    @Bind(R.id.reverse_volume_action)
    lateinit var mCheckBoxVolumeReverse: Switch
    @Bind(R.id.auto_lock_action)
    lateinit var mAutoLockDimCheckbox: Switch
    @Bind(R.id.title_reading)
    lateinit var mTitleReading: TextView
    @Bind(R.id.setting_webtoon_divider1)
    lateinit var mDividerWebtoon1: View
    @Bind(R.id.setting_webtoon_divider2)
    lateinit var mDividerWebtoon2: View

    /**
     * Created anew in every onCreateView and disposed in onDestroyView, so each view instance has
     * its own set of subscriptions.
     */
    private lateinit var compositeDisposable: CompositeDisposable

    /**
     * This is lateinit, so onSaveInstanceState or onDismiss throws
     * UninitializedPropertyAccessException if it was never assigned or restored.
     */
    lateinit var settingsResult: ViewerSettingsResult
    /**
     * Read both in onCreateView and inside the preference subscribers. Changing it after the view
     * exists only affects later emissions and does not re-run the layout adjustments.
     */
    var isWebtoon: Boolean = false
    /**
     * A PublishSubject does not replay, so only observers subscribed at dismiss time receive the
     * result.
     */
    val resultPublisher: PublishSubject<ResultHolder> = PublishSubject.create()

    init {
        // Runs at construction, which includes the framework recreating the fragment, so injected
        // fields never depend on onCreate.
        AppComponentHolder.instance.appInjector.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A saved bundle exists only when the fragment is being recreated. On first creation the
        // values assigned by the caller are kept.
        if (savedInstanceState != null) {
            isWebtoon = savedInstanceState.getBoolean("is-webtoon")
            settingsResult = savedInstanceState.getSerializable("SETTING_RESULT") as ViewerSettingsResult
        }

        // The style has to be set in onCreate, before the dialog is built, for it to take effect.
        setStyle(STYLE_NO_FRAME, ThemeStyles.getThemeRes(false))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putBoolean("is-webtoon", isWebtoon)
        outState.putSerializable("SETTING_RESULT", settingsResult)
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        // Emits after the base dismissal work, wrapping the current settingsResult in a
        // ResultHolder.
        resultPublisher.onNext(ResultHolder(settingsResult))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater!!.inflate(R.layout.fragment_viewer_advanced_setting, container, false)
        ButterKnife.bind(this, rootView)
        mToolbar.setTitle(R.string.viewer_Advanced_Settings)
        // The back icon variant is chosen by whether the stored int under this key is nonzero,
        // with 0 as the default when it is missing.
        mToolbar.setNavigationIcon(ThemeUtils.getBackIcon(PrefUtils.getInt("app-theme-config-value", 0) != 0))
        mToolbar.setNavigationOnClickListener { v -> dismiss() }

        // A disposed CompositeDisposable disposes anything added to it later, so a fresh one is
        // needed each time the view is recreated.
        compositeDisposable = CompositeDisposable()

        // asObservable emits the stored value on subscription and again on each change, so this
        // sets the initial switch state and also reacts to the click handlers' writes.
        compositeDisposable.add(
                rxPreferences.getBoolean("viewer-auto-lock-zoom").asObservable()
                        .compose(RxTransformers.getComputationTransformer())
                        .subscribe(object : Consumer<Boolean> {
                            override fun accept(isChecked: Boolean) {
                                // Webtoon forces the switch on. For example, a stored false with
                                // isWebtoon true gives a checked switch with a neutral tint.
                                // Without webtoon the tint follows the stored value.
                                mCheckBoxConsistentZoom.isChecked = isChecked || isWebtoon
                                if (isWebtoon) {
                                    ThemeUtils.setSwitchNeutralTint(mCheckBoxConsistentZoom)
                                } else {
                                    ThemeUtils.tintSwitchTrack(mCheckBoxConsistentZoom,
                                            isChecked || isWebtoon)
                                }
                            }
                        })
        )

        compositeDisposable.add(
                rxPreferences.getBoolean("viewer-smart-reading").asObservable()
                        .compose(RxTransformers.getComputationTransformer())
                        .subscribe(object : Consumer<Boolean> {
                            override fun accept(isChecked: Boolean) {
                                // Webtoon forces the switch off. For example, a stored true with
                                // isWebtoon true gives an unchecked, neutrally tinted switch.
                                mCheckBoxSmartReading.isChecked = isChecked && !isWebtoon
                                if (isWebtoon) {
                                    ThemeUtils.setSwitchNeutralTint(mCheckBoxSmartReading)
                                } else {
                                    ThemeUtils.tintSwitchTrack(mCheckBoxSmartReading,
                                            isChecked && !isWebtoon)
                                }
                            }
                        })
        )

        compositeDisposable.add(
                rxPreferences.getBoolean("viewer-show-new-chapter").asObservable()
                        .compose(RxTransformers.getComputationTransformer())
                        .subscribe(object : Consumer<Boolean> {
                            override fun accept(isChecked: Boolean) {
                                mCheckBoxHudNewChapter.isChecked = isChecked
                                ThemeUtils.tintSwitchTrack(mCheckBoxHudNewChapter,
                                        isChecked)
                            }
                        })
        )

        compositeDisposable.add(
                rxPreferences.getBoolean("viewer-double-back-to-exit").asObservable()
                        .compose(RxTransformers.getComputationTransformer())
                        .subscribe(object : Consumer<Boolean> {
                            override fun accept(isChecked: Boolean) {
                                mCheckBoxTapTwice.isChecked = isChecked
                                ThemeUtils.tintSwitchTrack(mCheckBoxTapTwice,
                                        isChecked)
                            }
                        })
        )

        compositeDisposable.add(
                rxPreferences.getBoolean("viewer-volume-navigation").asObservable()
                        .compose(RxTransformers.getComputationTransformer())
                        .subscribe(object : Consumer<Boolean> {
                            override fun accept(isChecked: Boolean) {
                                mCheckBoxVolumeNavigation.isChecked = isChecked
                                // The reverse-volume row is clickable only while volume navigation
                                // is on. Its tint is refreshed here from the reverse switch's
                                // current checked state, because this emission does not carry the
                                // reverse preference.
                                mContainerVolumeReverse.isEnabled = isChecked
                                ThemeUtils.tintSwitchTrack(mCheckBoxVolumeNavigation,
                                        isChecked)
                                if (!isChecked) {
                                    ThemeUtils.setSwitchNeutralTint(mCheckBoxVolumeReverse)
                                } else {
                                    ThemeUtils.tintSwitchTrack(mCheckBoxVolumeReverse,
                                            mCheckBoxVolumeReverse.isChecked)
                                }
                            }
                        })
        )

        compositeDisposable.add(
                rxPreferences.getBoolean("viewer-reverse-volume-button").asObservable()
                        .compose(RxTransformers.getComputationTransformer())
                        .subscribe(object : Consumer<Boolean> {
                            override fun accept(isChecked: Boolean) {
                                mCheckBoxVolumeReverse.isChecked = isChecked
                                // Depends on the enabled state set by the volume-navigation
                                // subscriber. With navigation off, the reverse switch keeps its
                                // stored checked state but gets a neutral tint.
                                if (!mContainerVolumeReverse.isEnabled) {
                                    ThemeUtils.setSwitchNeutralTint(mCheckBoxVolumeReverse)
                                } else {
                                    ThemeUtils.tintSwitchTrack(mCheckBoxVolumeReverse,
                                            isChecked)
                                }
                            }
                        })
        )

        compositeDisposable.add(
                rxPreferences.getBoolean("viewer-auto-lock-screen-dim").asObservable()
                        .compose(RxTransformers.getComputationTransformer())
                        .subscribe(object : Consumer<Boolean> {
                            override fun accept(isChecked: Boolean) {
                                mAutoLockDimCheckbox.isChecked = isChecked
                                ThemeUtils.tintSwitchTrack(mAutoLockDimCheckbox,
                                        isChecked)
                            }
                        })
        )

        // These layout changes run once per view creation, after the subscriptions are set up.
        mTitleReading.setText(if (isWebtoon)
            R.string.viewer_setting_reading_title_webtoon
        else
            R.string.viewer_setting_reading_title)
        // Disabled rows do not deliver clicks, so in webtoon mode the zoom and smart-reading
        // handlers below are not triggered from this screen.
        mContainerConsistentZoom.isEnabled = !isWebtoon
        mContainerSmartReading.isEnabled = !isWebtoon
        // Exactly one of the two dividers is shown, depending on isWebtoon.
        mDividerWebtoon1.visibility = if (isWebtoon) View.VISIBLE else View.GONE
        mDividerWebtoon2.visibility = if (!isWebtoon) View.VISIBLE else View.GONE

        return rootView
    }

    @OnClick(R.id.zoom_container)
    fun onConsistentZoomClicked() {
        // Writes the inverse of the displayed state. For example, a checked switch stores false,
        // and the subscriber then unchecks it. The call to SettingStore.pushSettings follows the
        // write.
        rxPreferences.getBoolean("viewer-auto-lock-zoom")
                .set(!mCheckBoxConsistentZoom.isChecked)
        SettingStore.pushSettings()
    }

    @OnClick(R.id.switch_mode_container)
    fun onSmartReadingClicked() {
        // Toggles from the displayed value, which the subscriber has already forced to false in
        // webtoon mode.
        rxPreferences.getBoolean("viewer-smart-reading")
                .set(!mCheckBoxSmartReading.isChecked)
        SettingStore.pushSettings()
    }

    @OnClick(R.id.new_chapter_container)
    fun onHudNewChapterClick() {
        rxPreferences.getBoolean("viewer-show-new-chapter")
                .set(!mCheckBoxHudNewChapter.isChecked)
        SettingStore.pushSettings()
    }

    @OnClick(R.id.use_volume_container)
    fun onVolumeNavigationClicked() {
        // Unlike the zoom, smart-reading, new-chapter and auto-lock handlers, this only writes the
        // preference and does not call SettingStore.pushSettings. The subscriber then re-enables
        // or disables the reverse row.
        rxPreferences.getBoolean("viewer-volume-navigation")
                .set(!mCheckBoxVolumeNavigation.isChecked)
    }

    @OnClick(R.id.reverse_volume_container)
    fun onVolumeReverseClicked() {
        // Reached only while the row is enabled, which means volume navigation is on.
        rxPreferences.getBoolean("viewer-reverse-volume-button")
                .set(!mCheckBoxVolumeReverse.isChecked)
    }

    @OnClick(R.id.auto_lock_container)
    fun onAutoLockScreenClicked() {
        rxPreferences.getBoolean("viewer-auto-lock-screen-dim")
                .set(!mAutoLockDimCheckbox.isChecked)
        SettingStore.pushSettings()
    }

    @OnClick(R.id.tap_back_container)
    fun onTwiceClicked() {
        // Only writes the preference, with no SettingStore.pushSettings call.
        rxPreferences.getBoolean("viewer-double-back-to-exit")
                .set(!mCheckBoxTapTwice.isChecked)
    }

    override fun onDestroyView() {
        // Subscriptions are disposed before unbinding so that no subscriber touches the views once
        // they are released.
        compositeDisposable.dispose()
        ButterKnife.unbind(this)
        super.onDestroyView()
    }

    companion object
}
