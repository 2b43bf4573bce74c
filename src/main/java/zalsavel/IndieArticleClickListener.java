package zalsavel;

import android.content.Context;
import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.react_activity.mrc_detail.IndieDetailActivity;

final class IndieArticleClickListener
        implements View.OnClickListener {
    public IndieArticleClickListener(IndieArticleAdapter.IndieViewHolder indieViewHolder, String str, String str2,
                                     IndieArticle indieArticle) {

        this.holder = indieViewHolder;
        this.trackingLocation = str;
        this.trackingSource = str2;
        this.article = indieArticle;
    }

    public final void onClick(View view) {
        IndieArticleAdapter.IndieViewHolder indieViewHolder = this.holder;
        String str = this.trackingLocation;
        String str2 = this.trackingSource;
        IndieArticle indieArticle = this.article;
        try {
            AnalyticsLogger.logForYouCheckout(str, str2, indieArticle.featuredTitleOid, null, false);
            Context context = indieViewHolder.binding.getRoot().getContext();
            context.startActivity(IndieDetailActivity.newIntent(context, indieArticle.id,
                    indieArticle.featuredTitleOid, false));
        } catch (Throwable th) {
            IndieArticleAdapter.LOG.wtf(new StringBuilder("Error when trigger indie article on click ").append(
                    th.getMessage()).toString(), new Object[0]);
        }

    }

    private final IndieArticleAdapter.IndieViewHolder holder;
    private final String trackingLocation;
    private final String trackingSource;
    private final IndieArticle article;
}
