/*
 * Opens the indie detail screen for one article: a tap logs a for-you checkout with the article's
 * featured title id, then starts IndieDetailActivity for the article id and featured title id with
 * false as the last flag. Any Throwable from logging or launching is caught and logged through
 * IndieArticleAdapter.LOG, so the tap itself never throws.
 */
package zalsavel;

import android.content.Context;
import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.react_activity.mrc_detail.IndieDetailActivity;

final class IndieArticleClickListener
        implements View.OnClickListener {
    /**
     * IndieArticleAdapter passes its trackingSource as trackingLocation and its section id as
     * trackingSource, so the logged values follow that adapter's fields.
     */
    public IndieArticleClickListener(IndieArticleAdapter.IndieViewHolder indieViewHolder, String trackingLocation, String trackingSource,
                                     IndieArticle indieArticle) {

        this.holder = indieViewHolder;
        this.trackingLocation = trackingLocation;
        this.trackingSource = trackingSource;
        this.article = indieArticle;
    }

    public final void onClick(View view) {
        IndieArticleAdapter.IndieViewHolder indieViewHolder = this.holder;
        String trackingLocation = this.trackingLocation;
        String trackingSource = this.trackingSource;
        IndieArticle indieArticle = this.article;
        try {
            AnalyticsLogger.logForYouCheckout(trackingLocation, trackingSource, indieArticle.featuredTitleOid, null, false);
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
