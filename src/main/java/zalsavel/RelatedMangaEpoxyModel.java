/*
 * Epoxy model for a related-manga row. Its fluent setters store the row's strings and two click
 * listeners in MangaInfoItem fields, calling onMutation first so Epoxy can refuse changes to a
 * model already added. equals and hashCode cover the same fields, and Epoxy uses them both to diff
 * models and to detect, through addWithDebugValidation and the pre- and post-bind hooks, a model
 * altered after being added or during binding. Rows use the item_info_related_manga layout, with a
 * new MangaInfoItem.ViewHolder for each holder.
 */
package zalsavel;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.zalsavel.mangarock.android.app.R;

public final class RelatedMangaEpoxyModel extends MangaInfoItem
    implements GeneratedModel<MangaInfoItem.ViewHolder> {
    /**
     * None of the four listener fields is assigned in this class; equals and hashCode only check
     * whether each is null.
     */
    private OnModelBoundListener<RelatedMangaEpoxyModel, ViewHolder> thumbModel;
    private OnModelUnboundListener<RelatedMangaEpoxyModel, ViewHolder> nameModel;
    private OnModelVisibilityStateChangedListener<RelatedMangaEpoxyModel, ViewHolder> authorModel;
    private OnModelVisibilityChangedListener<RelatedMangaEpoxyModel, ViewHolder> badgeModel;
    
    @Override
    public final void handlePreBind(final EpoxyViewHolder holder, final ViewHolder o, final int n) {
        // Epoxy calls this before binding. With debug validation on, the check compares the
        // current hashCode with the one recorded when the model was added and throws on a
        // mismatch, so every field that shapes the row must feed hashCode. n is the position
        // reported in the error.
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", n);
    }
    
    @Override
    public final EpoxyModel id(final long n) {
        // Each id overload returns this so calls can chain, but the return type is EpoxyModel, so
        // a cast is needed to reach the with-setters afterwards.
        super.id(n);
        return this;
    }
    
    @Override
    public final void unbind(final ViewHolder o) {
        super.unbind((ViewHolder)o);
    }
    
    @Override
    public final void handlePostBind(final ViewHolder o, final int n) {
        // The same check runs after binding, catching changes made inside bind itself.
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", n);
    }
    
    @Override
    public final EpoxyModel id(final CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }
    
    @Override
    public final EpoxyModel id(final Number... array) {
        super.id(array);
        return this;
    }
    
    @Override
    public final ViewHolder createNewHolder() {
        return new ViewHolder();
    }
    
    @Override
    public final void addTo(final EpoxyController controller) {
        super.addTo(controller);
        // After super.addTo, addWithDebugValidation registers the model with the controller for
        // the debug checks that handlePreBind and handlePostBind rely on.
        this.addWithDebugValidation(controller);
    }
    
    /**
     * Stores the cover URL. Each setter calls onMutation() before the superclass
     * field changes.
     */
    public final RelatedMangaEpoxyModel withCoverUrl(final String coverUrl) {
        this.onMutation();
        super.setCoverUrl(coverUrl);
        return this;
    }
    
    public final RelatedMangaEpoxyModel setThumb(final String relation) {
        // Despite its name, this stores the relation string, which toString prints as badge=.
        this.onMutation();
        super.setRelation(relation);
        return this;
    }
    
    /**
     * Stores the manga name. withAuthor below stores the author.
     */
    public final RelatedMangaEpoxyModel withName(final String name) {
        this.onMutation();
        super.setName(name);
        return this;
    }
    
    public final RelatedMangaEpoxyModel withAuthor(final String author) {
        this.onMutation();
        super.setAuthor(author);
        return this;
    }
    
    public final RelatedMangaEpoxyModel setBadge(final String status) {
        // Stores the status text; equals, hashCode and toString all include it.
        this.onMutation();
        super.setStatus(status);
        return this;
    }
    
    public final RelatedMangaEpoxyModel withRootClickListener(final View.OnClickListener rootClickListener) {
        // Only whether a root listener is set affects equals and hashCode, so replacing one
        // non-null listener with another still passes the change checks.
        this.onMutation();
        super.setRootClickListener(rootClickListener);
        return this;
    }
    
    public final RelatedMangaEpoxyModel setOnLongClickListener(final View.OnClickListener btnMoreClickListener) {
        // Despite its name, this stores the more-button click listener, and only its null-ness
        // counts in equals and hashCode.
        this.onMutation();
        super.setBtnMoreClickListener(btnMoreClickListener);
        return this;
    }
    
    /**
     * Unlike the other setters, this one does not call onMutation() first.
     */
    public final RelatedMangaEpoxyModel setSubtitle(final CharSequence charSequence) {
        // This replaces the model id, which Epoxy uses to tell models apart, so two models given
        // the same text share an id.
        super.id(charSequence);
        return this;
    }
    
    @Override
    public final int getDefaultLayout() {
        return R.layout.item_info_related_manga;
    }
    
    @Override
    public final boolean equals(final Object o) {
        final boolean b = true;
        boolean b2;
        // Equality needs the same class and super.equals, then matching null-ness of the four
        // listener fields, null-safe equality of the five strings, and matching null-ness of the
        // two click listeners; listener identity is never compared.
        if (o == this) {
            b2 = b;
        }
        else {
            if (!(o instanceof RelatedMangaEpoxyModel) || !super.equals(o)) {
                return false;
            }
            final RelatedMangaEpoxyModel relatedMangaEpoxyModel = (RelatedMangaEpoxyModel)o;
            if ((this.badgeModel == null) == (relatedMangaEpoxyModel.badgeModel == null) && (this.thumbModel == null) == (relatedMangaEpoxyModel.thumbModel == null) && (this.nameModel == null) == (relatedMangaEpoxyModel.nameModel == null) && (this.authorModel == null) == (relatedMangaEpoxyModel.authorModel == null)) {
                // A matching or both-null cover URL leaves the labeled block and comparison
                // continues; any other case falls through to return false.
                Label_0123: {
                    if (this.getCoverUrl() != null) {
                        if (this.getCoverUrl().equals(relatedMangaEpoxyModel.getCoverUrl())) {
                            break Label_0123;
                        }
                    }
                    else if (relatedMangaEpoxyModel.getCoverUrl() == null) {
                        break Label_0123;
                    }
                    return false;
                }
                if (this.getRelation() != null) {
                    if (!this.getRelation().equals(relatedMangaEpoxyModel.getRelation())) {
                        return false;
                    }
                }
                else if (relatedMangaEpoxyModel.getRelation() != null) {
                    return false;
                }
                if (this.getName() != null) {
                    if (!this.getName().equals(relatedMangaEpoxyModel.getName())) {
                        return false;
                    }
                }
                else if (relatedMangaEpoxyModel.getName() != null) {
                    return false;
                }
                if (this.getAuthor() != null) {
                    if (!this.getAuthor().equals(relatedMangaEpoxyModel.getAuthor())) {
                        return false;
                    }
                }
                else if (relatedMangaEpoxyModel.getAuthor() != null) {
                    return false;
                }
                if (this.getStatus() != null) {
                    if (!this.getStatus().equals(relatedMangaEpoxyModel.getStatus())) {
                        return false;
                    }
                }
                else if (relatedMangaEpoxyModel.getStatus() != null) {
                    return false;
                }
                b2 = (this.getRootClickListener() == null == (relatedMangaEpoxyModel.getRootClickListener() == null) && this.getBtnMoreClickListener() == null == (relatedMangaEpoxyModel.getBtnMoreClickListener() == null) && b);
            }
            else {
                b2 = false;
            }
        }
        return b2;
    }
    
    @Override
    public final int hashCode() {
        // Mirrors equals: each string adds its own hash, and each listener adds 1 if set and 0 if
        // not, so equal models hash alike.
        final int hashCode = super.hashCode();
        int hashCode2;
        if (this.badgeModel != null) {
            hashCode2 = 1;
        }
        else {
            hashCode2 = 0;
        }
        int n2;
        if (this.thumbModel != null) {
            n2 = 1;
        }
        else {
            n2 = 0;
        }
        int n3;
        if (this.nameModel != null) {
            n3 = 1;
        }
        else {
            n3 = 0;
        }
        int n4;
        if (this.authorModel != null) {
            n4 = 1;
        }
        else {
            n4 = 0;
        }
        int hashCode3;
        if (this.getCoverUrl() != null) {
            hashCode3 = this.getCoverUrl().hashCode();
        }
        else {
            hashCode3 = 0;
        }
        int hashCode4;
        if (this.getRelation() != null) {
            hashCode4 = this.getRelation().hashCode();
        }
        else {
            hashCode4 = 0;
        }
        int hashCode5;
        if (this.getName() != null) {
            hashCode5 = this.getName().hashCode();
        }
        else {
            hashCode5 = 0;
        }
        int hashCode6;
        if (this.getAuthor() != null) {
            hashCode6 = this.getAuthor().hashCode();
        }
        else {
            hashCode6 = 0;
        }
        int hashCode7;
        if (this.getStatus() != null) {
            hashCode7 = this.getStatus().hashCode();
        }
        else {
            hashCode7 = 0;
        }
        int n5;
        if (this.getRootClickListener() != null) {
            n5 = 1;
        }
        else {
            n5 = 0;
        }
        int n6;
        if (this.getBtnMoreClickListener() != null) {
            n6 = 1;
        }
        else {
            n6 = 0;
        }
        // Each step multiplies the running value by 31 and adds the next part, starting from the
        // superclass hash, and int overflow wraps silently. With a superclass hash of 0, only the
        // more-button listener set gives 1, and only the root listener set gives 31.
        return ((((((((((hashCode2 + hashCode * 31) * 31 + n2) * 31 + n3) * 31 + n4) * 31 + hashCode3) * 31 + hashCode4) * 31 + hashCode5) * 31 + hashCode6) * 31 + hashCode7) * 31 + n5) * 31 + n6;
    }
    
    @Override
    public final String toString() {
        // The labels differ from the getters: thumb= prints the cover URL and badge= prints the
        // relation, and the superclass text follows the closing brace.
        return "RelatedMangaEpoxyHolder_{thumb=" + this.getCoverUrl() + ", badge=" + this.getRelation() + ", name=" + this.getName() + ", author=" + this.getAuthor() + ", status=" + this.getStatus() + "}" + super.toString();
    }
}
