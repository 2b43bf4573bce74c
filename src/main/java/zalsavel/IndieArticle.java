/*
 * Contentful entry model for the "indieArticle" content type, with its id, hero image style, plot
 * point and featured title oid mapped from the entry.
 */
package zalsavel;

import com.contentful.java.cda.TransformQuery;

import java.io.Serializable;

@TransformQuery.ContentfulEntryModel("indieArticle")
public class IndieArticle implements Serializable {
    @TransformQuery.ContentfulSystemField("id")
    public String id;

    @TransformQuery.ContentfulField("heroImage")
    public ArticleStyle heroImage;

    @TransformQuery.ContentfulField("plotPoint")
    public String plotPoint;

    /**
     * Not mapped from Contentful; ArticleMergeCallable fills this and mangaDetails once the
     * featured manga is found.
     */
    public String mangaName;

    public ArticleStyle mangaDetails;

    @TransformQuery.ContentfulField("featuredTitleOID")
    public String featuredTitleOid;
}
