/*
 * Receives page status values from the stream that GridPageAdapter sets up. On status 3 it loads
 * the page's file into the image view with Glide, and it copies every status, null included, into
 * the binding's pageState. The binding must be a ReaderPageBaseBinding and the page must be a
 * ScaledPage, or the casts throw.
 */
package zalsavel

import android.arch.lifecycle.MutableLiveData
import android.databinding.ViewDataBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import io.reactivex.functions.Consumer
import java.io.File

internal class StatusObserver(
    private val binding: ViewDataBinding,
    private val page: BasePage,
    private val isPagePlayingAni: Boolean
) : Consumer<Int> {
    override fun accept(status: Int?) {
        if (status == 3) {
            Glide.with((binding as ReaderPageBaseBinding).root.context)
                .from(File::class.java)
                .load(File((page as ScaledPage).sourcePath))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .also {
                    if (isPagePlayingAni) {
                        // Skips the animation in the same case in which the adapter's direct load
                        // skips it.
                        it.dontAnimate()
                    }
                }
                .into(binding.imageView)
        }

        // Creates the LiveData on first use and reuses it afterwards, as the adapter does.
        if ((binding as ReaderPageBaseBinding).pageState == null) {
            binding.setPageState(MutableLiveData<Int>().apply { value = status })
        } else {
            binding.pageState!!.value = status
        }
    }
}
