/*
 * Settings screen for data-saving options: three switches toggle DataSaver flags directly, while
 * two rows open separate activities for the preload and image-size choices. The current values of
 * those two choices are summarized in text views. The views are injected by the ButterKnife binder
 * in onCreateView, so the !! accesses rely on that binding having run. onResume rewrites both
 * summaries, which picks up changes made in the opened activities when the user comes back.
 */
package com.zalsavel.mangarock.android.screens.settings

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import butterknife.Bind
import butterknife.ButterKnife
import com.zalsavel.mangarock.android.app.R
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseFragment
import zalsavel.DataSaver
import zalsavel.ThemeUtils

class DataSaverFragment : BaseFragment() {
    /**
     * These four fields are filled by DataSaverFragment$$ViewBinder during bind and set back to
     * null by its unbind.
     */
    @Bind(R.id.data_saver_preload_next_chapter)
    @JvmField var mPreloadChapterLayout: RelativeLayout? = null
    @Bind(R.id.data_saver_image_size)
    @JvmField var mImageSizeLayout: RelativeLayout? = null
    @Bind(R.id.data_saver_image_size_info)
    @JvmField var imageSizeInfoTv: TextView? = null
    @Bind(R.id.data_saver_preload_next_chapter_title_info)
    @JvmField var preloadNextChapterInfoTv: TextView? = null
    private lateinit var mDataSaverConfig: DataSaver

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mDataSaverConfig = DataSaver.instance
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_data_saver, container, false)
        ButterKnife.bind(this, view)

        // Each switch starts from the stored flag and writes the new value back through its
        // listener.
        bindSwitch(view, R.id.data_saver_download_wifi_switch, DataSaver.isDownloadWifiOnly(), CompoundButton.OnCheckedChangeListener { compoundButton, b -> DataSaver.setDownloadWifiOnly(b) })
        bindSwitch(view, R.id.data_saver_download_app_update_with_wifi_switch, DataSaver.isApkDownloadWifiOnly(), CompoundButton.OnCheckedChangeListener { compoundButton, b -> DataSaver.setApkDownloadWifiOnly(b) })
        bindSwitch(view, R.id.data_saver_use_roaming_data_switch, DataSaver.isDownloadRoamingAllowed(), CompoundButton.OnCheckedChangeListener { compoundButton, b ->
            DataSaver.setDownloadRoamingAllowed(b)
        })

        mPreloadChapterLayout!!.setOnClickListener(View.OnClickListener {
            val intent = Intent(activity, PreLoadNextChapterActivity::class.java)
            startActivity(intent)
        })

        mImageSizeLayout!!.setOnClickListener(View.OnClickListener {
            val intent = Intent(activity, ImageSizeActivity::class.java)
            startActivity(intent)
        })
        return view
    }
    override fun onResume() {
        super.onResume()
        // 1 shows the Wi-Fi-only text, 3 the never text, and any other value, including unexpected
        // ones, the always text.
        when (DataSaver.getPreloadNextChapter()) {
            1 -> preloadNextChapterInfoTv!!.text = getString(R.string.data_saver_preload_next_chapter_on_wifi_only)
            3 -> preloadNextChapterInfoTv!!.text = getString(R.string.data_saver_preload_next_chapter_never)
            else -> preloadNextChapterInfoTv!!.text = getString(R.string.data_saver_preload_next_chapter_always)
        }
        // Likewise 2 shows the large-size text, 3 the reduce-on-cellular text, and anything else
        // the small-size text.
        when (DataSaver.getReduceDataImageSize()) {
            2 -> imageSizeInfoTv!!.text = getString(R.string.data_saver_use_large_image_size_always)
            3 -> imageSizeInfoTv!!.text = getString(R.string.data_saver_reduce_image_size_on_cellular)
            else -> imageSizeInfoTv!!.text = getString(R.string.data_saver_use_small_image_size_always)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Toggling is driven by clicks on the switch's parent: the handler flips the current
         * checked state, retints the track and only then reports the new value to the listener.
         */
        private fun bindSwitch(rootView: View, switchId: Int, initialValue: Boolean, listener: CompoundButton.OnCheckedChangeListener) {
            val switchBox = rootView.findViewById<View>(switchId) as Switch
            (switchBox.parent as View).setOnClickListener { view ->
                val isChecked = !switchBox.isChecked
                switchBox.isChecked = isChecked
                ThemeUtils.tintSwitchTrack(switchBox, isChecked)
                listener.onCheckedChanged(switchBox, isChecked)
            }
            // The initial tint and checked state are applied directly, so setup never calls the
            // listener or writes the setting back.
            ThemeUtils.tintSwitchTrack(switchBox, initialValue)
            switchBox.isChecked = initialValue
        }
    }
}
