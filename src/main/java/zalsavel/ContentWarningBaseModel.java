/*
 * Binds a content-warning row with two text buttons: a view-on-web button that shows the
 * configured text and a verify-age button that can be hidden. The text, the visibility flag and
 * two click listeners live in this model and are pushed to the views on every bind. The holder
 * finds each button by id on first access and keeps it. Both bind overloads cast to
 * ContentWarningHolder and share one apply step.
 */
package zalsavel;

import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.zalsavel.mangarock.android.app.R;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public abstract class ContentWarningBaseModel extends EpoxyModelWithHolder {
    private View.OnClickListener verifyAgeClickListener;
    private View.OnClickListener webClickListener;

    /**
     * With no setter called, the web button shows an empty string and the verify-age button stays
     * visible.
     */
    private String text = "";


    private boolean adultMoreVisible = true;


    @Override
    public final void bind(Object holder) {
        applyHolder((ContentWarningHolder) holder);
    }

    @Override
    public final void bind(EpoxyHolder holder) {
        applyHolder((ContentWarningHolder) holder);
    }

    public final void setVerifyAgeClickListener(View.OnClickListener verifyAgeClickListener) {
        this.verifyAgeClickListener = verifyAgeClickListener;
    }

    public final View.OnClickListener getVerifyAgeClickListener() {
        return verifyAgeClickListener;
    }

    public final View.OnClickListener getWebClickListener() {
        return webClickListener;
    }

    public final void setWebClickListener(View.OnClickListener webClickListener) {
        this.webClickListener = webClickListener;
    }


    public final String getText() {
        return text;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final boolean isAdultMoreVisible() {
        return adultMoreVisible;
    }

    public final void setAdultMoreVisible(boolean adultMoreVisible) {
        this.adultMoreVisible = adultMoreVisible;
    }

    /**
     * Only the web button receives text. GONE removes the verify-age button from the layout rather
     * than leaving a blank gap. Both listeners are set on every bind, so a null listener replaces
     * whatever was attached before.
     */
    private void applyHolder(ContentWarningHolder holder) {
        ((TextView) holder.btnViewOnWeb.getValue(holder, ContentWarningHolder.properties[0])).setText(text);
        ((TextView) holder.btnVerifyAge.getValue(holder, ContentWarningHolder.properties[1])).setVisibility(adultMoreVisible ? View.VISIBLE : View.GONE);
        ((TextView) holder.btnViewOnWeb.getValue(holder, ContentWarningHolder.properties[0])).setOnClickListener(webClickListener);
        ((TextView) holder.btnVerifyAge.getValue(holder, ContentWarningHolder.properties[1])).setOnClickListener(verifyAgeClickListener);
    }


    /**
     * Entry 0 names the web button and entry 1 the verify-age button; each getValue call must pass
     * its matching entry, since the name appears in ViewFinder's not-found message.
     */
    public static final class ContentWarningHolder extends ViewHolderBase {
        static final KProperty[] properties = new KProperty[]{(KProperty) Reflection.property1(
                new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ContentWarningHolder.class), "btnViewOnWeb", "getBtnViewOnWeb()Landroid/widget/TextView;")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ContentWarningHolder.class), "btnVerifyAge", "getBtnVerifyAge()Landroid/widget/TextView;"))};


        final ReadOnlyProperty btnViewOnWeb;
        final ReadOnlyProperty btnVerifyAge;

        public ContentWarningHolder() {
            btnViewOnWeb = new LazyViewProperty(new ViewFinder(R.id.action_view_web));
            btnVerifyAge = new LazyViewProperty(new ViewFinder(R.id.action_verify_age));
        }

    }
}
