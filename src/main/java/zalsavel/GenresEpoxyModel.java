/*
 * Epoxy model for a list of genres, built on GenreListModel and bound to a GenresHolder from the
 * item_info_genres layout. Setters return this so calls can be chained. The two bind hooks check
 * that the model has not changed since it was added and during the bind. equals and hashCode use
 * only the nullness of the four listener fields together with the genres list.
 */
package zalsavel;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.zalsavel.mangarock.android.common.lib.model.Genre;

import java.util.List;

public final class GenresEpoxyModel extends GenreListModel implements GeneratedModel
{
	/**
	 * Only whether each of these four listeners is null counts in equals and hashCode, not which
	 * listener it is.
	 */
	private OnModelBoundListener<GenresEpoxyModel, GenresHolder> 					genresAttr;
	private OnModelUnboundListener<GenresEpoxyModel, GenresHolder> 			subtitleAttr;
	private OnModelVisibilityChangedListener<GenresEpoxyModel, GenresHolder>			titleAttr;

	private OnModelVisibilityStateChangedListener<GenresEpoxyModel, GenresHolder> 					footerAttr;

	public final GenresEpoxyModel genres( List<? extends Genre> genres )
	{
		// Called before the list changes so that Epoxy's mutation check runs against the model as
		// it was added.
		onMutation();

		super.setGenres( genres );

		return this;
	}

	/**
	 * Sets the model id from the given text; nothing else about the model changes.
	 */
	public final GenresEpoxyModel setTitle( CharSequence title )
	{
		super.id( title );

		return this;
	}

	@Override
	public final void addTo( EpoxyController epoxyController )
	{
		super.addTo( epoxyController );
		addWithDebugValidation( epoxyController );
	}

	public final void bindHolder( Object object )
	{
		super.bind( ( GenresHolder ) object );
	}

	@Override
	public final void handlePreBind( EpoxyViewHolder viewHolder, Object object, int n )
	{
		// n is the position; this fails with the given message if the model's state differs from
		// when it was added to the controller.
		validateStateHasNotChangedSinceAdded( "The model was changed between being added to the controller and being bound.", n );
	}

	@Override
	public final void handlePostBind( Object object, int n )
	{
		GenresHolder holder = (GenresHolder) object;
		validateStateHasNotChangedSinceAdded( "The model was changed during the bind call.", n );
	}

	@Override
	public final EpoxyModel id( long id )
	{
		super.id( id );

		return this;
	}

	@Override
	public final EpoxyModel id( CharSequence title )
	{
		super.id( title );

		return this;
	}

	@Override
	public final EpoxyModel id( Number[] n )
	{
		super.id( n );

		return this;
	}

	@Override
	public final GenresHolder createNewHolder()
	{
		return new GenresHolder();
	}


	@Override
	public final int getDefaultLayout()
	{
		return com.zalsavel.mangarock.android.app.R.layout.item_info_genres;
	}

	@Override
	public final boolean equals( Object object )
	{
		if ( object == this ) return true;

		if ( object instanceof GenresEpoxyModel && super.equals( object ) )
		{
			GenresEpoxyModel model = ( GenresEpoxyModel ) object;
			// Two models are equal only when the same listeners are set or unset and their genres
			// lists are equal or both null.
			if ( ( this.genresAttr == null ? 1 : 0 ) == ( model.genresAttr == null ? 1 : 0 ) && ( this.subtitleAttr	== null ? 1 : 0 ) == ( model.subtitleAttr	== null ? 1 : 0 ) && ( this.footerAttr == null ? 1 : 0) == ( model.footerAttr == null ? 1 : 0 ) && ( this.titleAttr == null ? 1 : 0 ) == ( model.titleAttr == null ? 1 : 0 ) ) if ( this.getGenres() != null ? this.getGenres().equals( model.getGenres() ) : model.getGenres() == null ) return true;
		}

		return false;
	}

	@Override
	public final int hashCode()
	{
		int hashCode = super.hashCode();

		// Mixes the same inputs as equals in a fixed 31-multiplier chain, so equal models hash
		// alike; a field added to one of the two methods must be added to the other.
		hashCode = hashCode * 31 + ( this.genresAttr	!= null ? 1 : 0);
		hashCode = hashCode * 31 + ( this.subtitleAttr 	!= null ? 1 : 0);
		hashCode = hashCode * 31 + ( this.footerAttr 	!= null ? 1 : 0);
		hashCode = hashCode * 31 + ( this.titleAttr 	!= null ? 1 : 0);
		hashCode = hashCode * 31 + ( this.getGenres() 	!= null ? this.getGenres().hashCode() : 0 );

		return hashCode;
	}

	@Override
	public final String toString()
	{
		return "MRGenresEpoxyHolder_{}" + super.toString();
	}

}
