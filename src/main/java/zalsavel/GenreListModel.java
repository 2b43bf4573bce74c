/*
 * Epoxy model that shows a manga's genres either as laid-out rows in a RecyclerView or as
 * comma-separated text. For a non-empty list, bind measures with a TextPaint from a styled
 * TextView and a width taken from the screen minus margins. GenreLayoutTask runs under the
 * transformer from RxTransformers.getNewThreadTransformer, and its rows go to a new GenreAdapter.
 * A null or empty list, or an error from the layout task, shows the text form instead. One
 * Disposable field keeps the latest subscription so a rebind can dispose the previous one.
 */
package zalsavel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.Genre;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import java.util.Collection;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public abstract class GenreListModel extends EpoxyModelWithHolder<GenreListModel.GenresHolder> {

    private List<? extends Genre> genres;

    public static final class GenresHolder extends ViewHolderBase {

        /**
         * Index 0 is used with recyclerGenres, 1 with txtGenres and 2 with genresTitle, even
         * though the third reference is named view.
         */
        static final KProperty[] properties = {
                (KProperty) Reflection
                        .property1(
                                new PropertyReference1Impl(
                                        Reflection.getOrCreateKotlinClass(GenresHolder.class),
                                        "mRecyclerGenres",
                                        "getMRecyclerGenres()Landroid/support/v7/widget/RecyclerView;")),
                (KProperty) Reflection.property1(
                        new PropertyReference1Impl(
                                Reflection.getOrCreateKotlinClass(GenresHolder.class),
                                "mTxtGenres",
                                "getMTxtGenres()Landroid/widget/TextView;")),
                (KProperty) Reflection.property1(
                        new PropertyReference1Impl(
                                Reflection.getOrCreateKotlinClass(GenresHolder.class),
                                "view",
                                "getView()Landroid/view/View;"))};
        final ReadOnlyProperty recyclerGenres = (ReadOnlyProperty) new ViewHolderBase.LazyViewProperty<>(new ViewFinder(R.id.recycler_genres));
        final ReadOnlyProperty txtGenres = (ReadOnlyProperty) new ViewHolderBase.LazyViewProperty<>(new ViewFinder(R.id.txt_genres));
        final ReadOnlyProperty genresTitle = (ReadOnlyProperty) new ViewHolderBase.LazyViewProperty<>(new ViewFinder(R.id.genresTitle));
    }

    /**
     * Subscription from the latest bind that started a layout task; it is disposed and cleared
     * before the next task starts.
     */
    private Disposable disposable;

    /**
     * Static entry point the error consumer in bind uses to run showGenreText for a given model
     * and holder.
     */
    public static final void showGenreTextFor(GenreListModel genreListModel, GenresHolder genresHolder) {
        genreListModel.showGenreText(genresHolder);
    }

    /**
     * Unchecked cast returning the same list reference that was set.
     */
    public final List<Genre> getGenres() {
        return (List<Genre>) this.genres;
    }

    public final void setGenres(List<? extends Genre> list) {
        this.genres = list;
    }

    @SuppressLint({"CheckResult"})
    @Override
    public final void bind(final GenresHolder genresHolder) {
        Intrinsics.checkParameterIsNotNull(genresHolder, "holder");
        Collection collection = (Collection) this.genres;
        // Null and empty lists both skip the RecyclerView path; showGenreText then writes an empty
        // string.
        if (collection == null || collection.isEmpty()) {
            showGenreText(genresHolder);
        } else {
            // Context comes from the genres title view, so the holder's views must already be
            // attached to it.
            Context context = ((View) genresHolder.genresTitle.getValue(genresHolder, GenresHolder.properties[2])).getContext();
            // Used only to get a TextPaint with the TagView style and 14sp size for measuring; it
            // is never added to the layout.
            TextView textView = new TextView(new ContextThemeWrapper(context, R.style.TagView));
            textView.setTextSize(14.0f);
            TextPaint paint = textView.getPaint();
            Intrinsics.checkExpressionValueIsNotNull(context, "context");
            Resources resources = context.getResources();
            Intrinsics.checkExpressionValueIsNotNull(resources, "context.resources");
            // Example: on a 1080 px wide screen where common_16dp resolves to 48 px,
            // availableWidth is 1080 - 96 = 984.
            int availableWidth = resources.getDisplayMetrics().widthPixels - context.getResources().getDimensionPixelOffset(R.dimen.common_16dp) * 2;
            int spacing = context.getResources().getDimensionPixelOffset(R.dimen.common_8dp);
            int padding = context.getResources().getDimensionPixelOffset(R.dimen.common_10dp);
            // A new adapter for each bind; it starts without rows until the layout task delivers
            // them.
            final GenreAdapter genreAdapter = new GenreAdapter(context);
            ((TextView) genresHolder.txtGenres.getValue(genresHolder, GenresHolder.properties[1])).setVisibility(View.GONE);
            ((View) genresHolder.genresTitle.getValue(genresHolder, GenresHolder.properties[2])).setVisibility(View.GONE);
            ((RecyclerView) genresHolder.recyclerGenres.getValue(genresHolder, GenresHolder.properties[0])).setVisibility(View.VISIBLE);
            ((RecyclerView) genresHolder.recyclerGenres.getValue(genresHolder, GenresHolder.properties[0])).setHasFixedSize(true);
            ((RecyclerView) genresHolder.recyclerGenres.getValue(genresHolder, GenresHolder.properties[0])).setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            ((RecyclerView) genresHolder.recyclerGenres.getValue(genresHolder, GenresHolder.properties[0])).setAdapter(genreAdapter);
            // Disposing the older subscription keeps a late result from filling an adapter that
            // belongs to an earlier bind.
            if (this.disposable != null) {
                Disposable disposable = this.disposable;
                if (disposable != null) {
                    disposable.dispose();
                }
                this.disposable = null;
            }
            List<? extends Genre> list = this.genres;
            // The task gets the genres, paint, padding, spacing and width, and emits the rows as a
            // List.
            Observable observable = Observable.fromCallable(new GenreLayoutTask(list, paint, padding, spacing, availableWidth));
            // requireNonNull throws NullPointerException with "composer is null" if the
            // transformer is null. The subscription has no completion or subscribe-time work.
            this.disposable = Observable.wrap(ObjectHelper.requireNonNull(RxTransformers.getNewThreadTransformer(), "composer is null").apply(observable)).subscribe(new Consumer() {
                @Override
                public final void accept(Object obj) {
                    // Replaces the adapter's rows wholesale, then notifyDataSetChanged redraws the
                    // list.
                    List rows = (List) obj;
                    GenreAdapter adapter = genreAdapter;
                    adapter.rows = rows;
                    adapter.notifyDataSetChanged();
                }
            }, new Consumer() {
                // on error, fall back to the plain comma-separated text
                @Override
                public final void accept(Object obj) {
                    // Any error from the task switches the holder to the plain text form.
                    GenreListModel.showGenreTextFor(GenreListModel.this, genresHolder);
                }
            }, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        }
    }

    /**
     * Builds the joined names, hides the RecyclerView, and shows the text and the title; null
     * genres give an empty string.
     */
    private final void showGenreText(GenresHolder genresHolder) {
        StringBuilder stringBuilder = new StringBuilder();
        if (this.genres != null) {
            int size = (int) this.genres.size();
            for (int i = 0; i < size; i++) {
                stringBuilder.append(((Genre) this.genres.get(i)).getName());
                // The separator goes only between names, so three genres give "Action, Comedy,
                // Drama" with no trailing comma.
                if (i < size - 1) {
                    stringBuilder.append(", ");
                }
            }
        }
        ((RecyclerView) genresHolder.recyclerGenres.getValue(genresHolder, GenresHolder.properties[0])).setVisibility(View.GONE);
        ((TextView) genresHolder.txtGenres.getValue(genresHolder, GenresHolder.properties[1])).setVisibility(View.VISIBLE);
        ((View) genresHolder.genresTitle.getValue(genresHolder, GenresHolder.properties[2])).setVisibility(View.VISIBLE);
        ((TextView) genresHolder.txtGenres.getValue(genresHolder, GenresHolder.properties[1])).setText(stringBuilder.toString());
    }
}
