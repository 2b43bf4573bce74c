/*
 * Keeps one info string and, on bind, writes it into the holder's TextView. It also places the
 * info_bottom_time vector icon at the start of the text, tinted with a muted text color chosen by
 * the app theme setting. Both bind overloads cast the holder to ChapterInfoBottomHolder and share
 * the single private bindHolder.
 */
package zalsavel;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.zalsavel.mangarock.android.app.R;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public abstract class ChapterInfoBottomModel extends EpoxyModelWithHolder {
    private String info;

    @Override
    public final void bind(Object holder) {
        ChapterInfoBottomHolder bottomHolder = (ChapterInfoBottomHolder) holder;
        this.bindHolder(bottomHolder);
    }

    @Override
    public final void bind(EpoxyHolder holder) {
        ChapterInfoBottomHolder bottomHolder = (ChapterInfoBottomHolder) holder;
        this.bindHolder(bottomHolder);
    }

    public final void setInfo(String info) {
        this.info = info;
    }

    public final String getInfo() {
        return this.info;
    }

    private void bindHolder(ChapterInfoBottomHolder holder) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // The view is reached through the holder's property delegate, and properties[0] is the
        // KProperty for tvBottomInfo that the delegate's getValue expects.
        TextView textView = (TextView) holder.tvBottomInfo.getValue(holder, ChapterInfoBottomHolder.properties[0]);
        String text = info;
        textView.setText(text);
        TextView textView2 = (TextView) holder.tvBottomInfo.getValue(holder, ChapterInfoBottomHolder.properties[0]);
        Context context = textView2.getContext();
        int iconRes = R.drawable.v3_vector_ic_info_bottom_time;
        Drawable drawable = ContextCompat.getDrawable(context, iconRes);
        if (drawable != null) {
            // mutate gives the drawable its own state, so the color filter below does not tint
            // other users of the same resource.
            Drawable newIcon = drawable.mutate();
            Intrinsics.checkExpressionValueIsNotNull(newIcon, "newIcon");
            int themeConfig = PrefUtils.getInt("app-theme-config-value", 0);
            int darkThemeConfig = 1;
            // A stored theme value of 1 picks the dark muted color. Any other value picks the
            // light one, including the default 0 used when nothing is stored.
            boolean darkThemeOn = themeConfig == darkThemeConfig;
            int textColorRes = darkThemeOn ? R.color.text_muted_dark : R.color.text_muted_light;
            PorterDuff.Mode srcIn = PorterDuff.Mode.SRC_IN;
            int textColor = ContextCompat.getColor(context, textColorRes);
            // SRC_IN keeps the icon's shape and replaces its colors with the muted text color.
            PorterDuffColorFilter filter = new PorterDuffColorFilter(textColor, srcIn);
            ColorFilter newIconFilter = (ColorFilter) filter;
            newIcon.setColorFilter(newIconFilter);
            TextView textView3 = (TextView) holder.tvBottomInfo.getValue(holder, ChapterInfoBottomHolder.properties[0]);
            // The icon goes in the start slot at its intrinsic size. If getDrawable returned null,
            // the text is still set but no icon is placed.
            textView3.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
        }
    }

    public static final class ChapterInfoBottomHolder extends ViewHolderBase {
        final ReadOnlyProperty tvBottomInfo;
        /**
         * Holds one KProperty describing tvBottomInfo, built once in the static block and shared
         * by every holder.
         */
        static final KProperty[] properties;

        static {
            String tvBottomInfo = "tvBottomInfo";
            String tvBottomInfoDesc = "getTvBottomInfo()Landroid/widget/TextView;";
            KProperty[] arr = new KProperty[]{Reflection.property1(new PropertyReference1Impl(
                    Reflection.getOrCreateKotlinClass(ChapterInfoBottomHolder.class), tvBottomInfo, tvBottomInfoDesc))};
            properties = arr;
        }

        public ChapterInfoBottomHolder() {
            int id = R.id.tvBottomInfo;
            ViewFinder block = new ViewFinder(id);
            tvBottomInfo = new ViewHolderBase.LazyViewProperty<>(block);
        }
    }
}
