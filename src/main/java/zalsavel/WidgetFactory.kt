package zalsavel

import android.view.ViewGroup
import com.zalsavel.mangarock.android.app.R

object WidgetFactory {

    @JvmStatic
    fun createWidget(parent: ViewGroup, model: WidgetModel, lastLoadedChapterId: Int): WidgetHolder<*> {
        val view: ViewGroup
        val widgetHolder: WidgetHolder<*>
        if (model is NativeAdModel) {
            view = parent.inflate2(R.layout.photoviewer_native_ad_widget) as ViewGroup
            widgetHolder = NativeAdWidgetHolder()
            widgetHolder.bind(view, lastLoadedChapterId)
        } else if (model is CreditModel) {
            view = parent.inflate2(R.layout.photoviewer_reading_break_credit_widget) as ViewGroup
            widgetHolder = CreditWidgetHolder()
            widgetHolder.bind(view, lastLoadedChapterId)
        } else if (model is EmptyModel) {
            view = parent.inflate2(R.layout.photoviewer_reading_break_empty_widget) as ViewGroup
            widgetHolder = EmptyWidgetHolder()
            widgetHolder.bind(view, lastLoadedChapterId)
        } else {
            view = parent.inflate2(R.layout.photoviewer_you_might_like_widget) as ViewGroup
            widgetHolder = RecommendWidgetHolder()
            widgetHolder.bind(view, lastLoadedChapterId)
        }
        return widgetHolder

    }

    @JvmStatic
    fun modelKey(model: WidgetModel): String {
        // Every model type maps to the same key string.
        return when (model) {
            is NativeAdModel -> "javaClass"
            is CreditModel -> "javaClass"
            else -> "javaClass"
        }
    }

}
