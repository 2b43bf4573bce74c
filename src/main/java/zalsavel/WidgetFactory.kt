/*
 * Builds reading-break widget holders. createWidget picks a layout and holder class from the
 * model's concrete type, inflates the layout against parent without attaching it, and binds the
 * holder with the last loaded chapter id. modelKey runs the same type checks to name the holder
 * class that createWidget would produce.
 */
package zalsavel

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zalsavel.mangarock.android.app.R

object WidgetFactory {

    /**
     * A model matching none of the first three checks gets the you-might-like layout and holder.
     */
    @JvmStatic
    fun createWidget(parent: ViewGroup, model: ModelBase2, lastLoadedChapterId: Int): BaseViewHolder2<*> {
        val view: ViewGroup
        val widgetHolder: BaseViewHolder2<*>
        if (model is HandlerModel) {
            view = LayoutInflater.from(parent.context).inflate(R.layout.photoviewer_native_ad_widget, parent, false) as ViewGroup
            widgetHolder = ReadingBreakViewHolder()
            widgetHolder.bind(view, lastLoadedChapterId)
        } else if (model is PagesModel) {
            view = LayoutInflater.from(parent.context).inflate(R.layout.photoviewer_reading_break_credit_widget, parent, false) as ViewGroup
            widgetHolder = ReadingBreakCreditsSection()
            widgetHolder.bind(view, lastLoadedChapterId)
        } else if (model is EmptyModel2) {
            view = LayoutInflater.from(parent.context).inflate(R.layout.photoviewer_reading_break_empty_widget, parent, false) as ViewGroup
            widgetHolder = BlankViewHolder()
            widgetHolder.bind(view, lastLoadedChapterId)
        } else {
            view = LayoutInflater.from(parent.context).inflate(R.layout.photoviewer_you_might_like_widget, parent, false) as ViewGroup
            widgetHolder = YouMightLikeSection()
            widgetHolder.bind(view, lastLoadedChapterId)
        }
        return widgetHolder

    }

    /**
     * Its branches must stay in step with createWidget's, or pooled holders would be handed to
     * models of the wrong kind.
     */
    @JvmStatic
    fun modelKey(model: ModelBase2): String {
        // The pool keys holders by class name, so a model maps to the name of the holder that
        // createWidget makes for it.
        return when (model) {
            is HandlerModel -> ReadingBreakViewHolder::class.java.name
            is PagesModel -> ReadingBreakCreditsSection::class.java.name
            is EmptyModel2 -> BlankViewHolder::class.java.name
            else -> YouMightLikeSection::class.java.name
        }
    }

}
