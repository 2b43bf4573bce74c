/*
 * Builds the content-warning row of a manga info screen with Epoxy. The constructor makes the
 * block span two rows and asks for a rebuild, and buildModels adds one ContentWarningModel only
 * for an unbadged block with rowSpan 2. It picks the manga's oid by source. When that oid is null
 * or empty, the action reads "learn more" and opens the configured help link. Otherwise it shows
 * the restricted-content text, turns on adultMoreVisible and opens the manga page.
 */
package zalsavel;

import android.content.Context;
import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.manga_info.MangaInfoFragment;
import com.zalsavel.mangarock.android.manga_info.MangaInfoViewModel;
import com.zalsavel.mangarock.android.screens_v3.custom_web.CustomWebSupportActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ContentWarningHolder extends AbstractMangaInfoController {

    /**
     * rowSpan is set before notifyDataChanged so the first build already passes the rowSpan == 2
     * check in buildModels.
     */
    public ContentWarningHolder(MangaBlock block, MangaInfoFragment parent) {
        super(block, parent);
        block.rowSpan = 2;
        notifyDataChanged();
    }

    @Override
    public final void buildModels(EpoxyController controller) {
        // A badged block gets no model, and so does rowSpan 1; any rowSpan other than 2 also falls
        // through without adding anything.
        if (getBlock().showBadge) return;

        if (getBlock().rowSpan == 1) return;

        if (getBlock().rowSpan == 2) {
            // The fragment's viewModel and currentManga must both be set by this point, or these
            // Kotlin intrinsics throw.
            MangaInfoViewModel viewModel = getFragment().viewModel;
            if (viewModel == null) Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            Manga manga = viewModel.currentManga;
            if (manga == null) Intrinsics.throwNpe();

            boolean isMissingOid;
            MangaSource source = manga.getSource();
            Intrinsics.checkExpressionValueIsNotNull(source, "manga.source");
            // Source id 71 uses the manga's own oid, and every other source uses its series oid.
            // For example, source 71 with a null oid, or another source with an mrsSeriesOid of
            // "", gives isMissingOid true.
            String oid = source.getId() == 71 ?
                    manga.getOid() : manga.getMrsSeriesOid();
            isMissingOid = oid == null || "".equals(oid);

            // Without an oid the widget links to the help page instead of the manga page
            String text = isMissingOid ? getString(R.string.common_Learn_more) : getString(R.string.restricted_content_action);

            // verifyAgeClickListener opens the learn-more link in both cases, while
            // webClickListener branches on isMissingOid.
            new ContentWarningModel().idKey((CharSequence) "ContentWarningWidget")
                    .text(text)
                    .adultMoreVisible(!isMissingOid)
                    .verifyAgeClickListener(ContentWarningClickListener.INSTANCE)
                    .webClickListener((View.OnClickListener) new View.OnClickListener() {
                        public final void onClick(View it) {
                            // isMissingOid is captured from the enclosing build, so the branch is
                            // fixed when the model is built, not when it is clicked.
                            if (isMissingOid) {
                                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                                Context context = it.getContext();
                                context.startActivity(CustomWebSupportActivity.createIntent(context,
                                        ((CategoryConfig) AppComponentHolder.instance.appInjector.getRecordMarkerK().getObject("server-black-list-config", CategoryConfig.class)).contentWarning.learnMoreActionLink));
                            } else {
                                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                                Context context = it.getContext();
                                // Opens the page using block.index and block.mangaOid rather than
                                // the oid computed above, with -1 and null as the remaining
                                // arguments.
                                BlacklistUtils.openMangaPage(context, block.index, block.mangaOid, -1, null);
                            }
                        }
                    })
                    .addTo(controller);
        }
    }

    public static final class ContentWarningCompanion {
        private ContentWarningCompanion() {
        }

        public ContentWarningCompanion(byte b) {
            this();
        }
    }

    public static final ContentWarningCompanion Companion = new ContentWarningCompanion((byte) 0);

}
